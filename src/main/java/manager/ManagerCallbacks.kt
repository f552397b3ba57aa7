package manager

/** Implemented by the app's own GSY player managers (ATT and Exo); it declares nothing of its own. */
interface ManagerCallbacks
