/*
 * Activity page content variant that holds a list of images, with value equality based on that
 * list.
 */
package app.home3;

import com.pelrarix.bwandroidvideo.core.model.home.ActivityPageImage;

import java.util.ArrayList;

public final class Content extends ActivityPageContent {

    public final ArrayList<ActivityPageImage> images;

    public Content(ArrayList<ActivityPageImage> arrayList) {
        images = arrayList;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Content)) {
            return false;
        }
        // Equality defers to ArrayList.equals, so two Contents match when their lists hold equal
        // elements in the same order.
        if (!images.equals(((Content)other).images)) {
            return false;
        }
        return true;
    }

    @Override public final int hashCode() {
        // Consistent with equals: equal lists give equal hashes.
        return images.hashCode();
    }

    @Override public final String toString() {
        return "Content(images=" + images +
                ")";
    }
}
