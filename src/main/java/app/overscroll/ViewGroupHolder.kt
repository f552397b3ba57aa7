/*
 * Wraps a single ViewGroup, exposed as the read-only container property.
 */
package app.overscroll

import android.view.ViewGroup

class ViewGroupHolder(val container: ViewGroup)
