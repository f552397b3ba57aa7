package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.CompactLineTextView;

/**
 * Binding class for layout {@code panel_detail_heat.xml}.
 */
public final class PanelDetailHeatBinding implements ViewBinding {
    /**
     * Root of the heat panel. heatPanelRoot is this same LinearLayout, because bind casts the root
     * rather than searching for it. The other eleven fields come from lookups and are never null.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View binding for {@code heatChartBox} view.
     * ID: {@code heatChartBox}.
     */
    @NonNull
    public final FrameLayout heatChartBox;

    /**
     * View binding for {@code heatDays30} view.
     * ID: {@code heatDays30}.
     */
    @NonNull
    public final TextView heatDays30;

    /**
     * View binding for {@code heatDays7} view.
     * ID: {@code heatDays7}.
     */
    @NonNull
    public final TextView heatDays7;

    /**
     * View binding for {@code heatEmpty} view.
     * ID: {@code heatEmpty}.
     */
    @NonNull
    public final TextView heatEmpty;

    /**
     * View binding for {@code heatFootnote} view.
     * ID: {@code heatFootnote}.
     */
    @NonNull
    public final TextView heatFootnote;

    /**
     * View binding for {@code heatLatest} view.
     * ID: {@code heatLatest}.
     */
    @NonNull
    public final CompactLineTextView heatLatest;

    /**
     * View binding for {@code heatName} view.
     * ID: {@code heatName}.
     */
    @NonNull
    public final CompactLineTextView heatName;

    /**
     * View binding for {@code heatPanelClose} view.
     * ID: {@code heatPanelClose}.
     */
    @NonNull
    public final ImageButton heatPanelClose;

    /**
     * View binding for {@code heatPanelRoot} view.
     * ID: {@code heatPanelRoot}.
     */
    @NonNull
    public final LinearLayout heatPanelRoot;

    /**
     * View binding for {@code heatPeak} view.
     * ID: {@code heatPeak}.
     */
    @NonNull
    public final CompactLineTextView heatPeak;

    /**
     * View binding for {@code heatSegment} view.
     * ID: {@code heatSegment}.
     */
    @NonNull
    public final FrameLayout heatSegment;

    /**
     * View binding for {@code heatSegmentIndicator} view.
     * ID: {@code heatSegmentIndicator}.
     */
    @NonNull
    public final View heatSegmentIndicator;

    /**
     * Private, so a binding exists only once bind has found every child. Argument order must match
     * the field list because several parameters share a type. For example, heatDays30 and
     * heatDays7 are both TextView, and swapping them would still compile.
     */
    private PanelDetailHeatBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout heatChartBox,
            @NonNull TextView heatDays30, @NonNull TextView heatDays7, @NonNull TextView heatEmpty,
            @NonNull TextView heatFootnote, @NonNull CompactLineTextView heatLatest,
            @NonNull CompactLineTextView heatName, @NonNull ImageButton heatPanelClose,
            @NonNull LinearLayout heatPanelRoot, @NonNull CompactLineTextView heatPeak,
            @NonNull FrameLayout heatSegment, @NonNull View heatSegmentIndicator) {
        this.rootView = rootView;
        this.heatChartBox = heatChartBox;
        this.heatDays30 = heatDays30;
        this.heatDays7 = heatDays7;
        this.heatEmpty = heatEmpty;
        this.heatFootnote = heatFootnote;
        this.heatLatest = heatLatest;
        this.heatName = heatName;
        this.heatPanelClose = heatPanelClose;
        this.heatPanelRoot = heatPanelRoot;
        this.heatPeak = heatPeak;
        this.heatSegment = heatSegment;
        this.heatSegmentIndicator = heatSegmentIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@code PanelDetailHeatBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @return the inflated {@code PanelDetailHeatBinding}.
     */
    @NonNull
    public static PanelDetailHeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@code PanelDetailHeatBinding} from the layout inflater used by the current context.
     *
     * @param inflater the layout inflater of the current context.
     * @param parent optional parent {@link android.view.ViewGroup} used to infer the
     *     {@link android.view.ViewGroup.LayoutParams} of the root view.
     * @param attachToParent {@code true} to attach the inflated layout to the {@code parent}.
     * @return the inflated {@code PanelDetailHeatBinding}.
     */
    @NonNull
    public static PanelDetailHeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. With true it would return parent, and bind
        // would look for these IDs under the wrong view.
        View root = inflater.inflate(R.layout.panel_detail_heat, parent, false);
        if (attachToParent) {
                    // Taken only for attachToParent true, which needs a non-null parent.
                    parent.addView(root);
                }
                    return bind(root);
    }

    /**
     * Binds an existing view that was inflated using {@code panel_detail_heat.xml} to an already initialized {@link PanelDetailHeatBinding}.
     *
     * @return the view in the {@code PanelDetailHeatBinding}.
     */
    @NonNull
    public static PanelDetailHeatBinding bind(@NonNull View view) {
                int id;
                // Each step writes its ID to id first, so a break leaves id naming the earliest
                // missing view. The order is heatChartBox, heatDays30, heatDays7, heatEmpty,
                // heatFootnote, heatLatest, heatName, heatPanelClose, then heatPeak, heatSegment,
                // heatSegmentIndicator.
                missingId: {
                    id = R.id.heatChartBox;
                    FrameLayout heatChartBox = ViewBindings.findChildViewById(view, id);
                    if (heatChartBox == null) {
                        break missingId;
                    }

                    id = R.id.heatDays30;
                    TextView heatDays30 = ViewBindings.findChildViewById(view, id);
                    if (heatDays30 == null) {
                        break missingId;
                    }

                    id = R.id.heatDays7;
                    TextView heatDays7 = ViewBindings.findChildViewById(view, id);
                    if (heatDays7 == null) {
                        break missingId;
                    }

                    id = R.id.heatEmpty;
                    TextView heatEmpty = ViewBindings.findChildViewById(view, id);
                    if (heatEmpty == null) {
                        break missingId;
                    }

                    id = R.id.heatFootnote;
                    TextView heatFootnote = ViewBindings.findChildViewById(view, id);
                    if (heatFootnote == null) {
                        break missingId;
                    }

                    // heatLatest, heatName and heatPeak must be CompactLineTextView in the layout.
                    // The assignment is checked at runtime, so another type fails with
                    // ClassCastException, not the missing-ID report.
                    id = R.id.heatLatest;
                    CompactLineTextView heatLatest = ViewBindings.findChildViewById(view, id);
                    if (heatLatest == null) {
                        break missingId;
                    }

                    id = R.id.heatName;
                    CompactLineTextView heatName = ViewBindings.findChildViewById(view, id);
                    if (heatName == null) {
                        break missingId;
                    }

                    id = R.id.heatPanelClose;
                    ImageButton heatPanelClose = ViewBindings.findChildViewById(view, id);
                    if (heatPanelClose == null) {
                        break missingId;
                    }

                    // The root view itself is the panel root.
                    LinearLayout heatPanelRoot = (LinearLayout) view;

                    // The root cast runs before this lookup. A root that is not a LinearLayout
                    // throws ClassCastException before heatPeak, heatSegment and
                    // heatSegmentIndicator are checked.
                    id = R.id.heatPeak;
                    CompactLineTextView heatPeak = ViewBindings.findChildViewById(view, id);
                    if (heatPeak == null) {
                        break missingId;
                    }

                    id = R.id.heatSegment;
                    FrameLayout heatSegment = ViewBindings.findChildViewById(view, id);
                    if (heatSegment == null) {
                        break missingId;
                    }

                    id = R.id.heatSegmentIndicator;
                    // Declared as plain View, so any view type carrying this ID is accepted.
                    View heatSegmentIndicator = ViewBindings.findChildViewById(view, id);
                    if (heatSegmentIndicator == null) {
                        break missingId;
                    }

                    // view is passed both as rootView and as heatPanelRoot.
                    return new PanelDetailHeatBinding((LinearLayout) view, heatChartBox, heatDays30, heatDays7,
                            heatEmpty, heatFootnote, heatLatest, heatName, heatPanelClose, heatPanelRoot,
                            heatPeak, heatSegment, heatSegmentIndicator);
                }
                String missingId = view.getResources().getResourceName(id);
                // Only a child lookup reaches here. heatPanelRoot is never searched for, so it
                // never appears in this message.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
