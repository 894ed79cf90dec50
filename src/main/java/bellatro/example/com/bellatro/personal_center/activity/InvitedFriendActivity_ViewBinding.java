/*
 * Binds six InvitedFriendActivity fields to their views and attaches click forwarding for the back
 * button and the reward label. Views without a click handler are fetched with a typed lookup. The
 * two clickable ones are looked up once, cast, kept in private fields and given a listener calling
 * onViewClicked. unbind clears all six fields and detaches both listeners.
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

import bellatro.example.com.bellatro.R;

public class InvitedFriendActivity_ViewBinding implements Unbinder {
    private InvitedFriendActivity target;

    /**
     * These two hold the clickable views so unbind can remove their listeners.
     */
    private View view2131231377;

    private View view2131231055;

    @UiThread
    public InvitedFriendActivity_ViewBinding(InvitedFriendActivity target) {
        // The decor view is used as the search root, so any id in the window's view tree can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitedFriendActivity_ViewBinding(final InvitedFriendActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back_btn, "field 'titleBackBtn' and method 'onViewClicked'");
        target.titleBackBtn = Utils.castView(view, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
        view2131231377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // qrCode gets no listener, so only a typed lookup is needed; a missing id or wrong type
        // fails binding.
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.invitation_award, "field 'invitationAward' and method 'onViewClicked'");
        target.invitationAward = Utils.castView(view, R.id.invitation_award, "field 'invitationAward'", TextView.class);
        view2131231055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rulerRecyclerView = Utils.findRequiredViewAsType(source, R.id.ruler_recyclerView, "field 'rulerRecyclerView'", RecyclerView.class);
        target.inviteRecyclerView = Utils.findRequiredViewAsType(source, R.id.invite_recyclerView, "field 'inviteRecyclerView'", RecyclerView.class);
        target.myInviteCode = Utils.findRequiredViewAsType(source, R.id.my_invite_code, "field 'myInviteCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitedFriendActivity target = this.target;
        // A second call fails here because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackBtn = null;
        target.qrCode = null;
        target.invitationAward = null;
        target.rulerRecyclerView = null;
        target.inviteRecyclerView = null;
        target.myInviteCode = null;

        // Detaching listeners stops the views from holding callbacks that reference the activity
        // after unbind.
        view2131231377.setOnClickListener(null);
        view2131231377 = null;
        view2131231055.setOnClickListener(null);
        view2131231055 = null;
    }
}
