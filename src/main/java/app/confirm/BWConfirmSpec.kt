package app.confirm

/**
 * 通用确认弹窗数据。
 *
 * - [title] 主标题
 * - [message] 正文
 * - [confirmText] 确认按钮文案
 * - [cancelText] 取消按钮文案；为 null 时只显示确认按钮
 * - [type] [DialogStyle.NORMAL] 普通样式；[DialogStyle.DESTRUCTIVE] 危险操作，确认按钮使用另一种文字颜色
 * - [onConfirm] 确认回调，点击后弹窗自动关闭
 * - [onCancel] 取消回调，点击后弹窗自动关闭；为 null 时点击取消只关闭弹窗
 * - [modal] true 时点外部、Back 键**都不关闭**（仅显式按钮关闭）
 */
data class BWConfirmSpec(
    val title: String,
    val message: String,
    val confirmText: String,
    val cancelText: String?,
    val type: DialogStyle = DialogStyle.NORMAL,
    val onConfirm: () -> Unit,
    val onCancel: (() -> Unit)? = null,
    val modal: Boolean = false,
)
