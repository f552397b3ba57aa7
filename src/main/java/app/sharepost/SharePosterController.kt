/*
 * Runs the share-poster flow for one activity. show attaches this view to the presenter once,
 * opens a new dialog and requests the link, and showLink passes the result to that dialog. The
 * dialog's buttons call saveToAlbum and share. Both pass canSave, render the poster to a bitmap,
 * then hand file work to the lifecycle scope. The saving flag, which SaveToAlbumCoroutine also
 * clears, blocks a second save or share while one is running. release undoes the attachment and
 * drops any pending permission launcher.
 */
package app.sharepost

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleCoroutineScope
import app.network.client.showToast
import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.share.ShareLink
import com.pelrarix.bwandroidvideo.core.model.share.ShareLinkRequest
import com.pelrarix.bwandroidvideo.core.model.share.SharePosterContent
import com.pelrarix.bwandroidvideo.ui.common.share.SharePosterContract
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SharePosterController(
    val activity: ComponentActivity,
    val presenter: SharePosterPresenter,
    internal val scope: LifecycleCoroutineScope,
) : SharePosterContract.View {
    private val permissionHelper = AlbumPermissionHelper(activity)
    /**
     * This holds the one host that is currently shown, so a link that arrives after release or
     * after a replacement is dropped or sent to the new dialog.
     */
    internal var dialog: SharePosterHost? = null
    /**
     * This keeps attach and detach paired across repeated show calls.
     */
    private var attached = false
    private var content: SharePosterContent? = null
    var saving = false

    fun show(
        content: SharePosterContent,
        request: ShareLinkRequest,
        createDialog: () -> Any?,
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        // A previous host is closed with false, which a SharePosterDialog treats as dismissing at
        // once without the close animation.
        dialog?.setPosterLoaded(false)
        dialog = null
        if (!attached) {
            presenter.attach(this)
            attached = true
        }
        this.content = content
        saving = false
        // createDialog must return an object that is both a Dialog and a SharePosterHost;
        // otherwise one of these casts throws ClassCastException.
        val posterDialog = createDialog() as Dialog
        dialog = posterDialog as SharePosterHost
        posterDialog.show()
        // The dialog is assigned before the link is requested because showLink only reaches
        // whichever dialog is current.
        presenter.loadLink(request)
    }

    fun release() {
        dialog?.setPosterLoaded(false)
        dialog = null
        // A permission request that is still waiting is unregistered, so its answer cannot trigger
        // a save after release.
        permissionHelper.launcher?.unregister()
        permissionHelper.launcher = null
        if (attached) {
            presenter.detach()
        }
        attached = false
    }

    override fun showLink(link: ShareLink) {
        dialog?.showShareLink(link)
    }

    /**
     * Loading and error have no UI here; instead, canSave gates actions on the poster's ready flag
     * and its resolved link.
     */
    override fun showLoading() = Unit

    override fun hideLoading() = Unit

    override fun showError(message: String) = Unit

    /**
     * canSave runs here and again in saveBitmapToAlbum, because the poster or the saving flag can
     * change while a permission prompt is open.
     */
    fun saveToAlbum(dialog: SharePosterHost) {
        if (!canSave(dialog)) return
        val onPermissionResult: (Boolean) -> Unit = { canWrite ->
            if (canWrite) saveBitmapToAlbum(dialog)
        }
        // On Android 10 and later no permission is requested, and SaveToAlbumCoroutine takes its
        // MediaStore branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onPermissionResult(true)
        } else {
            val helperActivity = permissionHelper.activity
            if (ContextCompat.checkSelfPermission(helperActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                onPermissionResult(true)
            } else if (permissionHelper.launcher == null) {
                // Ask once for storage access; the launcher is dropped again after the answer.
                var launcher: ActivityResultLauncher<String>? = null
                // A non-null launcher means a prompt is already pending, so further taps do
                // nothing until it answers. Registering with a fixed key through the registry also
                // works after the activity has started, but the launcher must be unregistered
                // manually.
                val registered = helperActivity.activityResultRegistry.register(
                    "share_poster_album_permission",
                    ActivityResultContracts.RequestPermission(),
                ) { granted ->
                    launcher?.unregister()
                    permissionHelper.launcher = null
                    onPermissionResult(granted)
                }
                launcher = registered
                permissionHelper.launcher = registered
                registered.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    fun share(dialog: SharePosterHost) {
        if (!canSave(dialog)) return
        val posterView = dialog.getPosterView()
        val bitmap = posterView.renderToBitmap(shareRenderWidth())
        val link = dialog.getPosterView().resolvedLink
        val url = link?.url
        // Text is built only when the link has a url. A null content title becomes an empty
        // string, so the text still carries the url.
        val shareText = if (link != null && url != null) {
            activity.getString(
                R.string.share_card_text,
                content?.title.orEmpty(),
                url,
            ).trim()
        } else {
            null
        }
        // The flag covers only the file write; it is cleared before the uri is handed on.
        saving = true
        scope.launch {
            val uri = withContext(Dispatchers.IO) {
                runCatching {
                    // Each share overwrites the same cache file, so only the latest poster stays
                    // on disk.
                    val directory = File(activity.cacheDir, "share_posters")
                    directory.mkdirs()
                    val file = File(directory, "share_poster.png")
                    // If compress returns false, check throws; runCatching turns that into a null
                    // uri and the share_failed toast.
                    FileOutputStream(file).use { stream ->
                        check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream))
                    }
                    // The authority must match a FileProvider declared for this package, or
                    // getUriForFile throws and the share fails the same way.
                    FileProvider.getUriForFile(activity, activity.packageName + ".share.fileprovider", file)
                }.getOrNull()
            }
            // The bitmap is recycled on success and on failure alike, since the file already holds
            // its pixels.
            bitmap.recycle()
            saving = false
            if (uri == null) {
                showToast(activity, R.string.share_failed)
                return@launch
            }
            runCatching {
                e_2.B(activity, uri, shareText, activity.getString(R.string.app_name))
            }.onFailure {
                showToast(activity, R.string.share_failed)
            }
        }
    }

    private fun saveBitmapToAlbum(dialog: SharePosterHost) {
        if (!canSave(dialog)) return
        val bitmap = dialog.getPosterView().renderToBitmap(shareRenderWidth())
        saving = true
        scope.launch {
            SaveToAlbumCoroutine(
                controller = this@SharePosterController,
                bitmap = bitmap,
            ).invoke()
        }
    }

    /**
     * The saving check comes first and returns quietly, so taps during a write show no toast. A
     * poster that is not ready or has no resolved link shows share_poster_not_ready.
     */
    internal fun canSave(dialog: SharePosterHost): Boolean {
        if (saving) return false
        val posterView = dialog.getPosterView()
        if (!posterView.ready || posterView.resolvedLink == null) {
            showToast(activity, R.string.share_poster_not_ready)
            return false
        }
        return true
    }

    /**
     * Save and share read the same integer resource, so both rendered bitmaps have the same width.
     */
    private fun shareRenderWidth(): Int {
        return activity.resources.getInteger(R.integer.premium_payment_share_render_width)
    }

}
