/*
 * Checks DetailLayout.withoutAction, which returns the layout with one action removed from its
 * action bars.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The detail layout trimmed of the search button when search is unavailable (VideoDetailLoader). */
class DetailLayoutTest {
    @Test
    fun removingAnActionDropsItsButtonAndAnActionBarLeftEmpty() {
        // Two action bars, one with SEARCH and FOLLOW and one with SEARCH alone, plus a module
        // that is not an action bar.
        val layout = DetailLayout("l", 2, emptyList(), listOf(
            DetailModule.ActionBar(id = "a", buttons = listOf(DetailActionButton(DetailActionKey.SEARCH), DetailActionButton(DetailActionKey.FOLLOW))),
            DetailModule.ActionBar(id = "b", buttons = listOf(DetailActionButton(DetailActionKey.SEARCH))),
            DetailModule.Recommend(id = "r"),
        ))

        val trimmed = layout.withoutAction(DetailActionKey.SEARCH)

        // Bar b becomes empty and is dropped, bar a keeps FOLLOW, and the other module stays in
        // place.
        assertEquals(listOf("a", "r"), trimmed.modules.map { it.id })
        assertEquals(listOf(DetailActionKey.FOLLOW), (trimmed.modules[0] as DetailModule.ActionBar).buttons.map { it.action })
        assertEquals("l" to 2, trimmed.layoutId to trimmed.version)
        // When there is nothing left to remove, the same instance comes back rather than a copy.
        assertSame(trimmed, trimmed.withoutAction(DetailActionKey.SEARCH))
        // DEFAULT's second module is an action bar that loses one button to DOWNLOAD, leaving one
        // fewer than the number of keys.
        assertEquals(DetailActionKey.entries.size - 1,
            (DetailLayout.DEFAULT.withoutAction(DetailActionKey.DOWNLOAD).modules[1] as DetailModule.ActionBar).buttons.size)
    }
}
