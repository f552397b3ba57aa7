/*
 * Binder subclass that adds no members, so it behaves exactly as a plain platform Binder.
 */
package app.ads;

import android.os.Binder;

public final class CastBinder extends Binder {
}
