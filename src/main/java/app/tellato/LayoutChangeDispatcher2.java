/*
 * Runs one deferred action, chosen by kind, the first time a view reports a layout change after
 * this listener is attached. The actions cover several screens: the feed player layout, a share
 * panel, an invite tier view, a comment dialog and sheet, a heat panel, an expandable text row, a
 * player text popup and a slide-in dialog. Each handled kind removes the listener before acting,
 * so its action runs once. Any other kind returns without acting and leaves the listener attached.
 */
package app.tellato;

import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.ads.BackgroundTaskRunnable;
import app.player2.DialogSlideIn;
import app.sharepost.ShareSidePanelDialog;
import app.sheet.SheetSlideCallback;
import app.videodetail.episodes.HeatPanel;
import app.tellato.comment.CommentDialogFragment;
import app.tellato.comment.CommentSheetBinder;
import ui.ExpandableRowController;

import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InviteProgressTierView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerTextPopupView;

public final class LayoutChangeDispatcher2 implements View.OnLayoutChangeListener {
    /**
     * Selects the branch in onLayoutChange. target must be of the type that branch casts it to, or
     * the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public LayoutChangeDispatcher2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                view.removeOnLayoutChangeListener(this);
                TellaToPlayerLayout playerLayout = ((TellaToFeedViewHolder) obj).getLayoutHelper();
                // Posting to the player view runs updateLayout(false) as a later message, after
                // this layout callback has returned.
                playerLayout.binding.player.post(() -> playerLayout.updateLayout(false));
                return;
            }
            case 1:
                view.removeOnLayoutChangeListener(this);
                ((ShareSidePanelDialog) obj).slidePanel.animateSlide(true, () -> kotlin.Unit.INSTANCE);
                return;
            case 2:
                view.removeOnLayoutChangeListener(this);
                ((InviteProgressTierView) obj).updateTrackWidth();
                return;
            case 3:
                view.removeOnLayoutChangeListener(this);
                // The dialog's task is posted rather than run inside the layout callback.
                view.post(new BackgroundTaskRunnable((CommentDialogFragment) obj, 19));
                return;
            case 4: {
                view.removeOnLayoutChangeListener(this);
                CommentSheetBinder sheetBinder = (CommentSheetBinder) obj;
                // The sheet slides in, with a SheetSlideCallback built from true and the same
                // binder passed as the slide's callback.
                sheetBinder.getSheetHelper().animateSlide(true, new SheetSlideCallback(true, sheetBinder));
                return;
            }
            case 5:
                view.removeOnLayoutChangeListener(this);
                ((HeatPanel) obj).updateSegmentIndicator();
                ((HeatPanel) obj).moveIndicator(false);
                return;
            case 6: {
                view.removeOnLayoutChangeListener(this);
                ExpandableRowController rowController = (ExpandableRowController) obj;
                // Only a collapsed row is measured. getLayout can be null before the text has been
                // laid out, and then nothing changes.
                if (!rowController.getExpanded()) {
                    // Example: three lines with five characters elided on the last line give
                    // setEllipsized(true). A layout with zero lines gives false without indexing
                    // line -1.
                    Layout layout = ((TextView) rowController.getTextView()).getLayout();
                    if (layout != null) {
                        // Expandable when the last line is ellipsized.
                        rowController.setEllipsized(layout.getLineCount() > 0 && layout.getEllipsisCount(layout.getLineCount() - 1) > 0);
                        rowController.refreshToggle();
                    }
                }
                return;
            }
            case 7: {
                view.removeOnLayoutChangeListener(this);
                PlayerTextPopupView popupView = (PlayerTextPopupView) obj;
                // The bubble starts to the left by the larger of the popup's right edge and its
                // own width, so it is at least its full width off its resting place. It then
                // slides to 0 over 400 ms with a decelerating curve. Example: right edge 300 and
                // bubble width 120 give a start of -300.
                PlayerTextPopupView.getBubbleView(popupView)
                        .setTranslationX(-kotlin.ranges.RangesKt.coerceAtLeast(popupView.getRight(),
                        PlayerTextPopupView.getBubbleView(popupView).getWidth()));
                PlayerTextPopupView.getBubbleView(popupView).animate().translationX(0.0F).setDuration(400L)
                        .setInterpolator(new DecelerateInterpolator()).start();
                return;
            }
            case 8:
                view.removeOnLayoutChangeListener(this);
                // finishEnter receives both the dialog and the view whose layout changed.
                DialogSlideIn.finishEnter((DialogSlideIn) obj, view);
                return;
            // The R8 kind for Material's bottom-navigation badge lives in LayoutChangeDispatcher2Library.
            default:
                return;
        }
    }
}
