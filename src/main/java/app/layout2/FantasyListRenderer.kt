package app.layout2

import app.player2.BottomSheetHelper

/** A list of series shown in a bottom sheet over the detail page. */
class FantasyListRenderer(val sheet: BottomSheetHelper)
