package invite

import android.content.Context

/** Share helper of the invite page, made for the fragment's context (kind 0 of [InviteFragmentAction]). */
class InviteSharer(val context: Context)
