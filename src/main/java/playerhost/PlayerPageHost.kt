package playerhost

/** Marks a screen that hosts the detail player. */
interface PlayerPageHost
