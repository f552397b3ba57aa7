package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Binding class for layout {@code panel_review.xml}.
 */
public final class PanelReviewBinding implements ViewBinding {
    /**
     * Root of the review panel, also exposed as reviewPanelRoot. reviewStickyFilter is a nested
     * binding, not a plain view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View binding for {@code reviewList} view.
     * ID: {@code reviewList}.
     */
    @NonNull
    public final RecyclerView reviewList;

    /**
     * View binding for {@code reviewPanelClose} view.
     * ID: {@code reviewPanelClose}.
     */
    @NonNull
    public final ImageButton reviewPanelClose;

    /**
     * View binding for {@code reviewPanelRoot} view.
     * ID: {@code reviewPanelRoot}.
     */
    @NonNull
    public final LinearLayout reviewPanelRoot;

    /**
     * View binding for {@code reviewStickyFilter} view.
     * ID: {@code reviewStickyFilter}.
     */
    @NonNull
    public final ViewReviewFilterBarBinding reviewStickyFilter;

    private PanelReviewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView reviewList,
            @NonNull ImageButton reviewPanelClose, @NonNull LinearLayout reviewPanelRoot,
            @NonNull ViewReviewFilterBarBinding reviewStickyFilter) {
        this.rootView = rootView;
        this.reviewList = reviewList;
        this.reviewPanelClose = reviewPanelClose;
        this.reviewPanelRoot = reviewPanelRoot;
        this.reviewStickyFilter = reviewStickyFilter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code PanelReviewBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @return the inflated {@code PanelReviewBinding}.
     */
    @NonNull
    public static PanelReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code PanelReviewBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @param parent optional parent {@link android.view.ViewGroup} used to infer the
     *     {@link android.view.ViewGroup.LayoutParams} of the root view.
     * @param attachToParent {@code true} to attach the inflated layout to the {@code parent}.
     * @return the inflated {@code PanelReviewBinding}.
     */
    @NonNull
    public static PanelReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so the returned view is the panel root that bind casts.
        View root = inflater.inflate(R.layout.panel_review, parent, false);
        if (attachToParent) {
                    // Only with attachToParent true, and parent must then be non-null.
                    parent.addView(root);
                }
                    return bind(root);
    }

    /**
     * Binds an existing view that was inflated using {@code panel_review.xml} to an already initialized {@link PanelReviewBinding}.
     *
     * @return the view in the {@code PanelReviewBinding}.
     */
    @NonNull
    public static PanelReviewBinding bind(@NonNull View view) {
                int id;
                // The order is reviewList, reviewPanelClose, then reviewStickyFilter. id holds the
                // failing step's ID when the block is left by break.
                missingId: {
                    id = R.id.reviewList;
                    RecyclerView reviewList = ViewBindings.findChildViewById(view, id);
                    if (reviewList == null) {
                        break missingId;
                    }

                    id = R.id.reviewPanelClose;
                    ImageButton reviewPanelClose = ViewBindings.findChildViewById(view, id);
                    if (reviewPanelClose == null) {
                        break missingId;
                    }

                    // The root view itself is the panel root.
                    LinearLayout reviewPanelRoot = (LinearLayout) view;

                    // The panel root was cast before this lookup, so a wrong root type fails here
                    // with ClassCastException first.
                    id = R.id.reviewStickyFilter;
                    // Found as a plain View. The concrete type is left to the nested bind.
                    View reviewStickyFilter = ViewBindings.findChildViewById(view, id);
                    if (reviewStickyFilter == null) {
                        break missingId;
                    }
                    // Exceptions thrown by this nested bind propagate directly and do not go
                    // through the missing-ID report below.
                    ViewReviewFilterBarBinding binding_reviewStickyFilter = ViewReviewFilterBarBinding.bind(reviewStickyFilter);

                    return new PanelReviewBinding((LinearLayout) view, reviewList, reviewPanelClose,
                            reviewPanelRoot, binding_reviewStickyFilter);
                }
                // Reached only when one of the three lookups here returned null.
                String missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
