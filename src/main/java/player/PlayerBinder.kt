package player

import playerview.PlayerBinding

/**
 * The sheet state OnDismissHandler variant 18 closes: [binding] holds the sheet's callbacks, [style]
 * a one-shot action run on the next dismiss.
 */
class PlayerBinder(var binding: PlayerBinding?, var style: (() -> Unit)? = null)
