/*
 * Wires MyFriendsActivity to its layout by finding each required view under the source root and
 * storing it, cast to its type, in the activity's matching field. Unlike the feedback-record
 * binding, it installs no click listeners, because the activity sets its own listeners in init.
 * unbind clears every field and can run only once.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import bellatro.example.com.bellatro.R;

public class MyFriendsActivity_ViewBinding implements Unbinder {
  private MyFriendsActivity target;

  @UiThread
  public MyFriendsActivity_ViewBinding(MyFriendsActivity target) {
    // Uses the window's decor view as the root under which each id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendsActivity_ViewBinding(MyFriendsActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has a different type; the string names the
    // field in that failure message.
    target.titleBackBtn = Utils.findRequiredViewAsType(source, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.leveImg = Utils.findRequiredViewAsType(source, R.id.leve_img, "field 'leveImg'", ImageView.class);
    target.leveText = Utils.findRequiredViewAsType(source, R.id.leve_text, "field 'leveText'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendsActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared here; there are no listeners to remove.
    target.titleBackBtn = null;
    target.centerTitle = null;
    target.title = null;
    target.name = null;
    target.leveImg = null;
    target.leveText = null;
    target.phone = null;
    target.personNum = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
