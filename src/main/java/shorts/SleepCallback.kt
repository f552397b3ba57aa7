package shorts

import app.tellato.detail2.DanmakuHost
import player.sleeptimer.IdleState

/** The sleep sheet's "after this series" row: no countdown; the rest comes when the current card's series ends. */
internal class SleepCallback(private val host: DanmakuHost, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val controller = host.eventBus
        controller.setState(IdleState)
        controller.sleepSeriesId = host.panelFactory()?.currentItem?.seriesId
    }
}
