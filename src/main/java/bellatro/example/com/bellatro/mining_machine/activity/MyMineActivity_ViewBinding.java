/*
 * Looks up four views of MyMineActivity by id and casts them into its fields, with no click
 * listeners. unbind sets those fields back to null and throws if it is called a second time.
 */
package bellatro.example.com.bellatro.mining_machine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import bellatro.example.com.bellatro.R;

public class MyMineActivity_ViewBinding implements Unbinder {
  private MyMineActivity target;

  @UiThread
  public MyMineActivity_ViewBinding(MyMineActivity target) {
    // The window's decor view is the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMineActivity_ViewBinding(MyMineActivity target, View source) {
    this.target = target;

    target.mineRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_recyclerView, "field 'mineRecyclerView'", RecyclerView.class);
    target.collectionAllBtn = Utils.findRequiredViewAsType(source, R.id.collection_all_btn, "field 'collectionAllBtn'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.myMachineEmpty = Utils.findRequiredViewAsType(source, R.id.my_machine_empty, "field 'myMachineEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMineActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineRecyclerView = null;
    target.collectionAllBtn = null;
    target.refreshLayout = null;
    target.myMachineEmpty = null;
  }
}
