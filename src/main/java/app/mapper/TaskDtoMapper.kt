/*
 * Turns the task-center transfer objects for the user profile, task center, level, event and
 * history pages into core model objects. Most counts, amounts and timestamps are clamped to zero
 * or above, and text fields go through orEmpty, so the models get no null text and none of those
 * values are negative. String state codes become enum values. Most mappings fall back to a default
 * for an unknown code, but history records with an unknown type are dropped. The task center and
 * level mappings share toUserProfile, and only the task center mapping reads OriginHolder, once
 * per call, to resolve icon strings.
 */
package app.mapper

import com.pelrarix.bwandroidvideo.core.model.taskcenter.CheckInData
import com.pelrarix.bwandroidvideo.core.model.taskcenter.CheckInDay
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskState
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventMovie
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventPageData
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventRank
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventStage
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventStageState
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryPageData
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryRecord
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryRecordType
import com.pelrarix.bwandroidvideo.core.model.taskcenter.LevelAchievement
import com.pelrarix.bwandroidvideo.core.model.taskcenter.LevelBenefit
import com.pelrarix.bwandroidvideo.core.model.taskcenter.LevelPageData
import com.pelrarix.bwandroidvideo.core.model.taskcenter.LimitedBanner
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallPreviewItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskAssets
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterPageData
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskIconContent
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskUserProfile
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskCenterPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskEventPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskHistoryPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskLevelPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskUserProfileDto
import app.session2.OriginHolder

/**
 * Task DTO → 核心业务模型映射。
 */
object TaskDtoMapper {

    /**
     * A null DTO is accepted and yields a profile with empty strings, zero numbers and isVip
     * false. isVip is true only when the DTO value equals true, so a null flag counts as false.
     */
    fun toUserProfile(dto: TaskUserProfileDto?): TaskUserProfile {
        // The null default comes before the clamp, so a missing level and a level of -3 both end
        // up as 0.
        val levelJ = dto?.level ?: 0
        val expJ = dto?.exp ?: 0
        val nextJ = dto?.nextLevelExp ?: 0
        return TaskUserProfile(
            nickname = dto?.nickname.orEmpty(),
            avatarUrl = dto?.avatarUrl.orEmpty(),
            avatarLetter = dto?.avatarLetter.orEmpty(),
            level = levelJ.coerceAtLeast(0),
            exp = expJ.coerceAtLeast(0),
            nextLevelExp = nextJ.coerceAtLeast(0),
            isVip = dto?.isVip == true,
            vipExpireAt = (dto?.vipExpireAt ?: 0L).coerceAtLeast(0L),
        )
    }

    /**
     * Maps [TaskCenterPageDto] to [TaskCenterPageData].
     * Uses [OriginHolder.origin] for icon URL resolution, falling back to an invalid origin when it is not set.
     */
    fun toTaskCenterPage(dto: TaskCenterPageDto): TaskCenterPageData {
        // The origin is read once and passed to every icon parse on this page, so all icons in one
        // result use the same origin value.
        val origin = OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
        val user = toUserProfile(dto.user)
        val assets = dto.assets
        // Each asset counter defaults to 0 when the assets block is null and is then clamped, so
        // coins of -5 map to 0.
        val coins = (assets?.coins ?: 0).coerceAtLeast(0)
        val growth = (assets?.growth ?: 0).coerceAtLeast(0)
        val couponsN = (assets?.coupons ?: 0).coerceAtLeast(0)
        val deltaN = (assets?.todayGrowthDelta ?: 0).coerceAtLeast(0)
        val assetsCore = TaskAssets(
            coins = coins,
            growth = growth,
            coupons = couponsN,
            todayGrowthDelta = deltaN,
        )
        val check = dto.checkIn
        val consec = (check?.consecutiveDays ?: 0).coerceAtLeast(0)
        // A missing check-in block gives an empty day list. Only each day's label and coin reward
        // are normalized, and its done, today, locked and big-prize flags are copied as given.
        val dayList = (check?.days ?: emptyList()).map { day ->
            CheckInDay(
                label = day.label.orEmpty(),
                coinReward = day.coinReward.coerceAtLeast(0),
                isDone = day.isDone,
                isToday = day.isToday,
                isLocked = day.isLocked,
                isBigPrize = day.isBigPrize,
            )
        }
        // todayClaimed is false when the check-in block is absent.
        val claimedToday = check?.todayClaimed ?: false
        val todayCoins = (check?.todayRewardCoins ?: 0).coerceAtLeast(0)
        val tomorrowCoins = (check?.tomorrowRewardCoins ?: 0).coerceAtLeast(0)
        val checkIn = CheckInData(
            consecutiveDays = consec,
            days = dayList,
            todayClaimed = claimedToday,
            todayRewardCoins = todayCoins,
            tomorrowRewardCoins = tomorrowCoins,
        )
        // A banner is kept only when its id is positive. A banner with id 0 or below, or no banner
        // at all, maps to null.
        val limitedBanner = dto.limitedBanner?.takeIf { it.id > 0 }?.let { banner ->
            LimitedBanner(
                id = banner.id,
                label = banner.label.orEmpty(),
                title = banner.title.orEmpty(),
                subtitle = banner.subtitle.orEmpty(),
                endAt = banner.endAt.coerceAtLeast(0L),
            )
        }
        // The state code "done" maps to DONE and "claimable" maps to CLAIMABLE. Any other code,
        // including null, becomes IN_PROGRESS. Progress and total are clamped separately and not
        // checked against each other.
        val dailyTasks = dto.dailyTasks.map { d ->
            DailyTaskItem(
                id = d.id,
                icon = TaskIconContent.parse(d.icon.orEmpty(), origin),
                title = d.title.orEmpty(),
                subtitle = d.subtitle.orEmpty(),
                progress = d.progress.coerceAtLeast(0),
                total = d.total.coerceAtLeast(0),
                unit = d.unit.orEmpty(),
                rewardCoins = d.rewardCoins.coerceAtLeast(0),
                actionText = d.actionText.orEmpty(),
                state = when (d.state) {
                    "done" -> DailyTaskState.DONE
                    "claimable" -> DailyTaskState.CLAIMABLE
                    else -> DailyTaskState.IN_PROGRESS
                },
                progressSource = d.progressSource.orEmpty(),
            )
        }
        // A missing or blank goodsType becomes "virtual". Because ifBlank treats whitespace as
        // blank, a value of "  " also gives "virtual".
        val mall = dto.mallPreview.map { m ->
            MallPreviewItem(
                id = m.id,
                icon = TaskIconContent.parse(m.icon.orEmpty(), origin),
                name = m.name.orEmpty(),
                cost = m.cost.coerceAtLeast(0),
                tag = m.tag.orEmpty(),
                goodsType = m.goodsType.orEmpty().ifBlank { "virtual" },
                adUnlockCount = m.adUnlockCount.coerceAtLeast(0),
            )
        }
        return TaskCenterPageData(
            user = user,
            assets = assetsCore,
            checkIn = checkIn,
            limitedBanner = limitedBanner,
            dailyTasks = dailyTasks,
            mallPreview = mall,
        )
    }

    /**
     * The user comes from toUserProfile, the same as on the task center page. Benefit item lists
     * pass through unchanged, and achievement icons stay plain strings without origin resolution.
     */
    fun toLevelPage(dto: TaskLevelPageDto): LevelPageData {
        val user = toUserProfile(dto.user)
        val benefits = dto.benefits.map { b ->
            LevelBenefit(
                level = b.level.coerceAtLeast(0),
                title = b.title.orEmpty(),
                items = b.items,
                isCurrent = b.isCurrent,
                isNext = b.isNext,
            )
        }
        val achievements = dto.achievements.map { a ->
            LevelAchievement(
                id = a.id,
                icon = a.icon.orEmpty(),
                name = a.name.orEmpty(),
                subtitle = a.subtitle.orEmpty(),
                progress = a.progress.coerceAtLeast(0),
                total = a.total.coerceAtLeast(0),
                isAchieved = a.isAchieved,
            )
        }
        return LevelPageData(
            user = user,
            benefits = benefits,
            achievements = achievements,
        )
    }

    /**
     * The stage code "done" maps to DONE and "active" maps to ACTIVE. Any other code, including
     * null, falls back to LOCK.
     */
    fun toEventPage(dto: TaskEventPageDto): EventPageData {
        val stages = dto.stages.map { s ->
            EventStage(
                minMinutes = s.minMinutes.coerceAtLeast(0),
                reward = s.reward.orEmpty(),
                state = when (s.state) {
                    "done" -> EventStageState.DONE
                    "active" -> EventStageState.ACTIVE
                    else -> EventStageState.LOCK
                },
            )
        }
        // Movie fields are only run through orEmpty, and duration stays text.
        val movies = dto.movies.map { m ->
            EventMovie(
                id = m.id,
                title = m.title.orEmpty(),
                tag = m.tag.orEmpty(),
                duration = m.duration.orEmpty(),
            )
        }
        // Rank positions and minutes are clamped at 0, so a negative rank from the DTO reads as 0.
        val ranks = dto.ranks.map { r ->
            EventRank(
                rank = r.rank.coerceAtLeast(0),
                nickname = r.nickname.orEmpty(),
                minutes = r.minutes.coerceAtLeast(0),
                reward = r.reward.orEmpty(),
            )
        }
        // The rules list passes through unchanged. endAt, myWatchedMinutes and myRank are clamped
        // at 0.
        return EventPageData(
            badgeText = dto.badgeText.orEmpty(),
            title = dto.title.orEmpty(),
            subtitle = dto.subtitle.orEmpty(),
            description = dto.description.orEmpty(),
            endAt = dto.endAt.coerceAtLeast(0L),
            myWatchedMinutes = dto.myWatchedMinutes.coerceAtLeast(0),
            stages = stages,
            movies = movies,
            ranks = ranks,
            myRank = dto.myRank.coerceAtLeast(0),
            rules = dto.rules,
        )
    }

    /**
     * The three totals come from the DTO after clamping and are not derived from the records list.
     */
    fun toHistoryPage(dto: TaskHistoryPageDto): HistoryPageData {
        val currentCoins = dto.currentCoins.coerceAtLeast(0)
        val monthIncome = dto.monthIncome.coerceAtLeast(0)
        val monthExpense = dto.monthExpense.coerceAtLeast(0)
        // mapNotNull with the labeled return drops any record whose type is neither "income" nor
        // "expense". For example, records typed income, refund and expense yield two history
        // records.
        val records = dto.records.mapNotNull { r ->
            val type = when (r.type) {
                "income" -> HistoryRecordType.INCOME
                "expense" -> HistoryRecordType.EXPENSE
                else -> return@mapNotNull null
            }
            // amount is clamped at 0, so the direction of a record comes only from its type, not
            // from the sign of the amount.
            HistoryRecord(
                id = r.id,
                type = type,
                category = r.category.orEmpty(),
                whenText = r.`when`.orEmpty(),
                amount = r.amount.coerceAtLeast(0),
            )
        }
        return HistoryPageData(
            currentCoins = currentCoins,
            monthIncome = monthIncome,
            monthExpense = monthExpense,
            records = records,
        )
    }
}
