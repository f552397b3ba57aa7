package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Binding class for layout {@code panel_detail_episodes.xml}.
 */
public final class PanelDetailEpisodesBinding implements ViewBinding {
    /**
     * Root of the episodes panel. The same LinearLayout is also exposed as episodesPanelRoot, so
     * the two fields always refer to one view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View binding for {@code episodesPanelClose} view.
     * ID: {@code episodesPanelClose}.
     */
    @NonNull
    public final ImageButton episodesPanelClose;

    /**
     * View binding for {@code episodesPanelGrid} view.
     * ID: {@code episodesPanelGrid}.
     */
    @NonNull
    public final RecyclerView episodesPanelGrid;

    /**
     * View binding for {@code episodesPanelRoot} view.
     * ID: {@code episodesPanelRoot}.
     */
    @NonNull
    public final LinearLayout episodesPanelRoot;

    /**
     * View binding for {@code episodesPanelSort} view.
     * ID: {@code episodesPanelSort}.
     */
    @NonNull
    public final TextView episodesPanelSort;

    /**
     * View binding for {@code episodesPanelTitle} view.
     * ID: {@code episodesPanelTitle}.
     */
    @NonNull
    public final TextView episodesPanelTitle;

    private PanelDetailEpisodesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton episodesPanelClose, @NonNull RecyclerView episodesPanelGrid,
            @NonNull LinearLayout episodesPanelRoot, @NonNull TextView episodesPanelSort,
            @NonNull TextView episodesPanelTitle) {
        this.rootView = rootView;
        this.episodesPanelClose = episodesPanelClose;
        this.episodesPanelGrid = episodesPanelGrid;
        this.episodesPanelRoot = episodesPanelRoot;
        this.episodesPanelSort = episodesPanelSort;
        this.episodesPanelTitle = episodesPanelTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code PanelDetailEpisodesBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @return the inflated {@code PanelDetailEpisodesBinding}.
     */
    @NonNull
    public static PanelDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code PanelDetailEpisodesBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @param parent optional parent {@link android.view.ViewGroup} used to infer the
     *     {@link android.view.ViewGroup.LayoutParams} of the root view.
     * @param attachToParent {@code true} to attach the inflated layout to the {@code parent}.
     * @return the inflated {@code PanelDetailEpisodesBinding}.
     */
    @NonNull
    public static PanelDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // No attach inside the inflater, because that would return parent. The layout root is what
        // bind expects.
        View root = inflater.inflate(R.layout.panel_detail_episodes, parent, false);
        if (attachToParent) {
                    // Only when attachToParent is true. parent must be non-null then, even though
                    // it is marked nullable.
                    parent.addView(root);
                }
                    return bind(root);
    }

    /**
     * Binds an existing view that was inflated using {@code panel_detail_episodes.xml} to an already initialized {@link PanelDetailEpisodesBinding}.
     *
     * @return the view in the {@code PanelDetailEpisodesBinding}.
     */
    @NonNull
    public static PanelDetailEpisodesBinding bind(@NonNull View view) {
                int id;
                // id holds the ID of the current lookup, so breaking out reports the first missing
                // view. episodesPanelRoot is never looked up and so is never named here.
                missingId: {
                    id = R.id.episodesPanelClose;
                    ImageButton episodesPanelClose = ViewBindings.findChildViewById(view, id);
                    if (episodesPanelClose == null) {
                        break missingId;
                    }

                    id = R.id.episodesPanelGrid;
                    RecyclerView episodesPanelGrid = ViewBindings.findChildViewById(view, id);
                    if (episodesPanelGrid == null) {
                        break missingId;
                    }

                    // The root view itself is the panel root.
                    LinearLayout episodesPanelRoot = (LinearLayout) view;

                    // The root was cast just above. A root that is not a LinearLayout therefore
                    // throws ClassCastException before sort and title are checked.
                    id = R.id.episodesPanelSort;
                    TextView episodesPanelSort = ViewBindings.findChildViewById(view, id);
                    if (episodesPanelSort == null) {
                        break missingId;
                    }

                    id = R.id.episodesPanelTitle;
                    TextView episodesPanelTitle = ViewBindings.findChildViewById(view, id);
                    if (episodesPanelTitle == null) {
                        break missingId;
                    }

                    // view is passed twice, as rootView and as episodesPanelRoot.
                    return new PanelDetailEpisodesBinding((LinearLayout) view, episodesPanelClose,
                            episodesPanelGrid, episodesPanelRoot, episodesPanelSort, episodesPanelTitle);
                }
                String missingId = view.getResources().getResourceName(id);
                // Missing children raise NullPointerException with the resource name. A wrong root
                // type raises ClassCastException instead.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
