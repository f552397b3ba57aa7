/*
 * Calls DtoMapper's page mappers directly on hand-built DTOs and checks the screen models they
 * produce. Reservation countdowns are measured against a given current time in seconds, and
 * collection progress comes from a watch-history record. The device-management page, membership
 * plan groups and paging are covered too. Each test pins boundary cases: past or missing dates,
 * positions past the duration, blank names and unparsable prices.
 */
package app.mapper

import app.history.sync.WatchHistoryRecord
import app.model.NoProgress
import app.model.ReleaseInDays
import app.model.Released
import app.model.ReleasingWithinDay
import app.model.WatchedProgress
import com.pelrarix.bwandroidvideo.core.model.device.DeviceAccountInfo
import com.pelrarix.bwandroidvideo.core.model.device.ManagedDeviceStatus
import com.pelrarix.bwandroidvideo.core.model.device.ManagedDeviceType
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceAccountDto
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceItemDto
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceListDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaPaginationDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipBenefitDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipLevelDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipPackageDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipPlanDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.MyCollectionItemDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.MyReservationItemDto
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The DTO-to-screen rules of the collection, reservation, device and membership pages. */
class DtoMapperTest {

    @Test
    fun reservationCountdownRoundsUpToWholeDays() {
        // The second argument is the current time, in the same seconds as releaseAt.
        fun progress(releaseAt: Double?) = DtoMapper.toReservationItem(MyReservationItemDto(releaseAt = releaseAt), 1_000_000.0).progress
        // A release time already past counts as released, and so does a missing one.
        assertEquals(Released, progress(999_000.0))
        assertEquals(Released, progress(null))
        // 3,600 s ahead is under a day, so it is within a day.
        assertEquals(ReleasingWithinDay, progress(1_003_600.0))
        // 90,000 s ahead is about 1.04 days, rounded up to 2.
        assertEquals(ReleaseInDays(2), progress(1_090_000.0))
    }

    @Test
    fun collectionProgressIsCappedBelowHundredAndNeedsADuration() {
        // Only position and the 100,000 duration of the record vary the result here, with episode
        // ep1.
        fun progress(position: Long) = DtoMapper.toCollectionItem(
            MyCollectionItemDto(videoId = 1),
            WatchHistoryRecord("a", "anon", null, 1, "t", "c", 0, "s", 0, "ep1", 1, position, 100_000L, false, 0, 0, "d", "n", false, false)
        ).progress
        // 90,000 of 100,000 is 90 percent.
        assertEquals(WatchedProgress("ep1", 90), progress(90_000L))
        // 150,000 is past the duration, yet the percentage is capped at 99, not 100 or 150.
        assertEquals(WatchedProgress("ep1", 99), progress(150_000L))
        // Without a history record there is no progress.
        assertEquals(NoProgress, DtoMapper.toCollectionItem(MyCollectionItemDto(videoId = 1), null).progress)
    }

    @Test
    fun devicePageNamesDevicesAndFallsBackToLocalAccount() {
        val local = DeviceAccountInfo("me", "local.png", false, null, null)
        val dto = DeviceListDto(
            list = listOf(
                DeviceItemDto(deviceId = "d1", deviceName = "iphone", deviceModel = "iPhone14,2", deviceType = "ios", status = 1),
                DeviceItemDto(deviceId = "d2", deviceName = "", deviceType = "tv", isOnline = true, status = 1,
                    lastActiveTime = "2024-01-02T03:04:05Z"),
                DeviceItemDto(deviceId = "d3", deviceName = "Old", status = 0),
            ),
            maxDeviceCount = 4,
            account = DeviceAccountDto(nickname = " ", avatar = "remote.png"),
        )

        // currentDeviceId marks d1 as this device; fallbackAccount fills account fields the DTO
        // leaves blank.
        val page = DtoMapper.toDeviceManagementPage(dto, currentDeviceId = "d1", fallbackAccount = local)

        // d3, with status 0, is left out; d1's model iPhone14,2 gives "Apple iPhone", and d2's
        // empty name falls back to a name from its type.
        assertEquals(listOf("Apple iPhone", "TV"), page.devices.map { it.name })
        // d1 is CURRENT because its id matches, although it is not marked online; d2 is ONLINE.
        assertEquals(listOf(ManagedDeviceStatus.CURRENT, ManagedDeviceStatus.ONLINE), page.devices.map { it.status })
        assertEquals(listOf(ManagedDeviceType.PHONE, ManagedDeviceType.TV), page.devices.map { it.type })
        // The ISO-8601 UTC lastActiveTime is converted to epoch milliseconds.
        assertEquals(1704164645000L, page.devices[1].lastActiveMillis)
        // The remote nickname is blank, so the local one is used, while the non-blank remote
        // avatar wins.
        assertEquals("me", page.account.nickname)
        assertEquals("remote.png", page.account.avatarUrl)
        // loginCount is 2, the number of devices kept.
        assertEquals(2, page.loginCount)
        assertEquals(4, page.maxDeviceCount)
    }

    @Test
    fun membershipGroupDropsBlankBenefitsAndZeroesBadPrices() {
        // A plan without a level maps to null.
        assertNull(DtoMapper.toMembershipPlanGroup(VipPlanDto(level = null)))
        val group = DtoMapper.toMembershipPlanGroup(VipPlanDto(
            level = VipLevelDto(id = 2, name = "Gold", themeColor = " ", benefits = listOf(VipBenefitDto(title = " HD "), VipBenefitDto(title = " "))),
            packages = listOf(VipPackageDto(id = 9, price = "12.50", originalPrice = "n/a")),
        ))!!
        // Benefit titles are trimmed and blank ones dropped; the blank theme colour gives null.
        assertEquals(listOf("HD"), group.level.benefits.map { it.title })
        assertNull(group.level.themeColorHex)
        assertEquals(BigDecimal("12.50"), group.plans.single().price)
        // "n/a" does not parse as a price and becomes zero.
        assertEquals(BigDecimal.ZERO, group.plans.single().originalPrice)
    }

    @Test
    fun pagingHasMoreUntilTheLastPageAndStopsWithoutPagination() {
        // hasMore holds while page is below totalPages: 2 of 5 is true, 5 of 5 is false.
        assertEquals(true, DtoMapper.toPage(listOf(1), JalriZaPaginationDto(page = 2, totalPages = 5), 1).hasMore)
        assertEquals(false, DtoMapper.toPage(listOf(1), JalriZaPaginationDto(page = 5, totalPages = 5), 1).hasMore)
        // Without pagination there is no next page, and total is the list's size, 2.
        val fallback = DtoMapper.toPage(listOf(1, 2), null, 3)
        assertEquals(false, fallback.hasMore)
        assertEquals(2, fallback.total)
    }
}
