package app.navigation2

/**
 * What a deep link asks the app to open: a title by name ([OpenTitle]) or a plain request
 * ([Bridge]).
 */
sealed interface LoadState
