/*
 * Binds the sheet_short_drama_more layout: eight rows, each wrapped in an
 * ItemTellaToMoreRowBinding, plus a LinearLayout holding the speed segments. The inflate overloads
 * create the tree and pass it to bind. bind walks nine ids in a fixed order, wraps each row view
 * as soon as it is found, and either returns a fully populated holder or throws, naming the first
 * absent id. Every field is final and set only by the private constructor, so the eight row
 * bindings and the speed container always come from the same tree.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/** "More" overflow panel: 8 row items + a speed row. */
public final class SheetTellaToMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each of the eight row fields is a separate ItemTellaToMoreRowBinding over a different row
     * view. Because they share a type, each row's inner views are reached through its own binding
     * rather than through this class.
     */
    @NonNull
    public final ItemTellaToMoreRowBinding sdmCast;
    @NonNull
    public final ItemTellaToMoreRowBinding sdmDanmaku;
    @NonNull
    public final ItemTellaToMoreRowBinding sdmDanmakuSettings;
    @NonNull
    public final ItemTellaToMoreRowBinding sdmDownload;
    @NonNull
    public final ItemTellaToMoreRowBinding sdmKernel;
    @NonNull
    public final ItemTellaToMoreRowBinding sdmPip;
    @NonNull
    public final ItemTellaToMoreRowBinding sdmQuality;
    @NonNull
    public final ItemTellaToMoreRowBinding sdmSleep;
    /**
     * Unlike the rows, the speed container is a bare LinearLayout with no binding of its own, and
     * this class exposes none of its children.
     */
    @NonNull
    public final LinearLayout sdmSpeedSegments;
    private SheetTellaToMoreBinding(@NonNull LinearLayout rootView,
            @NonNull ItemTellaToMoreRowBinding sdmCast,
            @NonNull ItemTellaToMoreRowBinding sdmDanmaku,
            @NonNull ItemTellaToMoreRowBinding sdmDanmakuSettings,
            @NonNull ItemTellaToMoreRowBinding sdmDownload,
            @NonNull ItemTellaToMoreRowBinding sdmKernel,
            @NonNull ItemTellaToMoreRowBinding sdmPip,
            @NonNull ItemTellaToMoreRowBinding sdmQuality,
            @NonNull ItemTellaToMoreRowBinding sdmSleep,
            @NonNull LinearLayout sdmSpeedSegments) {
        this.rootView = rootView;
        this.sdmCast = sdmCast;
        this.sdmDanmaku = sdmDanmaku;
        this.sdmDanmakuSettings = sdmDanmakuSettings;
        this.sdmDownload = sdmDownload;
        this.sdmKernel = sdmKernel;
        this.sdmPip = sdmPip;
        this.sdmQuality = sdmQuality;
        this.sdmSleep = sdmSleep;
        this.sdmSpeedSegments = sdmSpeedSegments;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetTellaToMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent, so the root gets no parent layout params and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetTellaToMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach=false returns the layout's own root rather than the parent, as bind requires,
        // while the parent still supplies layout params.
        View root = inflater.inflate(R.layout.sheet_short_drama_more, parent, false);
        // A true attachToParent needs a non-null parent; the no-parent overload never takes this
        // branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetTellaToMoreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.sdm_cast;
            View sdmCast = ViewBindings.findChildViewById(rootView, id);
            if (sdmCast == null) {
                break missingId;
            }
            // Each row is wrapped right after its lookup, so ItemTellaToMoreRowBinding.bind for
            // sdm_cast runs before sdm_danmaku is even searched.
            ItemTellaToMoreRowBinding binding_sdmCast = ItemTellaToMoreRowBinding.bind(sdmCast);

            id = R.id.sdm_danmaku;
            View sdmDanmaku = ViewBindings.findChildViewById(rootView, id);
            if (sdmDanmaku == null) {
                break missingId;
            }
            ItemTellaToMoreRowBinding binding_sdmDanmaku = ItemTellaToMoreRowBinding.bind(sdmDanmaku);

            id = R.id.sdm_danmaku_settings;
            View sdmDanmakuSettings = ViewBindings.findChildViewById(rootView, id);
            if (sdmDanmakuSettings == null) {
                break missingId;
            }
            ItemTellaToMoreRowBinding binding_sdmDanmakuSettings = ItemTellaToMoreRowBinding.bind(sdmDanmakuSettings);

            id = R.id.sdm_download;
            View sdmDownload = ViewBindings.findChildViewById(rootView, id);
            if (sdmDownload == null) {
                break missingId;
            }
            ItemTellaToMoreRowBinding binding_sdmDownload = ItemTellaToMoreRowBinding.bind(sdmDownload);

            id = R.id.sdm_kernel;
            View sdmKernel = ViewBindings.findChildViewById(rootView, id);
            if (sdmKernel == null) {
                break missingId;
            }
            ItemTellaToMoreRowBinding binding_sdmKernel = ItemTellaToMoreRowBinding.bind(sdmKernel);

            id = R.id.sdm_pip;
            View sdmPip = ViewBindings.findChildViewById(rootView, id);
            if (sdmPip == null) {
                break missingId;
            }
            ItemTellaToMoreRowBinding binding_sdmPip = ItemTellaToMoreRowBinding.bind(sdmPip);

            id = R.id.sdm_quality;
            View sdmQuality = ViewBindings.findChildViewById(rootView, id);
            if (sdmQuality == null) {
                break missingId;
            }
            ItemTellaToMoreRowBinding binding_sdmQuality = ItemTellaToMoreRowBinding.bind(sdmQuality);

            id = R.id.sdm_sleep;
            View sdmSleep = ViewBindings.findChildViewById(rootView, id);
            if (sdmSleep == null) {
                break missingId;
            }
            ItemTellaToMoreRowBinding binding_sdmSleep = ItemTellaToMoreRowBinding.bind(sdmSleep);

            id = R.id.sdm_speed_segments;
            // This is the last lookup; reaching the constructor means all nine ids were found.
            LinearLayout sdmSpeedSegments = ViewBindings.findChildViewById(rootView, id);
            if (sdmSpeedSegments == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException even after every lookup succeeded.
            return new SheetTellaToMoreBinding((LinearLayout) rootView, binding_sdmCast,
                    binding_sdmDanmaku, binding_sdmDanmakuSettings, binding_sdmDownload,
                    binding_sdmKernel, binding_sdmPip, binding_sdmQuality, binding_sdmSleep,
                    sdmSpeedSegments);
        }
        // For example, if sdm_kernel is absent while the first four rows are found, the break
        // leaves id at R.id.sdm_kernel and the message names id/sdm_kernel. Lookups from sdm_pip
        // onward are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
