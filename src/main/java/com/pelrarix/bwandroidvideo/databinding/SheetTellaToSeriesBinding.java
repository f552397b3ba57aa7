/*
 * Binds the sheet_short_drama_series layout: a LinearLayout root holding seventeen child views.
 * Among them are a ViewPager2, a MagicIndicator tab strip, three RecyclerViews, a NestedScrollView
 * and a FrameLayout. Both inflate overloads create the tree and pass it to bind. bind looks up
 * each id in alphabetical field order and either returns the holder or throws, naming the first
 * absent id. No child is wrapped in a nested binding, so every field is a direct view reference
 * set once by the private constructor.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrarix.bwandroidvideo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** In-player series panel: episodes / intro / recommendation pager. */
public final class SheetTellaToSeriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView sdsCollect;
    @NonNull
    public final ImageView sdsCover;
    /**
     * sdsEpisodesPage and sdsIntroPage, like every field, must already be somewhere below the root
     * when bind runs. A view not yet in the tree at that moment ends in the NullPointerException
     * at the bottom of bind.
     */
    @NonNull
    public final LinearLayout sdsEpisodesPage;
    @NonNull
    public final RecyclerView sdsGrid;
    @NonNull
    public final NestedScrollView sdsIntroPage;
    @NonNull
    public final TextView sdsMeta;
    @NonNull
    public final FrameLayout sdsPageStash;
    @NonNull
    public final ViewPager2 sdsPager;
    /**
     * Three RecyclerViews are bound: sdsGrid, sdsRecommendGrid and sdsSegments. None gets a layout
     * manager or adapter here, so the caller must configure each before it can show items.
     */
    @NonNull
    public final RecyclerView sdsRecommendGrid;
    @NonNull
    public final LinearLayout sdsRecommendHeader;
    @NonNull
    public final RecyclerView sdsSegments;
    @NonNull
    public final TextView sdsSynopsis;
    /**
     * MagicIndicator comes from the net.lucode.hackware.magicindicator library, so that library
     * must be on the classpath for this class to load.
     */
    @NonNull
    public final MagicIndicator sdsTabs;
    /**
     * sdsTags and sdsTagsScroll are looked up independently, so bind does not check whether one
     * sits inside the other.
     */
    @NonNull
    public final LinearLayout sdsTags;
    @NonNull
    public final HorizontalScrollView sdsTagsScroll;
    @NonNull
    public final TextView sdsTitle;
    @NonNull
    public final LinearLayout sdsTitleRow;
    /**
     * The constructor takes all seventeen views in the order bind finds them. Several arguments
     * share a type, so swapping two of them, such as sdsTitle and sdsMeta, would still compile.
     */
    private SheetTellaToSeriesBinding(@NonNull LinearLayout rootView, @NonNull TextView sdsCollect,
            @NonNull ImageView sdsCover, @NonNull LinearLayout sdsEpisodesPage,
            @NonNull RecyclerView sdsGrid, @NonNull NestedScrollView sdsIntroPage,
            @NonNull TextView sdsMeta, @NonNull FrameLayout sdsPageStash,
            @NonNull ViewPager2 sdsPager, @NonNull RecyclerView sdsRecommendGrid,
            @NonNull LinearLayout sdsRecommendHeader, @NonNull RecyclerView sdsSegments,
            @NonNull TextView sdsSynopsis, @NonNull MagicIndicator sdsTabs,
            @NonNull LinearLayout sdsTags, @NonNull HorizontalScrollView sdsTagsScroll,
            @NonNull TextView sdsTitle, @NonNull LinearLayout sdsTitleRow) {
        this.rootView = rootView;
        this.sdsCollect = sdsCollect;
        this.sdsCover = sdsCover;
        this.sdsEpisodesPage = sdsEpisodesPage;
        this.sdsGrid = sdsGrid;
        this.sdsIntroPage = sdsIntroPage;
        this.sdsMeta = sdsMeta;
        this.sdsPageStash = sdsPageStash;
        this.sdsPager = sdsPager;
        this.sdsRecommendGrid = sdsRecommendGrid;
        this.sdsRecommendHeader = sdsRecommendHeader;
        this.sdsSegments = sdsSegments;
        this.sdsSynopsis = sdsSynopsis;
        this.sdsTabs = sdsTabs;
        this.sdsTags = sdsTags;
        this.sdsTagsScroll = sdsTagsScroll;
        this.sdsTitle = sdsTitle;
        this.sdsTitleRow = sdsTitleRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetTellaToSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetTellaToSeriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach=false returns the layout's own root for bind, while a non-null parent still
        // supplies layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.sheet_short_drama_series, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetTellaToSeriesBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.sds_collect;
            TextView sdsCollect = ViewBindings.findChildViewById(rootView, id);
            if (sdsCollect == null) {
                break missingId;
            }

            id = R.id.sds_cover;
            ImageView sdsCover = ViewBindings.findChildViewById(rootView, id);
            if (sdsCover == null) {
                break missingId;
            }

            id = R.id.sds_episodes_page;
            LinearLayout sdsEpisodesPage = ViewBindings.findChildViewById(rootView, id);
            if (sdsEpisodesPage == null) {
                break missingId;
            }

            id = R.id.sds_grid;
            RecyclerView sdsGrid = ViewBindings.findChildViewById(rootView, id);
            if (sdsGrid == null) {
                break missingId;
            }

            id = R.id.sds_intro_page;
            NestedScrollView sdsIntroPage = ViewBindings.findChildViewById(rootView, id);
            if (sdsIntroPage == null) {
                break missingId;
            }

            id = R.id.sds_meta;
            TextView sdsMeta = ViewBindings.findChildViewById(rootView, id);
            if (sdsMeta == null) {
                break missingId;
            }

            id = R.id.sds_page_stash;
            FrameLayout sdsPageStash = ViewBindings.findChildViewById(rootView, id);
            if (sdsPageStash == null) {
                break missingId;
            }

            id = R.id.sds_pager;
            // The ViewPager2 is found like any other view. This class attaches no adapter, so page
            // content comes from whoever uses the binding.
            ViewPager2 sdsPager = ViewBindings.findChildViewById(rootView, id);
            if (sdsPager == null) {
                break missingId;
            }

            id = R.id.sds_recommend_grid;
            RecyclerView sdsRecommendGrid = ViewBindings.findChildViewById(rootView, id);
            if (sdsRecommendGrid == null) {
                break missingId;
            }

            id = R.id.sds_recommend_header;
            LinearLayout sdsRecommendHeader = ViewBindings.findChildViewById(rootView, id);
            if (sdsRecommendHeader == null) {
                break missingId;
            }

            id = R.id.sds_segments;
            RecyclerView sdsSegments = ViewBindings.findChildViewById(rootView, id);
            if (sdsSegments == null) {
                break missingId;
            }

            id = R.id.sds_synopsis;
            TextView sdsSynopsis = ViewBindings.findChildViewById(rootView, id);
            if (sdsSynopsis == null) {
                break missingId;
            }

            id = R.id.sds_tabs;
            MagicIndicator sdsTabs = ViewBindings.findChildViewById(rootView, id);
            if (sdsTabs == null) {
                break missingId;
            }

            id = R.id.sds_tags;
            LinearLayout sdsTags = ViewBindings.findChildViewById(rootView, id);
            if (sdsTags == null) {
                break missingId;
            }

            id = R.id.sds_tags_scroll;
            HorizontalScrollView sdsTagsScroll = ViewBindings.findChildViewById(rootView, id);
            if (sdsTagsScroll == null) {
                break missingId;
            }

            id = R.id.sds_title;
            TextView sdsTitle = ViewBindings.findChildViewById(rootView, id);
            if (sdsTitle == null) {
                break missingId;
            }

            id = R.id.sds_title_row;
            LinearLayout sdsTitleRow = ViewBindings.findChildViewById(rootView, id);
            if (sdsTitleRow == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SheetTellaToSeriesBinding((LinearLayout) rootView, sdsCollect, sdsCover,
                    sdsEpisodesPage, sdsGrid, sdsIntroPage, sdsMeta, sdsPageStash, sdsPager,
                    sdsRecommendGrid, sdsRecommendHeader, sdsSegments, sdsSynopsis, sdsTabs,
                    sdsTags, sdsTagsScroll, sdsTitle, sdsTitleRow);
        }
        // If sds_cover, sds_episodes_page and sds_grid are all missing, only sds_cover is
        // reported, because the first break skips the later lookups; the message then names
        // id/sds_cover.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
