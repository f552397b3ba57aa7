/*
 * Converts network DTOs into the app's UI and domain models for comments, reservations, membership
 * plans, device management, video listings, playlists and paging. Every function is a pure mapping
 * except that the URL-building ones read `OriginHolder.origin` on each call and pass it down to
 * `resolveUrl`. Playlist page builders read the origin once and hand the same value to
 * `toThemeCard`, `toPlaylistItem` and `toPreviewMovie`, so all URLs in one result share a single
 * origin. Throughout, blank optional strings become null, null lists become empty, and counts are
 * clamped to non-negative values.
 */
package app.mapper

import app.history.sync.WatchHistoryRecord
import app.ui.OptionalUrlResolver
import app.device.DeviceConstants
import app.session2.OriginHolder
import jalriza.JalriZaActor
import jalriza.JalriZaFilters
import jalriza.JalriZaHero
import jalriza.JalriZaPage
import jalriza.JalriZaPlaylist
import jalriza.JalriZaTheme
import jalriza.JalriZaVideo
import app.repository.PageResult
import playlist.DetailItem
import playlist.MovieEntry
import playlist.PlaylistAction
import playlist.PlaylistDetail
import playlist.PlaylistDetailKey
import playlist.PlaylistDetailPage
import playlist.PlaylistItem
import playlist.PlaylistSquareBanner
import playlist.PlaylistSquarePage
import playlist.PlaylistTag
import playlist.PlaylistThemeCard
import playlist.CategoryAction
import playlist.WebViewAction
import playlist.NoneState
import playlist.VideoKey
import app.model.NoProgress
import app.model.Released
import app.model.ReleaseInDays
import app.model.ReleasingWithinDay
import app.model.WatchedProgress
import app.model.ProgressState
import app.model.MyCollectionVideoRow
import com.pelrarix.bwandroidvideo.core.model.device.DeviceAccountInfo
import com.pelrarix.bwandroidvideo.core.model.device.DeviceManagementPage
import com.pelrarix.bwandroidvideo.core.model.device.ManagedDevice
import com.pelrarix.bwandroidvideo.core.model.device.ManagedDeviceStatus
import com.pelrarix.bwandroidvideo.core.model.device.ManagedDeviceType
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipBenefit
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipPlan
import com.pelrarix.bwandroidvideo.core.model.membership.MembershipPlanGroup
import com.pelrarix.bwandroidvideo.core.model.membership.VipLevel
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentPage
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceListDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaActorDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaFiltersDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHeroDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaPaginationDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaPlaylistDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaThemeDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaVideoDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipPlanDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.MyCollectionItemDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.MyReservationItemDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistBannerDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistDetailDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistItemDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistPreviewMovieDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistSquarePageDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistTagDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistThemeCardDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPageDto
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

/**
 * Context-free DTO → UI-model mapping. URL joins read the origin from
 * [OriginHolder], falling back to a placeholder origin when none is set.
 */
internal object DtoMapper {

    /**
     * Takes epoch milliseconds and returns a `yyyy-MM-dd` string in the device's default time zone
     * and locale, or null when the value is unusable.
     */
    fun formatDate(time: Long): String? {
        // Zero and negative timestamps mean "no date" rather than being rendered as 1970 or
        // earlier.
        if (time <= 0) return null
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // Years before 2000 are rejected; this also catches second-based values passed by mistake,
        // e.g. 1,700,000,000 read as milliseconds falls about 20 days after the epoch, in 1970,
        // and yields null.
        if (calendar.get(Calendar.YEAR) < 2000) return null
        // A new `SimpleDateFormat` is built on every call, so no formatter instance is shared
        // between threads.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
    }

    /**
     * Absolute http/https URLs pass through untouched, and anything else is concatenated directly
     * to the origin with no slash handling: origin "O" plus path "/p" gives "O/p", but path "p"
     * gives "Op".
     */
    fun resolveUrl(path: String, origin: String): String = when {
        path.startsWith("http://") || path.startsWith("https://") -> path
        // An empty path stays empty, so a missing image never turns into a bare origin URL.
        path.isEmpty() -> path
        else -> "$origin$path"
    }

    // ── Video comments ────────────────────────────────────────────────────

    fun toCommentPage(dto: VideoCommentPageDto): VideoCommentPage = VideoCommentPage(
        items = dto.list.map(::toCommentItem),
        hasMore = dto.hasMore,
        page = dto.page.coerceAtLeast(1),
        totalCount = dto.totalCount.coerceAtLeast(0)
    )

    /**
     * Recursive: each reply is mapped by this same function, and a null reply list becomes an
     * empty one. Counts are clamped to at least zero, blank optional texts become null, and the
     * avatar and verification icon go through `OptionalUrlResolver` rather than `resolveUrl`.
     */
    fun toCommentItem(dto: VideoCommentDto): VideoCommentItem {
        // A null `isVerified` is treated as false, and the verification icon is only resolved when
        // it is non-blank.
        return VideoCommentItem(
            id = dto.id,
            userId = dto.userId,
            nickname = dto.nickname,
            avatarUrl = OptionalUrlResolver.resolveUrl(dto.avatar),
            content = dto.content,
            likeCount = dto.likeCount.coerceAtLeast(0),
            replyCount = dto.replyCount.coerceAtLeast(0),
            timeFlag = dto.timeFlag,
            location = dto.location?.takeIf(String::isNotBlank),
            replyInfo = dto.replyInfo?.takeIf(String::isNotBlank),
            isVip = dto.isVip,
            vipLevelName = dto.vipLevelName?.takeIf(String::isNotBlank),
            isLiked = dto.isLiked,
            isVerified = dto.isVerified ?: false,
            verificationIconUrl = dto.verificationIcon?.takeIf(String::isNotBlank)?.let(OptionalUrlResolver::resolveUrl),
            verificationColor = dto.verificationColor?.takeIf(String::isNotBlank),
            isPinned = dto.isPinned,
            isNotice = dto.isNotice,
            calriVio = CalriVioMapper.toCalriVio(dto.calriVio),
            isPending = dto.pending,
            replies = dto.replies?.map(::toCommentItem).orEmpty()
        )
    }

    // ── My reservation list ───────────────────────────────────────────────

    fun toReservationItem(dto: MyReservationItemDto, nowSeconds: Double): MyCollectionVideoRow {
        // Remaining time until release in seconds, rounded up to whole days.
        val remaining = (dto.releaseAt ?: 0.0) - nowSeconds
        // A missing `releaseAt` counts as 0.0, so for any positive `nowSeconds` the item shows as
        // already released.
        val progress: ProgressState = if (remaining <= 0.0) {
            Released
        } else {
            // Seconds are turned into whole days by rounding up: 90,000 s is about 1.04 days and
            // becomes 2, while 3,600 s becomes 1.
            val days = ceil(remaining / 86400.0).toInt()
            // Anything up to and including exactly one day (86,400 s) shows as releasing within a
            // day; longer waits carry the day count.
            if (days <= 1) ReleasingWithinDay else ReleaseInDays(days)
        }
        // `isTellaTo` is true only when the DTO value is exactly true; null maps to false.
        return MyCollectionVideoRow(
            videoId = dto.videoId, title = dto.title, coverUrl = dto.coverUrl,
            remarks = dto.productionType.orEmpty(), progress = progress, isTellaTo = dto.isTellaTo == true
        )
    }

    // ── Membership ────────────────────────────────────────────────────────

    fun toMembershipPlanGroup(dto: VipPlanDto): MembershipPlanGroup? {
        // Without a level object there is nothing to group plans under, so the whole group is
        // dropped and the caller receives null.
        val level = dto.level ?: return null
        // Benefits whose title is null, empty or only whitespace are discarded; surviving titles
        // are stored trimmed.
        val benefits = level.benefits.orEmpty().mapNotNull { benefit ->
            val title = benefit.title?.trim().orEmpty()
            // Filtering happens on the trimmed title, so a title of only spaces counts as empty.
            if (title.isEmpty()) {
                null
            } else {
                // Icon URLs go through `OptionalUrlResolver`, and a missing subtitle becomes an
                // empty string.
                MembershipBenefit(OptionalUrlResolver.resolveUrl(benefit.icon), title, benefit.subtitle.orEmpty())
            }
        }
        // Theme and accent colors are trimmed, and empty results become null so the UI can fall
        // back to its own colors.
        val vipLevel = VipLevel(
            level.id,
            level.name.orEmpty(),
            level.description.orEmpty(),
            level.themeColor?.trim()?.takeIf(String::isNotEmpty),
            level.accentColor?.trim()?.takeIf(String::isNotEmpty),
            benefits
        )
        // Every package is kept; prices that do not parse to a number become `BigDecimal.ZERO`
        // instead of failing the mapping.
        val plans = dto.packages.orEmpty().map { pkg ->
            MembershipPlan(
                pkg.id,
                pkg.vipLevelId,
                pkg.name.orEmpty(),
                pkg.price.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                pkg.originalPrice.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                pkg.durationType.orEmpty(),
                pkg.giftDays,
                pkg.totalDays,
                pkg.description.orEmpty(),
                pkg.tag?.takeIf(String::isNotBlank),
                pkg.isPermanent
            )
        }
        // The group pairs one level with all of its packages in server order.
        return MembershipPlanGroup(vipLevel, plans)
    }

    // ── Device management ─────────────────────────────────────────────────

    fun toDeviceManagementPage(dto: DeviceListDto, currentDeviceId: String, fallbackAccount: DeviceAccountInfo): DeviceManagementPage {
        // Entries with status 0 are excluded from the list, and therefore also from the fallback
        // login count below.
        val devices = dto.list.filter { it.status != 0 }.map { item ->
            val isCurrent = item.isCurrent || (item.deviceId.isNotEmpty() && item.deviceId == currentDeviceId)
            // Status precedence is current, then online, then offline, so the current device never
            // shows as merely online.
            val statusVisual = when {
                isCurrent -> ManagedDeviceStatus.CURRENT
                item.isOnline -> ManagedDeviceStatus.ONLINE
                else -> ManagedDeviceStatus.OFFLINE
            }
            // The reported name is trimmed once here; the lowercase keyword is used only to test
            // it against the generic names in `DeviceConstants.deviceKeywords`.
            val rawModel = item.deviceName?.trim().orEmpty()
            val keyword = rawModel.trim().lowercase(Locale.US)
            // Empty or generic names fall back to the model, then to the device type.
            val displayName = if (rawModel.isNotEmpty() && keyword !in DeviceConstants.deviceKeywords) {
                rawModel
            } else {
                // The model is only consulted once the reported name is empty or generic.
                val model = item.deviceModel?.trim().orEmpty()
                if (model.isNotEmpty()) {
                    // If the pattern does not match the whole model string, the raw model text is
                    // shown unchanged.
                    DeviceConstants.modelPattern.matchEntire(model)?.let { match ->
                        val family = when (match.groupValues[1].lowercase(Locale.US)) {
                            "iphone" -> "iPhone"; "ipad" -> "iPad"; "ipod" -> "iPod"; "watch" -> "Watch"
                            "mac", "imac", "macbook", "macmini", "macbookair", "macbookpro" -> "Mac"
                            else -> match.groupValues[1]
                        }
                        "Apple $family"
                    } ?: model
                } else if (rawModel.isEmpty()) {
                    // Reached only when both name and model are empty. For example, type " PC "
                    // lowercases to "pc" and shows "Computer", while an unknown or null type gets
                    // the generic Android label.
                    when (item.deviceType?.trim()?.lowercase(Locale.US)) {
                        "ios" -> "iPhone"; "ipad" -> "Tablet"; "tablet" -> "Tablet"
                        "computer" -> "Computer"; "pc" -> "Computer"; "mac" -> "Computer"; "web" -> "Computer"
                        "tv" -> "TV"; else -> "Android 设备"
                    }
                } else {
                    // A generic reported name with no model is still shown as reported, not
                    // replaced by the type label.
                    rawModel
                }
            }
            // The icon type comes from the same field as the label but maps separately: "ios" and
            // any unknown value become PHONE, and "ipad" becomes TABLET.
            val deviceType = when (item.deviceType?.trim()?.lowercase(Locale.ROOT)) {
                "ipad" -> ManagedDeviceType.TABLET
                "tablet" -> ManagedDeviceType.TABLET; "computer" -> ManagedDeviceType.COMPUTER; "pc" -> ManagedDeviceType.COMPUTER
                "mac" -> ManagedDeviceType.COMPUTER; "web" -> ManagedDeviceType.COMPUTER; "tv" -> ManagedDeviceType.TV
                else -> ManagedDeviceType.PHONE
            }
            // Both timestamps go through `TimestampParser.parseTimestamp`, and blank IP, location
            // and status texts become null.
            ManagedDevice(
                deviceId = item.deviceId,
                name = displayName,
                type = deviceType,
                status = statusVisual,
                lastActiveMillis = TimestampParser.parseTimestamp(item.lastActiveTime),
                lastActiveIp = item.lastActiveIp?.takeIf(String::isNotBlank),
                lastActiveLocation = item.lastActiveLocation?.takeIf(String::isNotBlank),
                lastLoginIp = item.lastLoginIp?.takeIf(String::isNotBlank),
                lastLoginLocation = item.lastLoginLocation?.takeIf(String::isNotBlank),
                lastLoginMillis = TimestampParser.parseTimestamp(item.lastLoginTime),
                isPlaying = item.isPlaying,
                isPrimary = item.isPrimary,
                statusText = item.statusText?.takeIf(String::isNotBlank)
            )
        }

        // The server's nickname and avatar override the fallback field by field when non-blank.
        // When the response has no account object at all, the fallback is used whole.
        val account = dto.account?.let {
            // VIP fields come only from the server account, with no fallback, so a response
            // account without VIP data shows none even if the fallback had some.
            DeviceAccountInfo(
                nickname = it.nickname?.takeIf(String::isNotBlank) ?: fallbackAccount.nickname,
                avatarUrl = it.avatar?.takeIf(String::isNotBlank) ?: fallbackAccount.avatarUrl,
                isVip = it.isVip,
                vipLevelName = it.vipLevelName?.takeIf(String::isNotBlank),
                vipExpiryText = it.vipExpireTime?.takeIf(String::isNotBlank),
                calriVio = CalriVioMapper.toCalriVio(it.calriVio)
            )
        } ?: fallbackAccount

        // The login count prefers the summary and otherwise counts the devices kept after the
        // status filter; the device limit prefers the summary, then the top-level field.
        return DeviceManagementPage(
            account = account,
            statusText = dto.account?.accountStatusText?.takeIf(String::isNotBlank),
            statusDesc = dto.account?.accountStatusDesc?.takeIf(String::isNotBlank),
            loginCount = dto.summary?.currentLoginCount ?: devices.size,
            maxDeviceCount = dto.summary?.maxDeviceCount ?: dto.maxDeviceCount,
            playingCount = dto.summary?.playingCount,
            devices = devices
        )
    }

    // ── JalriZa ──────────────────────────────────────────────────────────

    fun toHero(dto: JalriZaHeroDto?): JalriZaHero? {
        // If no origin is set, relative paths are joined to a placeholder under the reserved
        // `.invalid` domain, so they still form syntactically absolute URLs that never resolve.
        val origin = OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
        // A null DTO yields null without building anything.
        return dto?.let {
            // The background image is preferred when non-empty; otherwise the plain cover is used.
            val raw = it.bgImage?.takeIf(String::isNotEmpty) ?: it.coverUrl
            // Scores of zero, below zero or null all become 0.0, and an empty highlight becomes
            // null.
            JalriZaHero(
                vodId = it.vodId,
                coverUrl = resolveUrl(raw, origin),
                title = it.title,
                subtitle = it.subtitle,
                score = it.displayScore?.takeIf { score -> score > 0.0 } ?: 0.0,
                typeName = it.typeName,
                highlight = it.highlight?.takeIf(String::isNotEmpty),
                quotes = it.quotes.orEmpty(),
                isTellaTo = it.isTellaTo == true
            )
        }
    }

    /**
     * Maps one listing video and reads the origin on each call, so a long list reads the holder
     * once per item.
     */
    fun toVideo(dto: JalriZaVideoDto): JalriZaVideo {
        // Same placeholder origin rule as `toHero`.
        val origin = OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
        // The rank info, when present, is turned into one display label from its category and
        // position; a null `isFollowed` counts as not followed.
        return JalriZaVideo(
            id = dto.id,
            coverUrl = resolveUrl(dto.coverUrl, origin),
            title = dto.title,
            score = dto.displayScore?.takeIf { it > 0.0 } ?: 0.0,
            highlight = dto.highlight?.takeIf(String::isNotEmpty),
            rankInfo = dto.rankInfo?.let { "${it.category}第${it.position}名" },
            categoryTag = dto.typeName?.takeIf(String::isNotEmpty),
            year = dto.year.orEmpty(),
            area = dto.area.orEmpty(),
            actors = dto.actors?.takeIf(String::isNotEmpty),
            quote = dto.quote?.takeIf(String::isNotEmpty),
            isFollowed = dto.isFollowed ?: false,
            isTellaTo = dto.isTellaTo == true
        )
    }

    // ── Playlist / collection ─────────────────────────────────────────────

    fun toPlaylistSquarePage(dto: PlaylistSquarePageDto): PlaylistSquarePage {
        // Reading the origin once keeps every banner, card and preview URL in this page on the
        // same origin, even if the holder changes mid-mapping.
        val origin = OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
        // The page model is a Java class: arguments go by position (banners, themes,
        // defaultThemeId, themeCards, categories, defaultCategoryId, playlists) as ArrayLists.
        return PlaylistSquarePage(
            ArrayList(dto.banners.map { b ->
                PlaylistSquareBanner(b.id, resolveUrl(b.imageUrl, origin), b.title, b.subtitle.orEmpty(), toPlaylistAction(b))
            }),
            toTags(dto.themes),
            dto.defaultThemeId,
            ArrayList(dto.themeCards.map { toThemeCard(it, origin) }),
            toTags(dto.categories),
            dto.defaultCategoryId,
            ArrayList(dto.categoryPlaylists.map { toPlaylistItem(it, origin) })
        )
    }

    /**
     * Builds the playlist header and its movie list, using one origin for every URL in the result.
     */
    fun toPlaylistDetailPage(dto: PlaylistDetailDto): PlaylistDetailPage {
        // Same placeholder origin rule as the other page builders.
        val origin = OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
        // The nested playlist object is read without a null check, so the DTO must always carry
        // one.
        val p = dto.playlist
        // Missing covers become empty strings, which `resolveUrl` returns unchanged. The
        // horizontal cover is only resolved when non-blank, so a blank value yields "" rather than
        // the bare origin.
        return PlaylistDetailPage(
            playlist = PlaylistDetail(
                id = p.id,
                title = p.title,
                coverUrl = resolveUrl(p.coverUrl.orEmpty(), origin),
                blurb = p.blurb.orEmpty(),
                movieCount = p.movieCount,
                collectCount = p.collectCount,
                isCollected = p.isCollected
            ),
            items = dto.movies.map { m ->
                DetailItem(
                    id = m.id,
                    title = m.title,
                    coverUrl = resolveUrl(m.coverUrl.orEmpty(), origin),
                    blurb = m.blurb.orEmpty(),
                    typeName = m.typeName.orEmpty(),
                    year = m.year.orEmpty(),
                    area = m.area.orEmpty(),
                    displayScore = m.displayScore?.takeIf { it > 0 } ?: 0.0,
                    isVip = m.isVip ?: false,
                    actors = m.actors.orEmpty(),
                    tags = m.tags.orEmpty(),
                    followCount = m.followCount ?: 0,
                    isFollowed = m.isFollowed ?: false,
                    coverUrlHorizontal = m.coverUrlHorizontal?.takeIf(String::isNotBlank)?.let { resolveUrl(it, origin) }.orEmpty(),
                    isTellaTo = m.isTellaTo == true
                )
            }
        )
    }

    /**
     * Unparseable video or playlist ids and empty web URLs all fall back to `NoneState.INSTANCE`,
     * making the banner inert instead of throwing.
     */
    private fun toPlaylistAction(dto: PlaylistBannerDto): PlaylistAction = when (dto.actionType) {
        "videoDetail" -> dto.actionData.vodId?.toLongOrNull()?.let { VideoKey(it) } ?: NoneState.INSTANCE
        "playlistDetail" -> dto.actionData.playlistId?.toLongOrNull()?.let { PlaylistDetailKey(it) } ?: NoneState.INSTANCE
        "category" -> CategoryAction(dto.actionData.typeId?.toIntOrNull())
        "webView" -> dto.actionData.url?.takeIf(String::isNotEmpty)?.let { WebViewAction(it) } ?: NoneState.INSTANCE
        else -> NoneState.INSTANCE
    }

    /**
     * Uses the origin the caller passes in, so it must be given the value read by the page
     * builder.
     */
    fun toPlaylistItem(dto: PlaylistItemDto, origin: String) = PlaylistItem(
        id = dto.id,
        title = dto.title,
        movieCount = dto.movieCount,
        collectCount = dto.collectCount,
        isCollected = dto.isCollected,
        previewMovies = dto.previewMovies.map { toPreviewMovie(it, origin) }
    )

    /**
     * Every cover in the collage is resolved separately, in server order.
     */
    fun toThemeCard(dto: PlaylistThemeCardDto, origin: String) = PlaylistThemeCard(
        id = dto.id,
        title = dto.title,
        coverUrls = dto.coverUrls.map { resolveUrl(it, origin) },
        movieCount = dto.movieCount,
        collectCount = dto.collectCount,
        isCollected = dto.isCollected,
        previewMovies = dto.previewMovies.map { toPreviewMovie(it, origin) }
    )

    /**
     * Non-positive or missing scores become 0.0, matching the listing and detail mappers.
     */
    private fun toPreviewMovie(dto: PlaylistPreviewMovieDto, origin: String) = MovieEntry(
        id = dto.id,
        coverUrl = resolveUrl(dto.coverUrl, origin),
        title = dto.title,
        score = dto.displayScore?.takeIf { it > 0 } ?: 0.0,
        isVip = dto.isVip,
        isTellaTo = dto.isTellaTo == true
    )

    /**
     * Areas and years with empty names are dropped; order is otherwise kept.
     */
    fun toFilterOptions(dto: JalriZaFiltersDto): JalriZaFilters = JalriZaFilters(
        ArrayList(dto.areas.mapNotNull { it.name.takeIf(String::isNotEmpty) }),
        ArrayList(dto.years.mapNotNull { it.name.takeIf(String::isNotEmpty) })
    )

    /**
     * Without pagination data both page and totalPages equal `fallbackSize`, so `hasMore` is
     * false. With page 2 of 5 it is true, and with page 5 of 5 it is false.
     */
    fun toPage(items: ArrayList<JalriZaVideo>, dto: JalriZaPaginationDto?, fallbackSize: Int): JalriZaPage {
        // When `dto` is present but its page is null, the fallback is used for the page alone.
        val page = dto?.page ?: fallbackSize
        // The total falls back to the number of items in hand when the server omits it.
        val totalPages = dto?.totalPages ?: fallbackSize
        // Java model: items, page, hasMore, total by position.
        return JalriZaPage(
            items,
            page,
            page < totalPages,
            dto?.total ?: items.size
        )
    }

    /** [toPage] for items of any kind, with the same fallback to [requestPage]. */
    fun <T> toPage(items: List<T>, pagination: JalriZaPaginationDto?, requestPage: Int): PageResult<T> {
        // Same rule as the other overload: page 3 of 4 gives hasMore true, and a missing
        // totalPages compares the page against `requestPage`.
        val page = pagination?.page ?: requestPage
        return PageResult(items, page, page < (pagination?.totalPages ?: requestPage), pagination?.total ?: items.size)
    }

    /**
     * Empty covers and descriptions become null; every playlist is kept.
     */
    fun toPlaylists(dtos: List<JalriZaPlaylistDto>): ArrayList<JalriZaPlaylist> =
        ArrayList(dtos.map { JalriZaPlaylist(it.playlistId, it.title, it.cover?.takeIf(String::isNotEmpty), it.description?.takeIf(String::isNotEmpty), it.vodCount) })

    /**
     * One theme per DTO, name and count copied as given.
     */
    fun toThemes(dtos: List<JalriZaThemeDto>): ArrayList<JalriZaTheme> =
        ArrayList(dtos.map { JalriZaTheme(it.name, it.count) })

    /**
     * Actors with empty names are dropped.
     */
    fun toActorItems(dtos: List<JalriZaActorDto>): ArrayList<JalriZaActor> =
        ArrayList(dtos.filter { it.name.isNotEmpty() }.map { JalriZaActor(it.name) })

    /**
     * Tags with empty names are dropped, which also filters the playlist square's themes and
     * categories.
     */
    fun toTags(dtos: List<PlaylistTagDto>): ArrayList<PlaylistTag> =
        ArrayList(dtos.filter { it.name.isNotEmpty() }.map { PlaylistTag(it.id, it.name) })

    // ── My Collection Screen ──────────────────────────────────────────────

    fun toCollectionItem(dto: MyCollectionItemDto, watch: WatchHistoryRecord?): MyCollectionVideoRow {
        // Progress exists only when the duration is positive. For example, 45,000 ms of 90,000 ms
        // gives 50; a position at or past the end is capped at 99, and a negative one is raised to
        // 0.
        val progressPct = watch?.durationMs?.takeIf { it > 0 }?.let { dur ->
            (watch.positionMs.toDouble() / dur * 100).toInt().coerceIn(0, 99)
        }
        // No history, or a zero or missing duration, yields `NoProgress`; otherwise a blank
        // episode name is passed as null.
        val progress = if (progressPct == null) NoProgress
            else WatchedProgress(watch?.episodeName?.takeIf { it.isNotBlank() }, progressPct)
        // The reservation and collection mappers produce the same row type and differ only in how
        // remarks and progress are filled.
        return MyCollectionVideoRow(
            videoId = dto.videoId, title = dto.title, coverUrl = dto.coverUrl,
            remarks = dto.remarks.orEmpty(), progress = progress, isTellaTo = dto.isTellaTo == true
        )
    }

}
