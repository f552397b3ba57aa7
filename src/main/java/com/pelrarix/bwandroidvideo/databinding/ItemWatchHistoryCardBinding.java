package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;

/**
 * Binding class for layout {@code item_watch_history_card.xml}.
 */
public final class ItemWatchHistoryCardBinding implements ViewBinding {
    /**
     * LinearLayout root of the history card. The four child fields are set only by bind, after
     * every lookup has returned a view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View binding for {@code cover} view.
     * ID: {@code cover}.
     */
    @NonNull
    public final ParentSizedImageView cover;

    /**
     * View binding for {@code progress} view.
     * ID: {@code progress}.
     */
    @NonNull
    public final ProgressBar progress;

    /**
     * View binding for {@code title} view.
     * ID: {@code title}.
     */
    @NonNull
    public final TextView title;

    /**
     * View binding for {@code watchInfo} view.
     * ID: {@code watchInfo}.
     */
    @NonNull
    public final TextView watchInfo;

    private ItemWatchHistoryCardBinding(@NonNull LinearLayout rootView,
            @NonNull ParentSizedImageView cover, @NonNull ProgressBar progress, @NonNull TextView title,
            @NonNull TextView watchInfo) {
        this.rootView = rootView;
        this.cover = cover;
        this.progress = progress;
        this.title = title;
        this.watchInfo = watchInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code ItemWatchHistoryCardBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @return the inflated {@code ItemWatchHistoryCardBinding}.
     */
    @NonNull
    public static ItemWatchHistoryCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code ItemWatchHistoryCardBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @param parent optional parent {@link android.view.ViewGroup} used to infer the
     *     {@link android.view.ViewGroup.LayoutParams} of the root view.
     * @param attachToParent {@code true} to attach the inflated layout to the {@code parent}.
     * @return the inflated {@code ItemWatchHistoryCardBinding}.
     */
    @NonNull
    public static ItemWatchHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the card root. parent, when given, only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.item_watch_history_card, parent, false);
        if (attachToParent) {
                    // Only on attachToParent true. parent must not be null on this path.
                    parent.addView(root);
                }
                    return bind(root);
    }

    /**
     * Binds an existing view that was inflated using {@code item_watch_history_card.xml} to an already initialized {@link ItemWatchHistoryCardBinding}.
     *
     * @return the view in the {@code ItemWatchHistoryCardBinding}.
     */
    @NonNull
    public static ItemWatchHistoryCardBinding bind(@NonNull View view) {
                int id;
                // Lookups run cover, progress, title, watchInfo. id always holds the ID of the
                // step that failed, so several missing views still yield one exception naming the
                // earliest.
                missingId: {
                    id = R.id.cover;
                    ParentSizedImageView cover = ViewBindings.findChildViewById(view, id);
                    if (cover == null) {
                        break missingId;
                    }

                    id = R.id.progress;
                    ProgressBar progress = ViewBindings.findChildViewById(view, id);
                    if (progress == null) {
                        break missingId;
                    }

                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, id);
                    if (title == null) {
                        break missingId;
                    }

                    id = R.id.watchInfo;
                    TextView watchInfo = ViewBindings.findChildViewById(view, id);
                    if (watchInfo == null) {
                        break missingId;
                    }

                    // The cast fails with ClassCastException if view is not a LinearLayout, after
                    // all four children were found.
                    return new ItemWatchHistoryCardBinding((LinearLayout) view, cover, progress, title,
                            watchInfo);
                }
                String missingId = view.getResources().getResourceName(id);
                // getResourceName turns the numeric ID into its full resource name for the
                // message.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
