/*
 * Pairs a view that already exists with the integer that ContainerAdapter uses as its view type
 * and item ID.
 */
package app.videodetail

import android.view.View

class ViewEntry(val type: Int, val view: View)
