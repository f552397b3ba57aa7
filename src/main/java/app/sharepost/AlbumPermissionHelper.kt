package app.sharepost

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher

/**
 * The activity that asks for album (storage) write access, and the permission request in flight:
 * non-null from registering until the answer arrives.
 */
internal class AlbumPermissionHelper(val activity: ComponentActivity) {
    var launcher: ActivityResultLauncher<String>? = null
}
