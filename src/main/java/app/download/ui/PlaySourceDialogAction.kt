package app.download.ui

import episodepicker.Item
import episodepicker.PickerDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class PlaySourceDialogAction(
    private val owner:EpisodeDownloadController,
    private val actionId: Int
): () -> Unit{
    override fun invoke() {
        when (actionId){
            0 -> {
                // Nothing to pick from without play sources.
                val sources = owner.playSources.takeIf { it.isNotEmpty() } ?: return
                // Marks a source selection as started, so the dismiss branch below leaves gestures
                // disabled.
                owner.busy = true
                owner.promptDialog?.dismiss()
                // Holds the last picked index. The panel only reopens on dismiss, and closing
                // without picking reopens nothing.
                val picked = Ref.ObjectRef<Int?>()
                owner.overlay.showDialog(
                    PickerDialog(
                        activity     = owner.activity,
                        items        = sources.map { Item(it.name, it.episodes.size) },
                        initialIndex = owner.selectedSourceIndex,
                        onSelected   = { picked.element = it },
                        onDismiss    = {
                            picked.element?.let { idx ->
                                owner.selectedSourceIndex = idx
                                // Reopens the download panel, now showing the picked source's
                                // episodes.
                                owner.scope.launch { ObserveLoopCoroutine(owner).run() }
                            }
                        }
                    )
                )
            }
            else -> {
                // Cancel the in-flight request and forget the prompt.
                owner.downloadJob?.cancel()
                // Cleared so a later prompt starts from an empty state.
                owner.downloadJob = null
                owner.promptDialog = null
                // Re-enable gestures only if no source selection was made.
                if (!owner.busy) owner.host.setGesturesEnabled(true)
                owner.busy = false
            }
        }
    }
}
