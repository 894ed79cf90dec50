/*
 * Wires HelpCenterActivity's three rows: for each it looks the view up, casts it into the matching
 * field, keeps a reference in a private view field and attaches a click listener forwarding to
 * onViewClicked. unbind reverses this, and the stored references exist so the listeners can be
 * removed later.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
    private HelpCenterActivity target;

    /**
     * Each of these three fields holds a row whose listener must be detached in unbind.
     */
    private View view2131230913;

    private View view2131231152;

    private View view2131230774;

    @UiThread
    public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
        this.target = target;

        View view;
        // One lookup feeds both the field and the listener, so the same view object is cast,
        // stored and made clickable.
        view = Utils.findRequiredView(source, R.id.common_problem_btn, "field 'commonProblemBtn' and method 'onViewClicked'");
        target.commonProblemBtn = Utils.castView(view, R.id.common_problem_btn, "field 'commonProblemBtn'", RelativeLayout.class);
        view2131230913 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has
        // finished being handled, so near-simultaneous taps fire the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_work_order_btn, "field 'myWorkOrderBtn' and method 'onViewClicked'");
        target.myWorkOrderBtn = Utils.castView(view, R.id.my_work_order_btn, "field 'myWorkOrderBtn'", RelativeLayout.class);
        view2131231152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us_btn, "field 'aboutUsBtn' and method 'onViewClicked'");
        target.aboutUsBtn = Utils.castView(view, R.id.about_us_btn, "field 'aboutUsBtn'", RelativeLayout.class);
        view2131230774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpCenterActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonProblemBtn = null;
        target.myWorkOrderBtn = null;
        target.aboutUsBtn = null;

        // Removing the listeners stops the rows from keeping anonymous classes that hold the
        // activity.
        view2131230913.setOnClickListener(null);
        view2131230913 = null;
        view2131231152.setOnClickListener(null);
        view2131231152 = null;
        view2131230774.setOnClickListener(null);
        view2131230774 = null;
    }
}
