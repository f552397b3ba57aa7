package app.packagedetail

import android.app.Dialog
import app.player2.BottomSheetHelper

/** A membership package's detail, shown in a bottom [sheet] or, without one, in a [dialog]. */
class PackageDetailRenderer(val sheet: BottomSheetHelper?, val dialog: Dialog)
