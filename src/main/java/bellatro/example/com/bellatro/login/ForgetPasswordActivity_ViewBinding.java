/*
 * Connects ForgetPasswordActivity's fields and clicks to the views in its layout, and later
 * detaches them. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each id and stores it in the matching field. For the four
 * clickable views it also attaches a DebouncingOnClickListener that forwards to onViewClicked and
 * keeps the view in a field of its own, so unbind can remove the listener. unbind may run only
 * once; a second call throws.
 */
package bellatro.example.com.bellatro.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.widget.VerificationCodeView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this to null, which is how a repeated unbind is detected.
     */
    private ForgetPasswordActivity target;

    /**
     * These four fields hold the clickable views only so that unbind can detach their listeners.
     */
    private View view2131230830;
    private View view2131231027;
    private View view2131231459;
    private View view2131230912;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Binds against the whole window, so every id must exist somewhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the quoted field and method, if the id is absent from
        // source. castView then checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        view2131230830 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on back calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are not clickable are looked up and type-checked in one call, and no separate
        // view reference is stored for them.
        target.newPasswordEdt = Utils.findRequiredViewAsType(source, R.id.new_password_edt, "field 'newPasswordEdt'", EditText.class);
        target.repeatPasswordEdt = Utils.findRequiredViewAsType(source, R.id.repeat_password_edt, "field 'repeatPasswordEdt'", EditText.class);
        target.phoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.phone_verification_edt, "field 'phoneVerificationEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onViewClicked'");
        target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", TextView.class);
        view2131231027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.verificationEdt = Utils.findRequiredViewAsType(source, R.id.verification_edt, "field 'verificationEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.verification_image, "field 'verificationImage' and method 'onViewClicked'");
        target.verificationImage = Utils.castView(view, R.id.verification_image, "field 'verificationImage'", VerificationCodeView.class);
        view2131231459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collection_all_btn, "field 'collectionAllBtn' and method 'onViewClicked'");
        target.collectionAllBtn = Utils.castView(view, R.id.collection_all_btn, "field 'collectionAllBtn'", Button.class);
        view2131230912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The order of these lookups does not matter, because the activity reads none of the
        // fields until bind has returned.
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
        target.accountEdt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'accountEdt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Guards against a second unbind: target is nulled just below, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.backBtn = null;
        target.newPasswordEdt = null;
        target.repeatPasswordEdt = null;
        target.phoneVerificationEdt = null;
        target.getVerificationCode = null;
        target.verificationEdt = null;
        target.verificationImage = null;
        target.collectionAllBtn = null;
        target.phoneEdt = null;
        target.accountEdt = null;

        // Removing the listeners means the views no longer reach the activity through
        // onViewClicked.
        view2131230830.setOnClickListener(null);
        view2131230830 = null;
        view2131231027.setOnClickListener(null);
        view2131231027 = null;
        view2131231459.setOnClickListener(null);
        view2131231459 = null;
        view2131230912.setOnClickListener(null);
        view2131230912 = null;
    }
}
