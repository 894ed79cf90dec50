/*
 * Connects CommonProblemActivity's RecyclerView field to its layout view and clears it again. The
 * one-argument constructor searches the activity's decor view; unbind drops the field and the
 * stored target.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class CommonProblemActivity_ViewBinding implements Unbinder {
    private CommonProblemActivity target;

    @UiThread
    public CommonProblemActivity_ViewBinding(CommonProblemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonProblemActivity_ViewBinding(CommonProblemActivity target, View source) {
        this.target = target;

        // Lookup by id with a type check; the quoted text names the field in the error raised if
        // the view is missing or not a RecyclerView.
        target.commonProblemRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_problem_recyclerView, "field 'commonProblemRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonProblemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonProblemRecyclerView = null;
    }
}
