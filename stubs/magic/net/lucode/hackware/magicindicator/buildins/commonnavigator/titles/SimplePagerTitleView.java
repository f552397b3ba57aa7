/*
 * Stand-in for MagicIndicator, written for this build: no registry serves the library. Only what
 * the app calls: a tab strip that draws the titles its adapter gives and follows a pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/** A one-line text title in the normal colour, or the selected colour while selected. */
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }

    @Override public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /**
     * The content width here is the text's advance width from measureText, on one line.
     * MagicIndicator's title takes the width of the text bounds from getTextBounds, using the
     * longest line when the text has line breaks.
     */
    private float textWidth() {
        Paint paint = getPaint();
        CharSequence text = getText();
        return text == null ? 0 : paint.measureText(text.toString());
    }

    @Override public int getContentLeft() {
        return getLeft() + (int) (getWidth() / 2f - textWidth() / 2f);
    }

    @Override public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return (int) (getHeight() / 2f - (metrics.bottom - metrics.top) / 2f);
    }

    @Override public int getContentRight() {
        return getLeft() + (int) (getWidth() / 2f + textWidth() / 2f);
    }

    @Override public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return (int) (getHeight() / 2f + (metrics.bottom - metrics.top) / 2f);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
