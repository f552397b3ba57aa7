/*
 * Builds two lookup tables once, when the class loads, turning enum ordinals into small case
 * numbers. RecommendStyle constants map to 1 through 27 in the listed order, from AD_IMAGE to
 * AD_FEED. NavRowsStyle maps LIST to 1 and ENTRY to 2. Any constant not listed keeps the array
 * default of 0, so a lookup never fails for a present constant.
 */
package app.home;

import com.pelrarix.bwandroidvideo.core.model.NavRowsStyle;
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle;

public abstract class StyleSwitchMaps {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$RecommendStyle;
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$NavRowsStyle;

    static {
        // The length comes from the enum's size at run time, so there is one slot per constant,
        // including constants not listed below.
        int[] ordinals = new int[RecommendStyle.values().length];
        // Each store is wrapped on its own, so a constant missing at run time throws
        // NoSuchFieldError for its slot only, and the remaining entries still fill.
        try {
            // Example: if AD_IMAGE has ordinal 0, slot 0 holds 1. Reading the table at a
            // constant's ordinal yields its case number.
            ordinals[RecommendStyle.AD_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.SINGLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.MIXTURE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.HORIZONTAL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.DAILY_UPDATE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.RANKING_RECOMMEND.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.LARGE_MOVIE_CARD.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.LIST_FLOW.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Case numbers rise by one per entry, not by ordinal, so IMMERSIVE_HERO is 10 whatever
            // its position in the enum.
            ordinals[RecommendStyle.IMMERSIVE_HERO.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.TOP_RANKING.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.TAG_GROUP.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.CAROUSEL.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.KING_KONG_SECTION.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.NAV_ROWS.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.USER_INFO_CARD.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.RICH_LIST_CARD.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.SEARCH_ENTRANCE.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.VIDEO_RANK.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // NEW_FEED is case 20 regardless of where it sits among the enum's constants.
            ordinals[RecommendStyle.NEW_FEED.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.STACK_FLOW.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.BLUR_HEADER.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.SHORT_DRAMA_IMMERSIVE.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.WATCH_HISTORY.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.FOLLOW_UPDATES.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The two ad kinds close the list: AD_BANNER is 26 and AD_FEED is 27, the highest
            // case.
            ordinals[RecommendStyle.AD_BANNER.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RecommendStyle.AD_FEED.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        // The table is assigned to the static field only after all 27 stores have been tried.
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$RecommendStyle = ordinals;
        // The second table follows the same scheme, sized by NavRowsStyle.values().
        int[] navOrdinals = new int[NavRowsStyle.values().length];
        try {
            // As above, each store is isolated so one missing constant cannot block the other.
            navOrdinals[NavRowsStyle.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            navOrdinals[NavRowsStyle.ENTRY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Both fields are final and set only in this block, so they are fixed for the class's
        // lifetime.
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$NavRowsStyle = navOrdinals;
    }
}
