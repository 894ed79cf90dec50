/*
 * Connects AssetsRecordActivity's five views by id and routes clicks on the back button and the
 * coin chooser to its onViewClicked. Both click listeners are DebouncingOnClickListener instances,
 * which drop clicks that arrive too soon after one another. The two clickable views are kept in
 * fields so that unbind can remove their listeners after clearing the activity's fields.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import bellatro.example.com.bellatro.R;

/*资产记录*/
public class AssetsRecordActivity_ViewBinding implements Unbinder {
  private AssetsRecordActivity target;

  private View titleBackBtnView;
  private View chooseCoinView;

  @UiThread
  public AssetsRecordActivity_ViewBinding(AssetsRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsRecordActivity_ViewBinding(final AssetsRecordActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recordRecycler = Utils.findRequiredViewAsType(source, R.id.record_recycler, "field 'recordRecycler'", RecyclerView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType,
    // because the raw view is also needed to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.title_back_btn, "field 'titleBackBtn' and method 'onViewClicked'");
    target.titleBackBtn = Utils.castView(view, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    titleBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_coin, "field 'chooseCoin' and method 'onViewClicked'");
    target.chooseCoin = Utils.castView(view, R.id.choose_coin, "field 'chooseCoin'", TextView.class);
    chooseCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsRecordActivity target = this.target;
    // A second call throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recordRecycler = null;
    target.titleBackBtn = null;
    target.centerTitle = null;
    target.chooseCoin = null;

    // Removing the listeners stops a late click from calling onViewClicked on the released
    // activity.
    titleBackBtnView.setOnClickListener(null);
    titleBackBtnView = null;
    chooseCoinView.setOnClickListener(null);
    chooseCoinView = null;
  }
}
