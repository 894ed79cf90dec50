/*
 * Connects AddQAFActivity's annotated fields and click methods to views in a layout. The
 * constructor looks up each required view by id and stores it on the activity. It also installs
 * debounced click listeners that call onViewClicked for the type row and onPostClicked for the
 * submit button. unbind reverses all of this once.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class AddQAFActivity_ViewBinding implements Unbinder {
  private AddQAFActivity target;

  private View llTypeView;
  private View collectionAllBtnView;

  @UiThread
  public AddQAFActivity_ViewBinding(AddQAFActivity target) {
    // With no explicit root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQAFActivity_ViewBinding(final AddQAFActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes Butter Knife's Utils throw, naming the field from the
    // description passed in.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", RelativeLayout.class);
    // The clickable views are kept here so that unbind can remove their listeners after the
    // activity's fields are cleared.
    llTypeView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced. A quick double tap therefore triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collection_all_btn, "field 'collectionAllBtn' and method 'onPostClicked'");
    target.collectionAllBtn = Utils.castView(view, R.id.collection_all_btn, "field 'collectionAllBtn'", Button.class);
    collectionAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPostClicked();
      }
    });
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'contentEdt'", EditText.class);
    target.titleBackBtn = Utils.findRequiredViewAsType(source, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    target.feedBackRecord = Utils.findRequiredViewAsType(source, R.id.feed_back_record, "field 'feedBackRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQAFActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llType = null;
    target.tvType = null;
    target.collectionAllBtn = null;
    target.contentEdt = null;
    target.titleBackBtn = null;
    target.feedBackRecord = null;

    llTypeView.setOnClickListener(null);
    llTypeView = null;
    collectionAllBtnView.setOnClickListener(null);
    collectionAllBtnView = null;
  }
}
