package app.home3

/** 首页频道开关写入，交给仓库更新。 */
class ConnectedEvent(
    private val repository: HomeChannelSync
) {
    /** 更新频道开关状态，返回仓库的结果。 */
    suspend operator fun invoke(enabled: Boolean) =
        repository.homeRepository.updateEnabled(enabled)
}
