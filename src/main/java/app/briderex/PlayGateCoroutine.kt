/*
 * Decides whether the player gate must show for a given text and, if so, inflates or reuses the
 * overlay and fills in its texts. Each call reloads the play-gate placement config into
 * tempPassMillis and passMinutes before deciding, so hideGate, the overlay text and showMessage
 * use the latest values. An OPEN decision calls hideGate, which also runs any pending start
 * action.
 */
package app.briderex

import ads.loader.AdPlacement
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.reward.gate.GateDecision
import app.ui.listeners2.ClickDispatcher
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewPlayBrideRexBinding

internal suspend fun PlayBrideRex.playGateCoroutine(text: String) {
    val config = repository.gatekeeper.findPositionConfig(
        AdPlacement.PLAY_GATE_REWARD
    )

    // A missing or non-positive tempPassSec falls back to 20: 0 gives 20,000 ms, and 15 gives
    // 15,000 ms.
    tempPassMillis = ((config?.tempPassSec?.takeIf { value -> value > 0 } ?: 20) * 1000L)
    // A missing or non-positive value falls back to 720 minutes.
    passMinutes = config?.passMinutes?.takeIf { value -> value > 0 } ?: 720

    val canShowAd = repository.canShow(AdPlacement.PLAY_GATE_REWARD)
    val passUntil = timerStore.readPassUntilMs()
    val sameText = text == lastText
    val now = nowProvider()

    // The gate stays open when no ad can be shown, this item already passed, or a pass is still running
    val state = when {
        !canShowAd -> GateDecision.OPEN
        sameText -> GateDecision.OPEN
        now < passUntil -> GateDecision.OPEN
        else -> GateDecision.REQUIRE_AD
    }

    // The calls above may suspend, and the screen can be destroyed meanwhile, so views are not
    // touched after that.
    if (isDestroyed) return

    when (state) {
        GateDecision.OPEN -> hideGate()

        GateDecision.REQUIRE_AD -> {
            // The binding is reused once created. Only the first inflation wires the button to
            // ClickDispatcher with code 10 and caches the binding.
            val view = binding ?: ViewPlayBrideRexBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            ).also { created ->
                created.playGateButton.setOnClickListener(
                    ClickDispatcher(this, 10)
                )
                binding = created
            }

            val resources = container.resources

            // Uses the same hours-or-minutes rule as showMessage: 720 shows as 12 hours, and 45
            // shows as 45 minutes.
            view.playGateSubtitle.text =
                resources.getString(
                    R.string.play_gate_subtitle_format,
                    resources.getString(
                        if (passMinutes >= 60 && passMinutes % 60 == 0) {
                            R.string.play_gate_pass_hours
                        } else {
                            R.string.play_gate_pass_minutes
                        },
                        if (passMinutes >= 60 &&
                            passMinutes % 60 == 0
                        ) {
                            passMinutes / 60
                        } else {
                            passMinutes
                        }
                    )
                )

            // Shows the temporary pass in whole seconds, for example 20,000 ms as 20.
            view.playGateHint.text =
                resources.getString(
                    R.string.play_gate_hint_format,
                    (tempPassMillis / 1_000L).toInt()
                )

            // Adding a view that already has a parent throws, so the overlay is attached only
            // once.
            if (view.root.parent == null) {
                container.addView(view.root)
            }

            // Keeps the overlay above the player's other children.
            view.root.bringToFront()
            view.root.isVisible = true
        }
    }
}
