/*
 * Binds the two views of AgreementRecordActivity by resource id and clears them again. The
 * one-argument constructor uses the activity's window decor view as the search root. The
 * two-argument constructor looks up each view and writes it into the activity's field. unbind
 * nulls both fields and clears its own target first, so each binding can be unbound only once.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import bellatro.example.com.bellatro.R;

/*租赁记录*/
public class AgreementRecordActivity_ViewBinding implements Unbinder {
  private AgreementRecordActivity target;

  @UiThread
  public AgreementRecordActivity_ViewBinding(AgreementRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementRecordActivity_ViewBinding(AgreementRecordActivity target, View source) {
    this.target = target;

    target.rentalRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.rental_record_recyclerView, "field 'rentalRecordRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementRecordActivity target = this.target;
    // A second unbind finds target already null and throws, instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentalRecordRecyclerView = null;
    target.refreshLayout = null;
  }
}
