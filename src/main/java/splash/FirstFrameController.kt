package splash

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the home page has drawn its first content, and who waits for it: MainActivity keeps
 * the system splash up until then.
 */
@Singleton
class FirstFrameController @Inject constructor() {
    var signaled: Boolean = false
    var onFirstContent: (() -> Unit)? = null
}
