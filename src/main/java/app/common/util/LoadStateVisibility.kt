package app.common.util

import app.common.state.HiddenState
import app.common.state.LoadState

/** Whether a list shows its load-more footer in this state: every state but [HiddenState]. */
fun LoadState.isVisible(): Boolean = this != HiddenState
