package app.download3

/** “下载中”Tab 单行数据（封面 + 名称 + 大小/进度 + 状态） */
data class DownloadingRow(
    val id: String,
    val coverUrl: String,
    val videoTitle: String,
    val episodeName: String,
    val sizeText: String,
    val progressPercent: Int,
    val status: RowStatus,
    val isEditing: Boolean,
    val selected: Boolean
)
