package app.ads

import android.content.Context
import android.view.LayoutInflater
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrarix.bwandroidvideo.databinding.DialogReviewReplyInputBinding

/**
 * Gate for a switch that must wait: while [predicate] holds, callers keep the latest target in
 * [pendingTabId] and hand it to [commit] once the gate opens.
 */
class AdListenerHub(
    private val predicate: () -> Boolean,
    private val onCommit: (String) -> Unit,
) {
    /** The switch deferred while the gate was closed; only the latest one is kept. */
    var pendingTabId: String? = null

    /** The result dispatcher a failed task reports to. */
    var delegate: Any? = null

    /**
     * For a slide animation, the view it moves and the callback told the distance still to go;
     * for the reply input, its binding and its sheet.
     */
    var owner: Any? = null
    var payload: Any? = null

    /**
     * The review reply input: a bottom sheet ([payload]) holding the text box ([owner] is its
     * binding); send hands the trimmed text to [onSend], and is enabled only while there is text.
     */
    constructor(context: Context, hint: String?, onSend: (Any?) -> Any?) : this({ false }, {}) {
        val binding = DialogReviewReplyInputBinding.inflate(LayoutInflater.from(context))
        owner = binding
        binding.reviewReplyInput.hint = hint
        binding.reviewReplyInput.doAfterTextChanged { onInputChanged() }
        binding.reviewReplySend.setOnClickListener {
            val text = binding.reviewReplyInput.text?.toString()?.trim().orEmpty()
            if (text.isNotEmpty()) onSend(text)
        }
        payload = BottomSheetDialog(context).apply { setContentView(binding.root) }
        onInputChanged()
    }

    /** Another of the merged kinds, holding the three values it is made with (CoroutineCache's empty state is kind 13). */
    constructor(kind: Int, delegate: Any?, owner: Any?, payload: Any?) : this({ false }, {}) {
        this.delegate = delegate
        this.owner = owner
        this.payload = payload
    }

    /** Enables the reply input's send button only while the text box holds more than blanks. */
    fun onInputChanged() {
        val binding = owner as DialogReviewReplyInputBinding
        binding.reviewReplySend.isEnabled = !binding.reviewReplyInput.text.isNullOrBlank()
    }

    /** True while switches must wait. */
    fun shouldDefer(): Boolean = predicate()

    /** Carries out the switch to [tabId] now. */
    fun commit(tabId: String) = onCommit(tabId)
}
