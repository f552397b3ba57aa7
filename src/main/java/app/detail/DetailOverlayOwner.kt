package app.detail

/**
 * The detail player's controller seen as the owner of an overlay sheet: its progressTracker moves
 * the player aside while the sheet is open.
 */
typealias DetailOverlayOwner = app.videodetail.comment.PlayerController
