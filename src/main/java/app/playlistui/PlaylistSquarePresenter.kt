/*
 * Drives the playlist square screen from one PlaylistSquareUiState that each change replaces with
 * a copy and then pushes to the view through render. Initial loading and the category rows run in
 * separate coroutine functions that are given this presenter, while theme switching and collect
 * toggling run here. Each request kind has its own counter, so only the newest theme or category
 * response is applied.
 */
package app.playlistui

import app.datastore.getErrorMessage
import app.repository.VideoApiRepository
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareContract
import javax.inject.Inject
import kotlinx.coroutines.launch
import playlist.PlaylistItem
import playlist.square.model.PlaylistSquareUiState

class PlaylistSquarePresenter @Inject constructor(
	internal val repo: VideoApiRepository
): BasePresenter<PlaylistSquareContract.View>(), PlaylistSquareContract.Presenter {
	// 统一广场状态
	internal var state = PlaylistSquareUiState(
		loaded = false,
		banners = emptyList(),
		themes = emptyList(),
		selectedThemeId = 0,
		themeCards = emptyList(),
		categories = emptyList(),
		selectedCategoryId = 0,
		playlists = emptyList()
	)
	// 主题剧集请求版本
	private var themeRequestCount = 0
	// 分类歌单请求版本
	internal var categoryRequestCount = 0
	/**
	 * On a re-attach after data has loaded, the kept state is rendered again instead of fetching
	 * everything anew.
	 */
	override fun onAttach() {
		// 已加载过一次：只 render 最新 state
		if (state.loaded) {
			// 重绘
			render()
			return
		}
		// 首次进入：加载数据
		loadThemes()
	}
	// 加载广场数据
	fun loadThemes() {
		scope.launch {
			playlistSquareLoadCoroutine(this@PlaylistSquarePresenter)
		}
	}
	/**
	 * The network error view is hidden only when some list has content, so an empty state leaves
	 * it as it was.
	 */
	internal fun render() {
		(attachedView as? PlaylistSquareContract.View)?.render(state)
		// 有内容就隐藏网络错误视图
		if (!isEmptyState(state)) (attachedView as? PlaylistSquareContract.View)?.hideNetworkError()
	}
	// 点击“我的歌单”
	override fun onMyPlaylistClick() {
		scope.launch {
			playlistSquareMyCollectionCoroutine(this@PlaylistSquarePresenter)
		}
	}
	override fun retry() {
		loadThemes()
	}
	override fun selectCategory(id: Int) {
		val cur = state
		// Re-selecting the current category is ignored, so no request is sent and the counter
		// stays unchanged.
		if (cur.selectedCategoryId == id) return
		// 分类请求版本号
		val token = ++categoryRequestCount
		// 立即更新UI，提供即时反馈
		state = cur.copy(selectedCategoryId = id)
		render()
		// 加载新分类下的歌单
		scope.launch {
			// 加载歌单
			playlistSquareLoadRowsCoroutine(this@PlaylistSquarePresenter, id, token)
		}
	}
	override fun selectTheme(themeId: Int) {
		val cur = state
		if (cur.selectedThemeId == themeId) return
		// 主题请求版本号
		val token = ++themeRequestCount
		// 立即更新UI，提供即时反馈
		state = cur.copy(selectedThemeId = themeId)
		render()
		// 加载主题剧集
		scope.launch {
			// The token is taken before launching, so if another theme is picked meanwhile,
			// themeRequestCount moves on and this result is discarded.
			val r = repo.loadEpisodePage(themeId, 1, 10)
			// 仅接受最新主题回包，避免旧数据覆盖
			if (token == themeRequestCount) {
				// 更新UI
				r.onSuccess {
					// 更新状态
					state = state.copy(themeCards = it); render()
				}
			}
			// 错误处理
			r.exceptionOrNull()?.let(::handleError)
		}
	}
	// 收藏/取消收藏（乐观更新 + 回滚）
	override fun toggleCollect(id: Long) {
		// With no matching playlist it returns early, and the captured item keeps the pre-toggle
		// values used for rollback.
		val item = state.playlists.firstOrNull { (it as PlaylistItem).id == id } as PlaylistItem? ?: return
		// 切换收藏
		val newState = !item.isCollected
		// Example: an uncollected playlist with collectCount 5 shows as collected with 6 at once;
		// on success the server's values replace these, and on failure false and 5 are restored.
		scope.launch {
			// 登录校验：未登录则跳转登录
			if (!repo.isCollectAllowed()) {
				(attachedView as? PlaylistSquareContract.View)?.navigateToLogin()
				return@launch
			}
			// 乐观更新
			updateItem(id, newState, (if (newState) 1 else -1) + item.collectCount)
			// 调用收藏/取消收藏接口
			val r = repo.setCollect(id, newState, item.collectCount)
			// 调用收藏/取消收藏接口成功
			r.onSuccess { updateItem(id, it.isCollected, it.collectCount) }
			// 调用收藏/取消收藏接口失败
			r.onFailure {
				// 失败：回滚
				updateItem(id, item.isCollected, item.collectCount)
				(attachedView as? PlaylistSquareContract.View)?.showError(it.getErrorMessage())
			}
		}
	}
	// 更新某首歌单的 isCollected / collectCount（用于 toggleCollect）
	private fun updateItem(id: Long, isCollected: Boolean, count: Int) {
		val cur = state
		// 更新 playlists 列表中对应项
		val newList =
			// 遍历 playlists 列表
			cur.playlists.map {
				// 判断当前项是否需要更新
				val row = it as PlaylistItem
				if (row.id != id) return@map row
				// Counts below zero are clamped, so a computed count of -1 is stored as 0.
				row.copy(isCollected = isCollected, collectCount = maxOf(0, count))
			}
		// 更新 state
		state = cur.copy(playlists = newList)
		render()
	}
	// 错误处理：区分“首屏空白=网络错误”与普通错误提示
	internal fun handleError(e: Throwable) {
		// 获取 view
		val view = attachedView as? PlaylistSquareContract.View
		// 网络错误且无内容：显示网络错误视图
		if (AppUtils.isNetworkError(e) && isEmptyState(state)) view?.showNetworkError()
		// 其他情况：提示错误信息
		else view?.showError(e.getErrorMessage())
	}
	/**
	 * The loaded flag and the selected ids are ignored, and only the five lists decide emptiness,
	 * which handleError uses to choose the full-page network error.
	 */
	private fun isEmptyState(state: PlaylistSquareUiState): Boolean =
		state.banners.isEmpty() && state.themes.isEmpty() && state.themeCards.isEmpty() &&
			state.categories.isEmpty() && state.playlists.isEmpty()
}
