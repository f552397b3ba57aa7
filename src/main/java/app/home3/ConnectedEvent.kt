package app.home3

/** 首页频道拉取（fetchGroups 的函数体），交给仓库。 */
class ConnectedEvent(
    private val repository: HomeChannelSync
) {
    /** 拉取全部频道分组（force 为 true 时跳过缓存），返回仓库的结果。 */
    suspend operator fun invoke(enabled: Boolean) =
        repository.homeRepository.getAllChannels(enabled)
}
