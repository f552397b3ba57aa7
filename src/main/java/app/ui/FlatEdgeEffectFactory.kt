/*
 * Gives a RecyclerView a new FlatEdgeEffect for each edge it asks about.
 */
package app.ui

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

class FlatEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
        return FlatEdgeEffect(view.context)
    }
}
