package app.preference

import app.player2.BottomSheetHelper

/** The playback preference sheet of the detail page. */
class PreferenceSheet(val sheet: BottomSheetHelper)
