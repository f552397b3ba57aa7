/*
 * Subclasses FileProvider unchanged, adding only an integer constant of zero.
 */
package com.pelrarix.bwandroidvideo.core.share

import androidx.core.content.FileProvider

class ShareFileProvider : FileProvider() {
    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
