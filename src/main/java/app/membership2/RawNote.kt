/*
 * Note state carrying literal text; toString prints Raw(text=...).
 */
package app.membership2

data class RawNote(
    val text: String,
) : NoteState {
    override fun toString(): String = "Raw(text=$text)"
}
