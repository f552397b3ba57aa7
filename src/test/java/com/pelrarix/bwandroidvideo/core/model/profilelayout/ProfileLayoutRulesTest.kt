/*
 * Checks ProfileLayoutRules: the VIP subtitle, each row's subtitle line, the divider inset and
 * whether the history card and list are visible. Rows share a fixed app_page link to history and
 * vary only their subtitle. VIP entries vary their subtitle and target id.
 */
package com.pelrarix.bwandroidvideo.core.model.profilelayout

import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutRules.SubtitleLine
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutRules.VipSubtitle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** How the "mine" page lays out its VIP entries, rows and history card. */
class ProfileLayoutRulesTest {
    private fun vip(subtitle: String?, targetId: String) = ProfileVipEntry("v", "VIP", subtitle, "app_page", targetId)
    private fun row(subtitle: String) = ProfileEntry("r", "R", subtitle, null, "app_page", "history")

    @Test
    fun vipSubtitleIsGivenTextOrTheTargetDefaultAndEmptyHidesIt() {
        assertEquals(VipSubtitle.Text("Gold"), ProfileLayoutRules.vipSubtitle(vip("Gold", "invite")))
        // An empty subtitle hides the line. Null falls back to a default chosen by target: vip and
        // invite have one, help does not.
        assertEquals(VipSubtitle.Hidden, ProfileLayoutRules.vipSubtitle(vip("", "vip")))
        assertEquals(VipSubtitle.VideoMember, ProfileLayoutRules.vipSubtitle(vip(null, "vip")))
        assertEquals(VipSubtitle.Invite, ProfileLayoutRules.vipSubtitle(vip(null, "invite")))
        assertEquals(VipSubtitle.Hidden, ProfileLayoutRules.vipSubtitle(vip(null, "help")))
    }

    @Test
    fun rowsOfAGroupKeepOneHeightAndHistoryShowsOnlyWithEntries() {
        val group = listOf(row("3 new"), row(""))
        // reservesSubtitle looks at the whole group. Once any row has a subtitle, rows without one
        // reserve the space, so all rows keep one height.
        val reserves = ProfileLayoutRules.reservesSubtitle(group)
        assertEquals(listOf(SubtitleLine.SHOW, SubtitleLine.RESERVE), group.map { ProfileLayoutRules.subtitleLine(it, reserves) })
        // In a group where no row has a subtitle, nothing is reserved and the line is NONE.
        assertEquals(SubtitleLine.NONE, ProfileLayoutRules.subtitleLine(row(""), ProfileLayoutRules.reservesSubtitle(listOf(row("")))))
        // The history row has no built-in icon, so its divider starts at the content inset.
        assertEquals(16, ProfileLayoutRules.dividerStartInset(ProfileLayoutRules.hasIcon(row("")), 16, 24, 8))

        // The list needs history entries even when it is asked to show.
        assertFalse(ProfileLayoutRules.historyListVisible(showList = true, hasHistory = false))
        // With no grid and no history, the card still shows when showList is false, but not when
        // showList is left at its default.
        assertTrue(ProfileLayoutRules.historyCardVisible(hasGrid = false, hasHistory = false, showList = false))
        assertFalse(ProfileLayoutRules.historyCardVisible(hasGrid = false, hasHistory = false))
    }
}
