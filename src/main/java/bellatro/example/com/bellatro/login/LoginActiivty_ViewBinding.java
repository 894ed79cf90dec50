/*
 * Connects LoginActiivty's fields and click handling to its layout, and later detaches them. The
 * constructor looks up the three input fields. It then finds the four clickable views, stores each
 * in both the activity and one of the view fields, and gives each a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind nulls the activity's fields, removes those four listeners, and
 * may be called only once.
 */
package bellatro.example.com.bellatro.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class LoginActiivty_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a null here means the bindings are already gone.
     */
    private LoginActiivty target;

    /**
     * These four fields keep the clickable views only so that unbind can clear their listeners.
     */
    private View view2131231021;
    private View view2131231237;
    private View view2131230912;
    private View view2131231460;

    @UiThread
    public LoginActiivty_ViewBinding(LoginActiivty target) {
        // The decor view is the search root, which covers everything set through setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActiivty_ViewBinding(final LoginActiivty target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type, so a layout mismatch fails at bind time rather than at first use.
        target.accountEdt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'accountEdt'", EditText.class);
        target.passwrdEdt = Utils.findRequiredViewAsType(source, R.id.passwrd_edt, "field 'passwrdEdt'", EditText.class);
        target.verificationEdt = Utils.findRequiredViewAsType(source, R.id.verification_edt, "field 'verificationEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
        target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
        view2131231021 = view;
        // Debouncing ignores a second tap that follows too quickly, so one press of forget
        // password opens a single screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_now, "field 'registerNow' and method 'onViewClicked'");
        target.registerNow = Utils.castView(view, R.id.register_now, "field 'registerNow'", TextView.class);
        view2131231237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button leads to checkLogin through onViewClicked.
        view = Utils.findRequiredView(source, R.id.collection_all_btn, "field 'collectionAllBtn' and method 'onViewClicked'");
        target.collectionAllBtn = Utils.castView(view, R.id.collection_all_btn, "field 'collectionAllBtn'", Button.class);
        view2131230912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Tapping the code text draws a new code through refreshCode.
        view = Utils.findRequiredView(source, R.id.verification_tv, "field 'verificationTv' and method 'onViewClicked'");
        target.verificationTv = Utils.castView(view, R.id.verification_tv, "field 'verificationTv'", TextView.class);
        view2131231460 = view;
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
        LoginActiivty target = this.target;
        // Throws on a second call because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountEdt = null;
        target.passwrdEdt = null;
        target.verificationEdt = null;
        target.forgetPassword = null;
        target.registerNow = null;
        target.collectionAllBtn = null;
        target.verificationTv = null;

        // The listeners are cleared before the references are dropped, so the views stop calling
        // into the activity.
        view2131231021.setOnClickListener(null);
        view2131231021 = null;
        view2131231237.setOnClickListener(null);
        view2131231237 = null;
        view2131230912.setOnClickListener(null);
        view2131230912 = null;
        view2131231460.setOnClickListener(null);
        view2131231460 = null;
    }
}
