package textinput

import android.text.InputType
import android.widget.EditText

object TextInputHelpers {
    /** Whether the field takes typed input; an exposed drop-down menu's field has type NULL. */
    @JvmStatic
    fun isEditable(editText: EditText): Boolean = editText.inputType != InputType.TYPE_NULL
}
