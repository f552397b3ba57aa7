package app.navigation2

/**
 * 跳转到 H5 页面
 */
data class OpenH5Page(
    val path: String,
) : ActionRequest
