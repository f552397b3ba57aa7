/*
 * Binds the sheet_short_drama_sleep_custom layout: a LinearLayout root with a panel header,
 * wrapped in its own binding, and two SleepWheelPicker views from the app's player sleep package.
 * Both inflate overloads end in bind, which resolves the header, then sdsc_hour, then sdsc_minute.
 * It either returns the holder or throws, naming the first absent id.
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
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.sleep.SleepWheelPicker;

/** Custom sleep time panel: hour + minute wheel picker. */
public final class SheetTellaToSleepCustomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ViewTellaToPanelHeaderBinding sdscHeader;
    @NonNull
    public final SleepWheelPicker sdscHour;
    /**
     * sdscHour and sdscMinute share a type, so bind tells them apart only by id. This class sets
     * no values or ranges on either picker.
     */
    @NonNull
    public final SleepWheelPicker sdscMinute;
    private SheetTellaToSleepCustomBinding(@NonNull LinearLayout rootView,
            @NonNull ViewTellaToPanelHeaderBinding sdscHeader,
            @NonNull SleepWheelPicker sdscHour, @NonNull SleepWheelPicker sdscMinute) {
        this.rootView = rootView;
        this.sdscHeader = sdscHeader;
        this.sdscHour = sdscHour;
        this.sdscMinute = sdscMinute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetTellaToSleepCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetTellaToSleepCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach=false gives bind the layout's own root. Attaching to the parent happens by hand
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.sheet_short_drama_sleep_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetTellaToSleepCustomBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.sdsc_header;
            View sdscHeader = ViewBindings.findChildViewById(rootView, id);
            if (sdscHeader == null) {
                break missingId;
            }
            // The header is wrapped before either picker is searched.
            ViewTellaToPanelHeaderBinding binding_sdscHeader = ViewTellaToPanelHeaderBinding.bind(sdscHeader);

            id = R.id.sdsc_hour;
            SleepWheelPicker sdscHour = ViewBindings.findChildViewById(rootView, id);
            if (sdscHour == null) {
                break missingId;
            }

            id = R.id.sdsc_minute;
            SleepWheelPicker sdscMinute = ViewBindings.findChildViewById(rootView, id);
            if (sdscMinute == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SheetTellaToSleepCustomBinding((LinearLayout) rootView,
                    binding_sdscHeader, sdscHour, sdscMinute);
        }
        // With the header and sdsc_hour found but sdsc_minute absent, id is R.id.sdsc_minute and
        // the message names id/sdsc_minute.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
