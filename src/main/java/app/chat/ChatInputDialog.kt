/*
 * Shows a full-screen chat input dialog with the room's message list above a text field. onCreate
 * keeps the soft keyboard visible and resizes the window for it, hides the system bars, and builds
 * a bottom-anchored RecyclerView around the adapter. Backdrop taps dismiss the dialog. The send
 * button calls sendMessage, which passes trimmed, non-empty text to onSend.
 */
package app.chat

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.select.SheetShowListener
import app.ui.insets.InsetsPaddingCommand
import app.search.listener.EditorActionHandler
import app.tabhost.EventDispatchAdapter
import com.pelrarix.bwandroidvideo.R

class ChatInputDialog(
    activity: Activity,
    val maxLength: Int,
    val onSend: EventDispatchAdapter
) : Dialog(activity, R.style.Theme_OrgBilibili_Dialog) {

    /**
     * The adapter exists from construction, before onCreate attaches it to the list.
     */
    val adapter = ChatMessageAdapter()
    /**
     * These are set in onCreate, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var container: LinearLayout
    lateinit var list: RecyclerView
    lateinit var input: EditText

    /** The message list once the dialog has been created, else null. */
    val panelView: RecyclerView? get() = if (::list.isInitialized) list else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_chat_input_dialog)
        val w = window
        if (w != null) {
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The keyboard is forced visible, and the window shrinks so the input bar stays above
            // it.
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            WindowCompat.setDecorFitsSystemWindows(w, false)
            val decorView = w.decorView
            val controller = WindowInsetsControllerCompat(w, decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        container = findViewById(R.id.chatInputContainer)
        input = findViewById(R.id.chatInput)
        list = findViewById(R.id.chatMessageList)
        val layoutManager = LinearLayoutManager(context)
        // Stacking from the end keeps the newest messages at the bottom, next to the input.
        layoutManager.setStackFromEnd(true)
        list.setLayoutManager(layoutManager)
        // With no item animator, list updates appear without change animations.
        list.setItemAnimator(null)
        list.setAdapter(adapter)
        // A maxLength of zero or below leaves the input unlimited.
        if (maxLength > 0) {
            input.setFilters(arrayOf(InputFilter.LengthFilter(maxLength)))
        }

        findViewById<View>(R.id.chatBackdrop).setOnClickListener(DialogClickListener(this, 0))
        findViewById<View>(R.id.chatSendButton).setOnClickListener(DialogClickListener(this, 1))
        input.setOnEditorActionListener(EditorActionHandler(this, 1))

        val inputContainer = findViewById<View>(R.id.chatInputBar)
        val bottomPadding = context.resources.getDimensionPixelSize(R.dimen.bili_danmaku_input_panel_padding_bottom)
        ViewCompat.setOnApplyWindowInsetsListener(inputContainer, InsetsPaddingCommand(this, bottomPadding, 10))

        setOnShowListener(SheetShowListener(this, 2))
    }

    /** Sends the trimmed input text, if any, and clears the field. */
    fun sendMessage() {
        val text = input.text.toString().trim()
        val length = text.length
        // Whitespace-only input trims to empty and returns here, leaving the field as it was; for
        // example, "  hi " sends "hi".
        if (length == 0) {
            return
        } else {
            // The field is cleared before onSend runs.
            input.setText("")
            onSend.invoke(text)
        }
    }
}
