/*
 * Gives typed access to the account info screen layout, which is made only of included layouts:
 * three settings rows and a top bar. The inflate overloads create the layout and call bind. bind
 * finds each include's root by ID, wraps it with that include's own bind, and builds the binding
 * with the root cast to LinearLayout. The first missing ID stops bind with a NullPointerException
 * naming it.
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

public final class FragmentAccountInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding for an included row; its views are reached through it rather than through
     * fields of this class.
     */
    @NonNull
    public final ViewSettingsItemBinding itemLoginAccount;

    @NonNull
    public final ViewSettingsItemBinding itemPersonalInfo;

    @NonNull
    public final ViewSettingsItemBinding itemPhone;

    @NonNull
    public final ViewTopBarBinding topBar;

    /**
     * Private; only bind creates instances, after all four nested bindings exist.
     */
    private FragmentAccountInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ViewSettingsItemBinding itemLoginAccount,
            @NonNull ViewSettingsItemBinding itemPersonalInfo,
            @NonNull ViewSettingsItemBinding itemPhone, @NonNull ViewTopBarBinding topBar) {
        this.rootView = rootView;
        this.itemLoginAccount = itemLoginAccount;
        this.itemPersonalInfo = itemPersonalInfo;
        this.itemPhone = itemPhone;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is the layout root. Attaching is done
     * afterwards only when requested, and then requires a non-null parent.
     */
    @NonNull
    public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountInfoBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its ID first; a null result breaks out of this block to the throw at
        // the end of the method.
        missingId: {
            id = R.id.item_login_account;
            View itemLoginAccount = ViewBindings.findChildViewById(rootView, id);
            if (itemLoginAccount == null) {
                break missingId;
            }
            // Resolves the row's own children through the nested bind; any exception it throws
            // passes straight out of this method.
            ViewSettingsItemBinding binditemLoginAccount = ViewSettingsItemBinding.bind(itemLoginAccount);

            id = R.id.item_personal_info;
            View itemPersonalInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemPersonalInfo == null) {
                break missingId;
            }
            ViewSettingsItemBinding binditemPersonalInfo = ViewSettingsItemBinding.bind(itemPersonalInfo);

            id = R.id.item_phone;
            View itemPhone = ViewBindings.findChildViewById(rootView, id);
            if (itemPhone == null) {
                break missingId;
            }
            ViewSettingsItemBinding binditemPhone = ViewSettingsItemBinding.bind(itemPhone);

            id = R.id.topBar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            ViewTopBarBinding bindtopBar = ViewTopBarBinding.bind(topBar);

            // The LinearLayout cast happens here, after every nested binding is built, so a wrong
            // root type fails only at this point.
            return new FragmentAccountInfoBinding((LinearLayout) rootView, binditemLoginAccount,
                    binditemPersonalInfo, binditemPhone, bindtopBar);
        }
        // Names the first missing included layout by its resource name, e.g. a missing phone row
        // reports the item_phone entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
