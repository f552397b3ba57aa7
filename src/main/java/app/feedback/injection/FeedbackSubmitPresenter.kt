/*
 * Presenter that keeps the latest typed feedback text and sends it to the repository when
 * submitted. onContentChanged stores the text, and submit reads it later. The submitting flag
 * blocks repeated submits until the launched request finishes, whether it succeeds or fails. Blank
 * text goes to the view as an error and is never sent.
 */
package app.feedback.injection

import app.repository.HelpFeedbackRepository
import app.repository.submitFeedback
import app.text.StringUtils
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.FeedbackSubmitContract
import javax.inject.Inject
import kotlinx.coroutines.launch

/** 提交反馈：内容为空时提示错误，提交进行中忽略重复提交 */
class FeedbackSubmitPresenter @Inject constructor(
    private val repo: HelpFeedbackRepository,
) : BasePresenter<FeedbackSubmitContract.View>(), FeedbackSubmitContract.Presenter {

    private var content = ""
    private var submitting = false

    override fun onContentChanged(text: String) {
        content = text
    }

    override fun submit() {
        // A second tap while a request is in flight is dropped silently.
        if (submitting) return
        val text = content
        if (StringUtils.isBlank(text)) {
            (attachedView as FeedbackSubmitContract.View?)?.showEmptyContentError()
            return
        }
        submitting = true
        scope.launch {
            // Only the first 200 characters per StringUtils.truncate are sent; success or failure
            // is reported to the view only if it is still attached.
            repo.submitFeedback(StringUtils.truncate(200, content)).onSuccess {
                (attachedView as FeedbackSubmitContract.View?)?.showSubmitSuccess()
            }.onFailure { e -> (attachedView as FeedbackSubmitContract.View?)?.showError(AppUtils.getErrorMessage(e)) }
            // Reset after both outcomes so the user can submit again after a failure.
            submitting = false
        }
    }
}
