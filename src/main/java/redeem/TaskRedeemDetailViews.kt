package redeem

import android.content.Context
import android.content.res.Resources
import com.pelrarix.bwandroidvideo.databinding.ActivityTaskRedeemDetailBinding

/** The views of the redeem detail screen, with the context and resources their texts resolve against. */
class TaskRedeemDetailViews(val binding: ActivityTaskRedeemDetailBinding) {
    val context: Context
        get() = binding.root.context

    val resources: Resources
        get() = binding.root.resources
}
