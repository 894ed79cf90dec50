/*
 * Connects CheckPhotoActivity's fields to views found under a root view and wires the confirm
 * button to onViewClicked; unbind undoes all of it. The button view is also kept in its own field,
 * because unbind must still detach the listener after the activity's fields are cleared.
 */
package bellatro.example.com.bellatro.take_photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

/**
 * Binds the card image, name, ID number and confirm button of CheckPhotoActivity, and routes
 * confirm clicks to onViewClicked.
 */
public class CheckPhotoActivity_ViewBinding implements Unbinder {
  private CheckPhotoActivity target;

  private View confirmBtnView;

  @UiThread
  public CheckPhotoActivity_ViewBinding(CheckPhotoActivity target) {
    // Searches the whole window when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPhotoActivity_ViewBinding(final CheckPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.checkPhotoImg = Utils.findRequiredViewAsType(source, R.id.check_photo_img, "field 'checkPhotoImg'", ImageView.class);
    target.checkPhotoName = Utils.findRequiredViewAsType(source, R.id.check_photo_name, "field 'checkPhotoName'", TextView.class);
    target.checkPhotoId = Utils.findRequiredViewAsType(source, R.id.check_photo_id, "field 'checkPhotoId'", TextView.class);
    // The required lookups throw when an id is missing, and the quoted description appears in the
    // error. castView additionally checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid repeated taps
    // do not each start WriteActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPhotoActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkPhotoImg = null;
    target.checkPhotoName = null;
    target.checkPhotoId = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
