package app.navigation2

/**
 * A request to open a screen: a video ([OpenVod]), a channel action ([OpenAction]) or an H5 page
 * ([OpenH5Page]).
 */
sealed interface ActionRequest
