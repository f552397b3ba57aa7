package app.callback

/**
 * 面板列表 adapter 渲染用。
 */
data class DetailTitleSearchRow(
    val id: Long,
    val title: String,
    val coverUrl: String,
    val remark: String,
    val typeName: String,
    val isTellaTo: Boolean,
)
