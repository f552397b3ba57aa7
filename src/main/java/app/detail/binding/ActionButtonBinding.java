/*
 * Groups a detail action button model with the icon loader and the label view that display it, as
 * final references set once.
 */
package app.detail.binding;

import android.widget.TextView;

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionButton;

import app.videodetail.action.ButtonStyle;

public final class ActionButtonBinding {
    public final DetailActionButton button;
    public final ActionIconLoader presenter;
    public final TextView label;

    public ActionButtonBinding(DetailActionButton detailActionButton, ButtonStyle buttonStyle, ActionIconLoader actionIconLoader, TextView textView) {
        this.button = detailActionButton;
        this.presenter = actionIconLoader;
        this.label = textView;
    }
}
