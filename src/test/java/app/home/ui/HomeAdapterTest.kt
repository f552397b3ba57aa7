/*
 * Binds a HomeAdapter's section header holders under Robolectric and compares the visibility of
 * the action view across header types. The lifecycle owner uses createUnsafe so the registry can
 * be built without main-thread checks, and every callback is a no-op since nothing is clicked.
 */
package app.home.ui

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import callbacks.PlaylistSquareCallbacks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playlist.square.model.SectionHeaderItem
import playlist.square.model.SectionType

@RunWith(RobolectricTestRunner::class)
class HomeAdapterTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @Test
    fun onlyTheThemeHeaderShowsItsAction() {
        val adapter = HomeAdapter(owner, PlaylistSquareCallbacks({}, {}, {}, {}, {}, {}, {}))
        adapter.submitList(listOf(SectionHeaderItem(SectionType.THEME), SectionHeaderItem(SectionType.CATEGORY)))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Each position gets its own holder, created for its view type and then bound, so the
        // THEME header at 0 and the CATEGORY header at 1 are checked separately.
        val actionVisibility = (0..1).map { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)) as SectionHeaderHolder
            adapter.onBindViewHolder(holder, position)
            holder.binding.sectionAction.visibility
        }
        assertEquals(listOf(View.VISIBLE, View.GONE), actionVisibility)
    }
}
