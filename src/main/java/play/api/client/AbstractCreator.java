/*
 * An empty abstract base for Parcelable.Creator implementations that adds no members.
 */
package play.api.client;

import android.os.Parcelable;

public abstract class AbstractCreator implements Parcelable.Creator
{
}
