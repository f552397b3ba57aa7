package com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.pip

import app.playback.ui.PlayerScreenHost
import app.tellato.detail2.OptionsPanelAction

/**
 * An activity that can show the short-drama player in picture-in-picture: the feed hands it the
 * player host that follows PiP changes, and a callback to run when the activity finishes.
 */
interface TellaToPipActivity {
    var pipController: PlayerScreenHost?
    var finishCallback: OptionsPanelAction?
}
