/*
 * Shows the repo's avatar URL on the view, or returns at once when no view is attached.
 */
package app.videodetail.comment

internal class LoadSelfAvatarJob(
    private val presenter: VideoCommentsPresenter,
) {
    suspend fun run() {
        val view = presenter.view ?: return
        val avatarUrl = presenter.repo.getAvatar()
        view.showSelfAvatar(avatarUrl)
    }
}
