package detail

/** An action PlayerHolder keeps for the player's room buttons (quit forward / quit backward). */
typealias PlayerCallback = () -> Unit
