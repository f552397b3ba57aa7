package app.scale

import app.player2.BottomSheetHelper

/** The picture scale picker sheet of the detail page. */
class ScalePicker(val sheet: BottomSheetHelper)
