/*
 * Values the account info screen shows; missing names arrive as empty strings.
 */
package app.account

data class AccountInfoUiState(
    val isLoggedIn: Boolean,
    val nickname: String,
    val username: String
)
