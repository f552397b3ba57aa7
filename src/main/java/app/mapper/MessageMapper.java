/*
 * Converts paged broadcast and interaction message payloads, and category summaries, into model
 * objects. Each method walks its DTO list once in source order. Along the way it replaces missing
 * text with "", clamps negative counts and timestamps, and resolves relative image paths against
 * the shared OriginHolder.origin. That origin is read at mapping time, so changing it affects only
 * later mappings. Interaction items with an unknown type are dropped, as are categories with an
 * empty key or no resolvable entry type. The methods share no other state and can be called in any
 * order.
 */
package app.mapper;

import kotlin.collections.CollectionsKt;

import app.session2.OriginHolder;

import com.pelrarix.bwandroidvideo.core.model.message.BroadcastMessageItem;
import com.pelrarix.bwandroidvideo.core.model.message.BroadcastSender;
import com.pelrarix.bwandroidvideo.core.model.message.InteractionMessageItem;
import com.pelrarix.bwandroidvideo.core.model.message.MessageActor;
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategoryKey;
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary;
import com.pelrarix.bwandroidvideo.core.model.message.MessageEntryType;
import com.pelrarix.bwandroidvideo.core.model.message.MessagePage;
import com.pelrarix.bwandroidvideo.core.model.message.MessageTarget;
import com.pelrarix.bwandroidvideo.core.model.message.MessageTargetType;
import com.pelrarix.bwandroidvideo.data.dto.message.MessageActorDto;
import com.pelrarix.bwandroidvideo.data.dto.message.MessageBroadcastItemDto;
import com.pelrarix.bwandroidvideo.data.dto.message.MessageBroadcastPageDto;
import com.pelrarix.bwandroidvideo.data.dto.message.MessageCategoryDto;
import com.pelrarix.bwandroidvideo.data.dto.message.MessageInteractionItemDto;
import com.pelrarix.bwandroidvideo.data.dto.message.MessageInteractionPageDto;
import com.pelrarix.bwandroidvideo.data.dto.message.MessageLatestDto;
import com.pelrarix.bwandroidvideo.data.dto.message.MessageSenderDto;
import com.pelrarix.bwandroidvideo.data.dto.message.MessageSummaryDto;
import com.pelrarix.bwandroidvideo.data.dto.message.MessageTargetDto;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Converts message DTOs into models. Missing text fields become "". Relative image paths are
 * prefixed with OriginHolder.origin, and a placeholder origin is used when that is null.
 */
public abstract class MessageMapper
{
    /**
     * Maps every broadcast item without filtering, so the result list matches page.getList() in
     * size and order. The page number is clamped to at least 1 and the total to at least 0, so a
     * page of 0 and a total of -3 become 1 and 0.
     */
    public static MessagePage<BroadcastMessageItem> mapBroadcastPage(MessageBroadcastPageDto page)
    {
        Iterable<MessageBroadcastItemDto> broadcastItemBuilder = (Iterable) page.getList();
        // Presized to the source list's size when it is a Collection, otherwise to 10.
        ArrayList itemsBuilder = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(broadcastItemBuilder, 10));
        for (MessageBroadcastItemDto item : broadcastItemBuilder)
        {
            long id = item.getId();
            String category = item.getCategory();
            category = category == null ? "" : category;
            String title = item.getTitle();
            title = title == null ? "" : title;
            String contentText = item.getContentText();
            contentText = contentText == null ? "" : contentText;
            String contentHtml = item.getContentHtml();
            contentHtml = contentHtml == null ? "" : contentHtml;
            String coverUrl = item.getCoverUrl();
            // Cover normalization: a null or blank value becomes null here and then "" below.
            // Otherwise it is trimmed, and a relative path such as "/img/a.png" is prefixed with
            // the origin, or with the placeholder origin when none is set.
            if (coverUrl != null)
            {
                if (StringsKt.isBlank(coverUrl))
                {
                    coverUrl = null;
                }
                if (coverUrl != null)
                {
                    // Relative paths are resolved against the service origin
                    coverUrl = StringsKt.trim(coverUrl).toString();
                    if (coverUrl == null)
                    {
                        coverUrl = "";
                    }
                    if (coverUrl.length() == 0)
                    {
                        coverUrl = "";
                    }
                    else if (!StringsKt.startsWith(coverUrl, "http://", false) && !StringsKt.startsWith(coverUrl, "https://", false))
                    {
                        String base = OriginHolder.origin;
                        coverUrl = (base == null ? "http://service-origin-unavailable.invalid" : base).concat(coverUrl);
                    }
                }
            }
            else
            {
                coverUrl = null;
            }
            // Unlike the sender avatar, the cover is never null in the model. A missing or blank
            // cover becomes "".
            coverUrl = coverUrl == null ? "" : coverUrl;
            MessageSenderDto sender = item.getSender();
            BroadcastSender mappedSender = null;
            // A missing sender gives a null BroadcastSender, not one filled with empty fields.
            if (sender != null)
            {
                String name = sender.getName();
                name = name == null ? "" : name;
                String avatar = sender.getAvatar();
                // A null or blank avatar stays null in the sender. Only a non-blank value is
                // trimmed and, if relative, resolved against the origin.
                if (avatar != null)
                {
                    if (StringsKt.isBlank(avatar))
                    {
                        avatar = null;
                    }
                    if (avatar != null)
                    {
                        avatar = StringsKt.trim(avatar).toString();
                        if (avatar == null)
                        {
                            avatar = "";
                        }
                        if (avatar.length() == 0)
                        {
                            avatar = "";
                        }
                        else if (!StringsKt.startsWith(avatar, "http://", false) && !StringsKt.startsWith(avatar, "https://", false))
                        {
                            String base = OriginHolder.origin;
                            avatar = (base == null ? "http://service-origin-unavailable.invalid" : base).concat(avatar);
                        }
                    }
                }
                boolean verified = sender.isVerified();
                // The verification icon follows the same rules. It also keeps the trimmed value
                // when it is already absolute, so surrounding spaces are removed in every
                // non-blank case.
                String iconUrl = sender.getVerificationIcon();
                if (iconUrl != null)
                {
                    if (StringsKt.isBlank(iconUrl))
                    {
                        iconUrl = null;
                    }
                    if (iconUrl != null)
                    {
                        String trimmedIcon = StringsKt.trim(iconUrl).toString();
                        if (trimmedIcon == null)
                        {
                            trimmedIcon = "";
                        }
                        if (trimmedIcon.length() == 0)
                        {
                            iconUrl = "";
                        }
                        else if (!StringsKt.startsWith(trimmedIcon, "http://", false) && !StringsKt.startsWith(trimmedIcon, "https://", false))
                        {
                            String base = OriginHolder.origin;
                            iconUrl = (base == null ? "http://service-origin-unavailable.invalid" : base).concat(trimmedIcon);
                        }
                        else
                        {
                            iconUrl = trimmedIcon;
                        }
                    }
                }
                String color = sender.getVerificationColor();
                // A blank color is passed as null. A non-blank color is passed through unchanged
                // and untrimmed.
                color = (color != null && !StringsKt.isBlank(color)) ? color : null;
                mappedSender = new BroadcastSender(name, avatar, verified, iconUrl, color);
            }
            // Negative creation times are clamped to 0, and all other values pass through
            // unchanged.
            long createdAt = kotlin.ranges.RangesKt.coerceAtLeast(item.getCreatedAt(), 0L);
            boolean read = item.isRead();
            itemsBuilder.add(new BroadcastMessageItem(id, category, title, contentText, contentHtml, coverUrl, mappedSender, createdAt, read));
        }
        return new MessagePage(
                itemsBuilder,
                page.getHasMore(),
                page.getPage() < 1 ? 1 : page.getPage(),
                page.getTotal() < 0 ? 0 : page.getTotal()
        );
    }

    /**
     * Maps interaction items, skipping any whose raw type does not resolve to a
     * MessageCategoryKey, so the result can be shorter than the source list. The page number and
     * total are clamped the same way as for broadcast pages.
     */
    public static MessagePage<InteractionMessageItem> mapInteractionPage(MessageInteractionPageDto page)
    {
        Iterable<MessageInteractionItemDto> iterable = (Iterable) page.getList();
        ArrayList success = new ArrayList<>();
        Iterator<MessageInteractionItemDto> iterator = iterable.iterator();
        while (iterator.hasNext())
        {
            MessageInteractionItemDto interItem = iterator.next();
            // The resolved key is both the keep-or-drop test and the category stored in the mapped
            // item.
            MessageCategoryKey key = MessageCategoryKey.Companion.fromRaw(interItem.getType());
            InteractionMessageItem mapped;
            if (key != null)
            {
                long id = interItem.getId();
                String subType = interItem.getSubType();
                subType = subType != null ? subType : "";
                MessageActorDto actor = interItem.getActor();
                // A missing actor still produces a MessageActor with userId 0, empty strings and
                // false flags, so the model never holds a null actor.
                long userId = actor != null ? actor.getUserId() : 0L;
                String nickname;
                if (actor != null)
                {
                    nickname = actor.getNickname();
                }
                else
                {
                    nickname = null;
                }
                nickname = nickname == null ? "" : nickname;
                String avatar;
                if (actor != null)
                {
                    avatar = actor.getAvatar();
                    if (avatar != null)
                    {
                        if (StringsKt.isBlank(avatar))
                        {
                            avatar = null;
                        }
                        if (avatar != null)
                        {
                            avatar = StringsKt.trim(avatar).toString();
                            if (avatar == null)
                            {
                                avatar = "";
                            }
                            if (avatar.length() == 0)
                            {
                                avatar = "";
                            }
                            else if (!StringsKt.startsWith(avatar, "http://", false) && !StringsKt.startsWith(avatar, "https://", false))
                            {
                                String base = OriginHolder.origin;
                                if (base == null)
                                {
                                    base = "http://service-origin-unavailable.invalid";
                                }
                                avatar = base.concat(avatar);
                            }
                        }
                    }
                    else
                    {
                        avatar = null;
                    }
                }
                else
                {
                    avatar = null;
                }
                // A missing or blank avatar becomes "" here, whereas a broadcast sender's avatar
                // stays null.
                avatar = avatar == null ? "" : avatar;
                boolean vip = actor != null ? actor.isVip() : false;
                String vipLevelName;
                if (actor != null)
                {
                    vipLevelName = actor.getVipLevelName();
                }
                else
                {
                    vipLevelName = null;
                }
                vipLevelName = vipLevelName == null ? "" : vipLevelName;
                boolean verified = actor != null ? actor.isVerified() : false;
                MessageActor messageActor = new MessageActor(userId, nickname, avatar, vip, vipLevelName, verified);
                String actionText = interItem.getActionText();
                if (actionText == null)
                {
                    actionText = "";
                }
                MessageTargetDto target = interItem.getTarget();
                MessageTarget messageTarget = null;
                // A missing target gives a null MessageTarget. When a target is present, its type
                // comes from fromRaw and is stored as returned.
                if (target != null)
                {
                    MessageTargetType targetType = MessageTargetType.Companion.fromRaw(target.getType());
                    long id1 = target.getId();
                    Long videoId = target.getVideoId();
                    // A video id of 0 or below counts as absent, so 0 becomes null while 42 stays
                    // 42.
                    videoId = videoId != null && videoId.longValue() > 0L ? videoId : null;
                    String videoTitle = target.getVideoTitle();
                    videoTitle = videoTitle == null ? "" : videoTitle;
                    String contentPreview = target.getContentPreview();
                    contentPreview = contentPreview == null ? "" : contentPreview;
                    messageTarget = new MessageTarget(
                            targetType,
                            id1,
                            videoId,
                            videoTitle,
                            contentPreview
                    );
                }
                long createdAt = kotlin.ranges.RangesKt.coerceAtLeast(interItem.getCreatedAt(), 0L);
                boolean read = interItem.isRead();
                mapped = new InteractionMessageItem(id, key, subType, messageActor, actionText, messageTarget, createdAt, read);
            }
            else
            {
                mapped = null;
            }
            if (mapped != null)
            {
                success.add(mapped);
            }
        }
        boolean hasMore = page.getHasMore();
        int pagedata = page.getPage() < 1 ? 1 : page.getPage();
        // Uses the same clamping as broadcast pages: a total of -1 becomes 0, and a page of 0
        // becomes 1.
        int totaldata = page.getTotal() >= 0 ? page.getTotal() : 0;
        return new MessagePage<>(success, hasMore, pagedata, totaldata);
    }

    /**
     * Builds category summaries and drops any category whose key is null or empty. The entry type
     * comes from the DTO or, failing that, from the key. Categories where neither resolves are
     * dropped as well, and the output keeps source order.
     */
    public static ArrayList<MessageCategorySummary> mapCategorySummaries(MessageSummaryDto summaryDto)
    {
        Iterable<MessageCategoryDto> categories = (Iterable) summaryDto.getCategories();
        ArrayList success = new ArrayList<>();
        for (MessageCategoryDto category : categories)
        {
            String key = category.getKey();
            if (key == null)
            {
                key = "";
            }
            MessageCategorySummary mapped = null;
            if (key.length() != 0)
            {
                MessageEntryType entryType = MessageEntryType.Companion.fromRaw(category.getEntryType());
                // An explicit entry type from the DTO takes precedence. The key is consulted only
                // when that raw value does not resolve.
                if (entryType == null)
                {
                    // Without an explicit entry type, derive it from the category key
                    MessageCategoryKey categoryKey = MessageCategoryKey.Companion.fromRaw(key);
                    if (categoryKey != null)
                    {
                        // A recognized key that reports isInteraction gives INTERACTION, and every
                        // other recognized key gives BROADCAST. An unrecognized key leaves
                        // entryType null, which skips the category.
                        if (categoryKey.isInteraction())
                        {
                            entryType = MessageEntryType.INTERACTION;
                        }
                        else
                        {
                            entryType = MessageEntryType.BROADCAST;
                        }
                    }
                }
                if (entryType != null)
                {
                    String title = category.getTitle();
                    if (title == null)
                    {
                        title = "";
                    }
                    int unreadCount = category.getUnreadCount();
                    // Negative unread and total counts are clamped to 0 independently, so unread
                    // -2 with total 7 becomes 0 and 7.
                    if (unreadCount < 0)
                    {
                        unreadCount = 0;
                    }
                    int totalCount = category.getTotalCount();
                    if (totalCount < 0)
                    {
                        totalCount = 0;
                    }
                    MessageLatestDto latest = category.getLatest();
                    String latestPre;
                    // A missing latest entry yields an empty preview and a time of 0. A negative
                    // creation time is also raised to 0.
                    if (latest != null)
                    {
                        latestPre = latest.getPreview();
                    }
                    else
                    {
                        latestPre = null;
                    }
                    if (latestPre == null)
                    {
                        latestPre = "";
                    }
                    MessageLatestDto latest2 = category.getLatest();
                    long latestAt = latest2 != null ? latest2.getCreatedAt() : 0L;
                    long latestTime = kotlin.ranges.RangesKt.coerceAtLeast(latestAt, 0L);
                    String coverUrl2 = category.getAvatar();
                    // The category avatar stays null when absent or blank. Otherwise it is trimmed
                    // and, if relative, resolved against the origin, as for broadcast covers.
                    if (coverUrl2 != null)
                    {
                        if (StringsKt.isBlank(coverUrl2))
                        {
                            coverUrl2 = null;
                        }
                        if (coverUrl2 != null)
                        {
                            coverUrl2 = StringsKt.trim(coverUrl2).toString();
                            if (coverUrl2 == null)
                            {
                                coverUrl2 = "";
                            }
                            if (coverUrl2.length() == 0)
                            {
                                coverUrl2 = "";
                            }
                            else if (!StringsKt.startsWith(coverUrl2, "http://", false) && !StringsKt.startsWith(coverUrl2, "https://", false))
                            {
                                String base = OriginHolder.origin;
                                coverUrl2 = (base == null ? "http://service-origin-unavailable.invalid" : base).concat(coverUrl2);
                            }
                        }
                    }
                    else
                    {
                        coverUrl2 = null;
                    }
                    boolean verified = category.isVerified();
                    String coverUrl3 = category.getVerificationIcon();
                    // The verification icon uses the same rules as the sender icon: null when
                    // absent or blank, trimmed otherwise, with the origin prefixed only to
                    // relative paths.
                    if (coverUrl3 != null)
                    {
                        if (StringsKt.isBlank(coverUrl3))
                        {
                            coverUrl3 = null;
                        }
                        if (coverUrl3 != null)
                        {
                            String trimmedIcon = StringsKt.trim(coverUrl3).toString();
                            if (trimmedIcon == null)
                            {
                                trimmedIcon = "";
                            }
                            if (trimmedIcon.length() == 0)
                            {
                                coverUrl3 = "";
                            }
                            else if (!StringsKt.startsWith(trimmedIcon, "http://", false) && !StringsKt.startsWith(trimmedIcon, "https://", false))
                            {
                                String base = OriginHolder.origin;
                                coverUrl3 = (base == null ? "http://service-origin-unavailable.invalid" : base).concat(trimmedIcon);
                            }
                            else
                            {
                                coverUrl3 = trimmedIcon;
                            }
                        }
                    }
                    else
                    {
                        coverUrl3 = null;
                    }
                    String verColor = category.getVerificationColor();
                    verColor = (verColor != null && !StringsKt.isBlank(verColor)) ? verColor : null;
                    mapped = new MessageCategorySummary(
                            key,
                            entryType,
                            title,
                            unreadCount,
                            totalCount,
                            latestPre,
                            latestTime,
                            coverUrl2,
                            verified,
                            coverUrl3,
                            verColor
                    );
                }
            }
            if (mapped != null)
            {
                success.add(mapped);
            }
        }
        return success;
    }
}
