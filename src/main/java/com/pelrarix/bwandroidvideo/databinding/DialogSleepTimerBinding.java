/*
 * Gives typed access to the views of the sleep timer dialog layout. Both inflate overloads create
 * that layout and pass its root to bind; callers that already hold the inflated view call bind
 * directly. bind looks up each required child by ID in a fixed order, casts the root to
 * FrameLayout and hands everything to the private constructor. If a child is absent, bind stops at
 * that point and throws a NullPointerException naming the missing ID, so every field of a returned
 * binding is non-null.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.sleep.SleepWheelPicker;

/**
 * 睡眠定时弹窗 ViewBinding。
 */
public final class DialogSleepTimerBinding implements ViewBinding {
    @NonNull
    public final TextView sleepCustomBack;
    @NonNull
    public final TextView sleepCustomDone;
    @NonNull
    public final LinearLayout sleepOpt30;
    @NonNull
    public final TextView sleepOpt30Label;
    @NonNull
    public final LinearLayout sleepOpt60;
    @NonNull
    public final TextView sleepOpt60Label;
    @NonNull
    public final LinearLayout sleepOptAfterCurrent;
    @NonNull
    public final TextView sleepOptAfterCurrentLabel;
    @NonNull
    public final LinearLayout sleepOptCustom;
    @NonNull
    public final TextView sleepOptCustomLabel;
    @NonNull
    public final LinearLayout sleepOptOff;
    @NonNull
    public final TextView sleepOptOffLabel;
    @NonNull
    public final TextView sleepTimerClose;
    @NonNull
    public final ViewFlipper sleepTimerFlipper;
    @NonNull
    public final View sleepTimerMask;
    @NonNull
    public final LinearLayout sleepTimerPanel;
    /**
     * Unlike the other fields, this is not found by ID: bind casts the root view itself into it,
     * so it is the same object that getRoot returns.
     */
    @NonNull
    public final FrameLayout sleepTimerRoot;
    @NonNull
    public final SleepWheelPicker sleepWheelHour;
    @NonNull
    public final SleepWheelPicker sleepWheelMinute;
    /**
     * Backs getRoot; bind passes the same FrameLayout here and to sleepTimerRoot, so these two
     * fields always refer to one view.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked every argument; the
     * constructor stores the references without further checks.
     */
    private DialogSleepTimerBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView sleepCustomBack,
            @NonNull TextView sleepCustomDone,
            @NonNull LinearLayout sleepOpt30,
            @NonNull TextView sleepOpt30Label,
            @NonNull LinearLayout sleepOpt60,
            @NonNull TextView sleepOpt60Label,
            @NonNull LinearLayout sleepOptAfterCurrent,
            @NonNull TextView sleepOptAfterCurrentLabel,
            @NonNull LinearLayout sleepOptCustom,
            @NonNull TextView sleepOptCustomLabel,
            @NonNull LinearLayout sleepOptOff,
            @NonNull TextView sleepOptOffLabel,
            @NonNull TextView sleepTimerClose,
            @NonNull ViewFlipper sleepTimerFlipper,
            @NonNull View sleepTimerMask,
            @NonNull LinearLayout sleepTimerPanel,
            @NonNull FrameLayout sleepTimerRoot,
            @NonNull SleepWheelPicker sleepWheelHour,
            @NonNull SleepWheelPicker sleepWheelMinute) {
        this.rootView = rootView;
        this.sleepCustomBack = sleepCustomBack;
        this.sleepCustomDone = sleepCustomDone;
        this.sleepOpt30 = sleepOpt30;
        this.sleepOpt30Label = sleepOpt30Label;
        this.sleepOpt60 = sleepOpt60;
        this.sleepOpt60Label = sleepOpt60Label;
        this.sleepOptAfterCurrent = sleepOptAfterCurrent;
        this.sleepOptAfterCurrentLabel = sleepOptAfterCurrentLabel;
        this.sleepOptCustom = sleepOptCustom;
        this.sleepOptCustomLabel = sleepOptCustomLabel;
        this.sleepOptOff = sleepOptOff;
        this.sleepOptOffLabel = sleepOptOffLabel;
        this.sleepTimerClose = sleepTimerClose;
        this.sleepTimerFlipper = sleepTimerFlipper;
        this.sleepTimerMask = sleepTimerMask;
        this.sleepTimerPanel = sleepTimerPanel;
        this.sleepTimerRoot = sleepTimerRoot;
        this.sleepWheelHour = sleepWheelHour;
        this.sleepWheelMinute = sleepWheelMinute;
    }

    /**
     * Returns the view that bind received. When the binding came from inflate, this is the freshly
     * inflated layout root.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static DialogSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSleepTimerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false here: the parent only supplies the root's layout parameters.
        // Attaching is done separately below, so the returned view is the layout root and not the
        // parent, and bind always receives the layout root.
        View root = inflater.inflate(R.layout.dialog_sleep_timer, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSleepTimerBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds exactly the ID of the view that was
        // not found.
        int id;
        // Labeled block: a missing view breaks out to the throw after the block. Getting through
        // every lookup reaches the return inside the block instead.
        missingId: {
            // Lookups run in this fixed order and stop at the first failure, so when several views
            // are missing, only the earliest one in this sequence is reported.
            id = R.id.sleepCustomBack;
            // The result type is inferred from the local variable. A view with this ID but a
            // different class therefore fails here with ClassCastException, not with the
            // NullPointerException below.
            TextView sleepCustomBack = ViewBindings.findChildViewById(rootView, id);
            if (sleepCustomBack == null) {
                break missingId;
            }
            id = R.id.sleepCustomDone;
            TextView sleepCustomDone = ViewBindings.findChildViewById(rootView, id);
            if (sleepCustomDone == null) {
                break missingId;
            }
            id = R.id.sleepOpt30;
            LinearLayout sleepOpt30 = ViewBindings.findChildViewById(rootView, id);
            if (sleepOpt30 == null) {
                break missingId;
            }
            id = R.id.sleepOpt30Label;
            TextView sleepOpt30Label = ViewBindings.findChildViewById(rootView, id);
            if (sleepOpt30Label == null) {
                break missingId;
            }
            id = R.id.sleepOpt60;
            LinearLayout sleepOpt60 = ViewBindings.findChildViewById(rootView, id);
            if (sleepOpt60 == null) {
                break missingId;
            }
            id = R.id.sleepOpt60Label;
            TextView sleepOpt60Label = ViewBindings.findChildViewById(rootView, id);
            if (sleepOpt60Label == null) {
                break missingId;
            }
            id = R.id.sleepOptAfterCurrent;
            LinearLayout sleepOptAfterCurrent = ViewBindings.findChildViewById(rootView, id);
            if (sleepOptAfterCurrent == null) {
                break missingId;
            }
            id = R.id.sleepOptAfterCurrentLabel;
            TextView sleepOptAfterCurrentLabel = ViewBindings.findChildViewById(rootView, id);
            if (sleepOptAfterCurrentLabel == null) {
                break missingId;
            }
            id = R.id.sleepOptCustom;
            LinearLayout sleepOptCustom = ViewBindings.findChildViewById(rootView, id);
            if (sleepOptCustom == null) {
                break missingId;
            }
            id = R.id.sleepOptCustomLabel;
            TextView sleepOptCustomLabel = ViewBindings.findChildViewById(rootView, id);
            if (sleepOptCustomLabel == null) {
                break missingId;
            }
            id = R.id.sleepOptOff;
            LinearLayout sleepOptOff = ViewBindings.findChildViewById(rootView, id);
            if (sleepOptOff == null) {
                break missingId;
            }
            id = R.id.sleepOptOffLabel;
            TextView sleepOptOffLabel = ViewBindings.findChildViewById(rootView, id);
            if (sleepOptOffLabel == null) {
                break missingId;
            }
            id = R.id.sleepTimerClose;
            TextView sleepTimerClose = ViewBindings.findChildViewById(rootView, id);
            if (sleepTimerClose == null) {
                break missingId;
            }
            id = R.id.sleepTimerFlipper;
            ViewFlipper sleepTimerFlipper = ViewBindings.findChildViewById(rootView, id);
            if (sleepTimerFlipper == null) {
                break missingId;
            }
            id = R.id.sleepTimerMask;
            View sleepTimerMask = ViewBindings.findChildViewById(rootView, id);
            if (sleepTimerMask == null) {
                break missingId;
            }
            id = R.id.sleepTimerPanel;
            LinearLayout sleepTimerPanel = ViewBindings.findChildViewById(rootView, id);
            if (sleepTimerPanel == null) {
                break missingId;
            }
            // The root is cast, not looked up; it throws ClassCastException if the layout's root
            // is another type. This step leaves id unchanged, so that failure is not reported by
            // resource name.
            FrameLayout sleepTimerRoot = (FrameLayout) rootView;
            id = R.id.sleepWheelHour;
            SleepWheelPicker sleepWheelHour = ViewBindings.findChildViewById(rootView, id);
            if (sleepWheelHour == null) {
                break missingId;
            }
            id = R.id.sleepWheelMinute;
            SleepWheelPicker sleepWheelMinute = ViewBindings.findChildViewById(rootView, id);
            if (sleepWheelMinute == null) {
                break missingId;
            }
            // The root FrameLayout is passed twice, once as rootView and once as sleepTimerRoot.
            return new DialogSleepTimerBinding(
                    sleepTimerRoot,
                    sleepCustomBack,
                    sleepCustomDone,
                    sleepOpt30,
                    sleepOpt30Label,
                    sleepOpt60,
                    sleepOpt60Label,
                    sleepOptAfterCurrent,
                    sleepOptAfterCurrentLabel,
                    sleepOptCustom,
                    sleepOptCustomLabel,
                    sleepOptOff,
                    sleepOptOffLabel,
                    sleepTimerClose,
                    sleepTimerFlipper,
                    sleepTimerMask,
                    sleepTimerPanel,
                    sleepTimerRoot,
                    sleepWheelHour,
                    sleepWheelMinute);
        }
        // Turns the numeric ID into its resource name in package:type/entry form, so the message
        // names the view instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Always a NullPointerException, so a caller that wants to recover from a missing view
        // must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
