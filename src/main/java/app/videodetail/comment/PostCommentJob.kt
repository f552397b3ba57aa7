/*
 * Posts a comment or reply after the login and external-video checks, then patches the presenter's
 * comment tree in place instead of reloading. A top-level post is put first in the list. A reply
 * updates its parent's preview replies, its expanded list and its count. A post pending review is
 * shown but not counted, and the view then re-renders, updates the count and collapses the input.
 */
package app.videodetail.comment

import app.datastore.getErrorMessage

internal class PostCommentJob(
    private val presenter: VideoCommentsPresenter,
    private val content: String,
    private val parentId: Int?,
) {
    suspend fun run() {
        val api = presenter.repo

        // 未登录时提示登录
        if (!api.isLoggedIn()) {
            presenter.view?.showLoginRequired()
            return
        }
        // 外部视频不支持发评论
        if (presenter.external.isSuppressed(presenter.videoId)) {
            presenter.view?.showExternalUnsupported()
            return
        }

        val response = api.postComment(
            videoId = presenter.videoId, content = content, parentCommentId = parentId,
            pageSource = presenter.findVideoTitle(presenter.videoId),
        )
        response.onSuccess { posted ->
            val newItem = posted.item
            val m = presenter.repliesStates

            // 先解析 parent，再执行树修改
            val parent = if (parentId != null) {
                presenter.comments.firstOrNull { it.id == parentId }
                    ?: presenter.comments.firstOrNull { c ->
                        c.replies.any { it.id == parentId }
                            || m[c.id]?.value?.any { it.id == parentId } == true
                    }
            } else null

            if (parent == null) {
                // 一级评论：直接插入顶部
                presenter.comments = listOf(newItem) + presenter.comments
            } else {
                // 二级回复：同步已展开的回复列表，并更新 parent 的回复预览与回复数；
                // 待审核的回复不计入 replyCount
                val isPending = newItem.isPending
                val session = m[parent.id]
                if (session != null) {
                    // 已有展开状态：把回复追加到 session.items，并按 id 去重
                    session.value = (session.value!! + newItem).distinctBy { it.id }
                }
                // The preview list grows only when no expanded session exists and it holds fewer
                // than 3 items. For example, 2 previews become 3, but 3 stay 3.
                val updatedReplies = if (session == null && parent.replies.size < 3) {
                    parent.replies + newItem
                } else parent.replies
                // For example, a replyCount of 5 stays 5 for a pending reply and becomes 6
                // otherwise.
                val newReplyCount = if (isPending) parent.replyCount else parent.replyCount + 1
                val updatedParent = parent.copy(
                    replyCount = newReplyCount,
                    replies = updatedReplies,
                )
                presenter.replaceComment(parent.id, updatedParent)
            }

            if (!newItem.isPending) {
                presenter.commentCount += 1
            } else {
                presenter.view?.showCommentPendingReview(posted.serverMessage)
            }
            presenter.renderState()
            presenter.view?.showCommentCount(presenter.commentCount)
            presenter.view?.collapseInput()
            // 新评论出现在列表顶部：滚动到 top，仅在发到一级评论区时滚动；回复时保持当前滚动位置
            if (parent == null) {
                presenter.view?.scrollToTop()
            }
        }.onFailure { e ->
            presenter.view?.showError(e.getErrorMessage())
        }
    }
}
