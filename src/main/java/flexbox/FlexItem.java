package flexbox;

import android.os.Parcelable;

/**
 * Parcelable layout params of an item laid out by the flexbox layout manager.
 */
public interface FlexItem extends Parcelable {
}
