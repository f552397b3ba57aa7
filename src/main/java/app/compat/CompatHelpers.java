/*
 * Static wrappers around three platform calls: opening the content at a Uri as an image asset,
 * building the predefined click vibration, and removing the display cutout from a window insets
 * builder. The methods share no state and can be called in any order.
 */
package app.compat;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.view.WindowInsets;

import java.io.FileNotFoundException;

public abstract class CompatHelpers {

    public static AssetFileDescriptor openImageAsset(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {

        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);

    }

    public static VibrationEffect createClickEffect() {

        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);

    }

    public static WindowInsets.Builder clearDisplayCutout(WindowInsets.Builder builder) {

        return builder.setDisplayCutout(null);

    }

}
