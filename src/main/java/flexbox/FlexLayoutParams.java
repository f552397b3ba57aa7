/*
 * Extends RecyclerView layout params with flex settings for grow, shrink, alignment, basis
 * percent, minimum and maximum sizes and wrapping, and flattens all of them, plus the margins and
 * size, into a Parcel; CREATOR is a ParcelCreator built with 23.
 */
package flexbox;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.state.ParcelCreator;

/**
 * Per-child layout information for the flexbox layout manager.
 */
public final class FlexLayoutParams extends RecyclerView.LayoutParams implements FlexItem {

    public static final Creator<FlexLayoutParams> CREATOR =
            new ParcelCreator(23);

    public float flexGrow;
    public float flexShrink;
    public int alignSelf;
    public float flexBasisPercent;
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;
    public boolean wrapBefore;

    public FlexLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public FlexLayoutParams(int width, int height) {
        super(width, height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order of writes is the parcel format: the nine flex values first, then bottom, left,
        // right and top margins, then height and width; any reader must take them in exactly this
        // order.
        out.writeFloat(flexGrow);
        out.writeFloat(flexShrink);
        out.writeInt(alignSelf);
        out.writeFloat(flexBasisPercent);
        out.writeInt(minWidth);
        out.writeInt(minHeight);
        out.writeInt(maxWidth);
        out.writeInt(maxHeight);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        out.writeByte((byte) (wrapBefore ? 1 : 0));
        out.writeInt(this.bottomMargin);
        out.writeInt(this.leftMargin);
        out.writeInt(this.rightMargin);
        out.writeInt(this.topMargin);
        out.writeInt(this.height);
        out.writeInt(this.width);
    }

}
