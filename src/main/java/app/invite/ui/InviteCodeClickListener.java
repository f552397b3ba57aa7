/*
 * Handles clicks on an InviteCodeCardView by mode: 0 copies the invite code, and any other value
 * copies the invite link and briefly shows a copied label.
 */
package app.invite.ui;

import android.view.View;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InviteCodeCardView;

import kotlin.jvm.functions.Function1;

/**
 * 邀请码卡片的点击处理
 */
public final class InviteCodeClickListener implements View.OnClickListener {
    public final int mode;
    public final InviteCodeCardView view;

    public InviteCodeClickListener(InviteCodeCardView inviteCodeCardV, int i) {
        this.mode = i;
        this.view = inviteCodeCardV;
    }

    @Override
    public final void onClick(View view) {
        InviteCodeCardView inviteCodeCardV = this.view;
        switch (this.mode) {
            case 0:
                InviteCodeCardView.copyCode(inviteCodeCardV);
                return;
            default:
                InviteCodeCardView.Companion companion = InviteCodeCardView.Companion;

                // An empty link makes the click a no-op, with no callback and no label change.
                if (inviteCodeCardV.getInviteLink().length() > 0) {

                    Function1 function1 = inviteCodeCardV.getOnCopyLink();

                    // onCopyLink is optional; the label still switches when it is null.
                    if (function1 != null) {
                        function1.invoke(inviteCodeCardV.getInviteLink());
                    }
                    inviteCodeCardV.binding.inviteCopyLinkBtn.setText(R.string.screen_c_invite_copied);
                    InviteCodeCardTask task = inviteCodeCardV.linkResetTask;
                    // Removing the pending task first keeps a single reset queued, so repeated
                    // taps restart the 1800 ms delay instead of stacking resets.
                    inviteCodeCardV.removeCallbacks(task);
                    inviteCodeCardV.postDelayed(task, 1800L);
                    return;
                }
                return;
        }
    }
}
