/*
 * Binds the activity's CenterTitle view to its problemDetailTitle field, searching the window's
 * decor view by default; unbind() clears that field and the held activity, and fails if called a
 * second time.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.widget.CenterTitle;

public class ProblemDetailActivity_ViewBinding implements Unbinder {
  private ProblemDetailActivity target;

  @UiThread
  public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target) {
    // The content view must already be set, since the lookup runs under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a CenterTitle.
    target.problemDetailTitle = Utils.findRequiredViewAsType(source, R.id.problem_detail_title, "field 'problemDetailTitle'", CenterTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problemDetailTitle = null;
  }
}
