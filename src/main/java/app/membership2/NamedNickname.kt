/*
 * Nickname state holding display text; toString prints Named(text=...).
 */
package app.membership2

data class NamedNickname(
    val text: String,
) : NicknameState {
    override fun toString(): String = "Named(text=$text)"
}
