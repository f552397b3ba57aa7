/*
 * Gives typed access to the about screen layout: an app name text plus six included layouts, each
 * wrapped in its own nested binding. The inflate overloads create the layout and call bind. bind
 * finds each included root by ID and passes it to that include's own bind, so callers reach the
 * row views through fields like itemVersion. The root must be a LinearLayout. The first missing ID
 * produces a NullPointerException naming it.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class FragmentAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appName;

    /**
     * A nested binding, not a view: the row's own children are reached through this object, and
     * its root is the view found under item_agreement.
     */
    @NonNull
    public final ViewSettingsItemBinding itemAgreement;

    @NonNull
    public final ViewSettingsItemBinding itemDisclaimer;

    @NonNull
    public final ViewSettingsItemBinding itemHotline;

    @NonNull
    public final ViewSettingsItemBinding itemLicenses;

    @NonNull
    public final ViewSettingsItemBinding itemVersion;

    /**
     * Nested binding for the included top bar, built from the view found under the topBar ID.
     */
    @NonNull
    public final ViewTopBarBinding topBar;

    /**
     * Private; instances come only from bind, which has already built every nested binding passed
     * in.
     */
    private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
            @NonNull ViewSettingsItemBinding itemAgreement,
            @NonNull ViewSettingsItemBinding itemDisclaimer,
            @NonNull ViewSettingsItemBinding itemHotline,
            @NonNull ViewSettingsItemBinding itemLicenses,
            @NonNull ViewSettingsItemBinding itemVersion, @NonNull ViewTopBarBinding topBar) {
        this.rootView = rootView;
        this.appName = appName;
        this.itemAgreement = itemAgreement;
        this.itemDisclaimer = itemDisclaimer;
        this.itemHotline = itemHotline;
        this.itemLicenses = itemLicenses;
        this.itemVersion = itemVersion;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so bind always gets the layout root. A true attachToParent needs
     * a non-null parent for addView.
     */
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so the throw after the block can name whichever
        // view was missing.
        int id;
        missingId: {
            id = R.id.appName;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            // The included rows use snake_case IDs such as item_agreement, while the fields are
            // camelCase.
            id = R.id.item_agreement;
            // Typed as plain View because only the include's root is needed here; its children are
            // resolved by the nested bind below.
            View itemAgreement = ViewBindings.findChildViewById(rootView, id);
            if (itemAgreement == null) {
                break missingId;
            }
            // An exception from this nested bind propagates directly out of this method; only a
            // null lookup result goes through the missing-ID handling below.
            ViewSettingsItemBinding binditemAgreement = ViewSettingsItemBinding.bind(itemAgreement);

            id = R.id.item_disclaimer;
            View itemDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (itemDisclaimer == null) {
                break missingId;
            }
            ViewSettingsItemBinding binditemDisclaimer = ViewSettingsItemBinding.bind(itemDisclaimer);

            id = R.id.item_hotline;
            View itemHotline = ViewBindings.findChildViewById(rootView, id);
            if (itemHotline == null) {
                break missingId;
            }
            ViewSettingsItemBinding binditemHotline = ViewSettingsItemBinding.bind(itemHotline);

            id = R.id.item_licenses;
            View itemLicenses = ViewBindings.findChildViewById(rootView, id);
            if (itemLicenses == null) {
                break missingId;
            }
            ViewSettingsItemBinding binditemLicenses = ViewSettingsItemBinding.bind(itemLicenses);

            id = R.id.item_version;
            View itemVersion = ViewBindings.findChildViewById(rootView, id);
            if (itemVersion == null) {
                break missingId;
            }
            ViewSettingsItemBinding binditemVersion = ViewSettingsItemBinding.bind(itemVersion);

            id = R.id.topBar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            ViewTopBarBinding bindtopBar = ViewTopBarBinding.bind(topBar);

            // Casts the root to LinearLayout at construction, so a differently typed root fails
            // with ClassCastException after all lookups.
            return new FragmentAboutBinding((LinearLayout) rootView, appName, binditemAgreement,
                    binditemDisclaimer, binditemHotline, binditemLicenses, binditemVersion,
                    bindtopBar);
        }
        // Only a break from the block reaches here, with id naming the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
