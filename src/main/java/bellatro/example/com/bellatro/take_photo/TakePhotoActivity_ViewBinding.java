/*
 * Connects TakePhotoActivity's bound fields and its click handler to views in the layout, and
 * undoes that wiring in unbind. The one-argument constructor searches from the window's decor
 * view; the two-argument one fills title and collectionAllBtn and routes debounced clicks to
 * onViewClicked. Calling unbind a second time throws.
 */
package bellatro.example.com.bellatro.take_photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.widget.CenterTitle;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  private TakePhotoActivity target;

  /**
   * The button is kept here so unbind can remove its listener after the target's field has been
   * cleared.
   */
  private View collectionAllBtnView;

  @UiThread
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CenterTitle.class);
    // The description string appears in the exception thrown when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.collection_all_btn, "field 'collectionAllBtn' and method 'onViewClicked'");
    target.collectionAllBtn = Utils.castView(view, R.id.collection_all_btn, "field 'collectionAllBtn'", Button.class);
    collectionAllBtnView = view;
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
    TakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception on the line above.
    this.target = null;

    target.title = null;
    target.collectionAllBtn = null;

    collectionAllBtnView.setOnClickListener(null);
    collectionAllBtnView = null;
  }
}
