/*
 * Builds the single-line TextView that a ViewSwitcher shows for each rolling search hot word,
 * styled from the owning RollingSearchHotWordView. The switcher calls makeView each time it needs
 * a child, so the word color and typeface are read from the view at that moment. Later changes to
 * them do not reach views that were already made.
 */
package app.search.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.search.view.RollingSearchHotWordView;

public final class HotWordViewFactory implements ViewSwitcher.ViewFactory {
    public final RollingSearchHotWordView hotWordView;

    public HotWordViewFactory(RollingSearchHotWordView hotWordView) {
        this.hotWordView = hotWordView;
    }

    @Override
    public final View makeView() {
        int i = RollingSearchHotWordView.INITIAL_INDEX;
        RollingSearchHotWordView hotWordView = this.hotWordView;
        TextView textView = new TextView(hotWordView.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        textView.setGravity(8388627);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        Integer num = hotWordView.wordColor;
        // A null wordColor means no custom color is set, so the text_primary color resource is
        // used instead.
        if (num == null) {
            num = Integer.valueOf(ContextCompat.getColor(textView.getContext(), R.color.text_primary));
        }
        textView.setTextColor(num.intValue());
        textView.setTextSize(0, hotWordView.getResources().getDimension(2131166170));
        textView.setTypeface(hotWordView.typeface);
        return textView;
    }
}
