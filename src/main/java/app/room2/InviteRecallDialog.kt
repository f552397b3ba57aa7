/*
 * Shows a room invite recall card built from a RoomInviteRecallUiModel and hands a join tap back
 * to the caller through onJoin. onCreate inflates the layout, sizes the window, fills the views
 * and gives each of the three buttons a RecallClickListener with type code 0, 1 or 2. onStart runs
 * after onCreate and so relies on binding being set; it plays the card's entrance animation and
 * starts endless pulse animators, which it keeps in animators. dismiss cancels and clears those
 * animators before closing.
 */
package app.room2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import app.notice.ActionRunnable
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.databinding.DialogInviteRecallBinding
import image.loadImage

class InviteRecallDialog(
    context: Context,
    val model: RoomInviteRecallUiModel,
    val onJoin: ActionRunnable,
) : Dialog(context) {

    lateinit var binding: DialogInviteRecallBinding
    val animators = mutableListOf<Animator>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogInviteRecallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(0x00000000))
            val dm = context.resources.displayMetrics
            // The card is 328dp wide but never wider than the screen minus 20dp on each side. For
            // example, at density 2 with widthPixels 600, 656 is capped to 600 - 80 = 520 pixels.
            val width = (328f * dm.density).toInt()
                .coerceAtMost(dm.widthPixels - (20f * dm.density).toInt() * 2)
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setDimAmount(0.7f)
        }
        setCanceledOnTouchOutside(true)

        // The cover is only requested for a non-blank URL; otherwise the view keeps what the
        // layout gives it.
        if (!model.coverUrl.isBlank()) {
            val recallCover = binding.recallCover
            SingletonImageLoader.get(recallCover.context).enqueue(
                ImageRequest.Builder(recallCover.context).data(model.coverUrl).target(recallCover).build()
            )
        }
        binding.recallAvatar.loadImage(model.avatarUrl)
        binding.recallInviter.text = model.inviterText
        binding.recallRoomStatus.text = model.roomStatusText
        binding.recallViewers.text = model.viewersText
        binding.recallTitle.text = model.title
        binding.recallSubtitle.text = model.subtitle
        // A blank subtitle is set to GONE so it takes up no space in the card.
        binding.recallSubtitle.visibility = if (model.subtitle.isBlank()) View.GONE else View.VISIBLE
        binding.recallCode.text = model.roomCode
        binding.recallJoin.setOnClickListener(RecallClickListener(this, 0))
        binding.recallLater.setOnClickListener(RecallClickListener(this, 1))
        binding.recallClose.setOnClickListener(RecallClickListener(this, 2))
    }

    override fun onStart() {
        super.onStart()
        val card = binding.recallCard
        card.alpha = 0f
        card.scaleX = 0.86f
        card.scaleY = 0.86f
        // The 10dp drop is converted to pixels so the card slides up the same visual distance on
        // any density.
        card.translationY = 10f * context.resources.displayMetrics.density
        card.animate()
            .alpha(1f).scaleX(1f).scaleY(1f).translationY(0f)
            .setDuration(420)
            .setInterpolator(OvershootInterpolator(1.1f))
            .start()

        val ring = binding.recallAvatarRing
        // The ring's scale (1 to 1.22) and alpha (0.9 to 0) pulses restart each 1800ms cycle, so
        // it grows, fades out and snaps back. The dots swing between alpha 1 and 0.35 every 700ms
        // in reverse mode.
        animators.add(
            ObjectAnimator.ofFloat(ring, View.SCALE_X, 1f, 1.22f).apply { startPulse(this, 1800, false) })
        animators.add(
            ObjectAnimator.ofFloat(ring, View.SCALE_Y, 1f, 1.22f).apply { startPulse(this, 1800, false) })
        animators.add(
            ObjectAnimator.ofFloat(ring, View.ALPHA, 0.9f, 0f).apply { startPulse(this, 1800, false) })
        listOf<View>(binding.recallLiveDot, binding.recallOnlineDot).forEach { dot ->
            animators.add(
                ObjectAnimator.ofFloat(dot, View.ALPHA, 1f, 0.35f).apply { startPulse(this, 700, true) })
        }
    }


    override fun dismiss() {
        // Every pulse repeats forever, so it has to be cancelled here or it keeps running after
        // the dialog closes.
        animators.forEach { it.cancel() }
        animators.clear()
        super.dismiss()
    }

    companion object {
        @JvmStatic
        fun startPulse(animator: ObjectAnimator, duration: Long, reverse: Boolean) {
            animator.duration = duration
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = if (reverse) ValueAnimator.REVERSE else ValueAnimator.RESTART
            animator.start()
        }

    }
}
