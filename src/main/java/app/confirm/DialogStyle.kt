package app.confirm

/** Look of the confirm button: [DESTRUCTIVE] colours it as a dangerous action. */
enum class DialogStyle {
    NORMAL,
    DESTRUCTIVE,
}

/** The confirm dialog's spec under the name its callers use. */
typealias ConfirmSpec = BWConfirmSpec
