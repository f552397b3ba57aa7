/*
 * Binds the room code input layout, which is inflated straight into a caller's container instead
 * of under a root of its own. inflate adds the layout's views to parent and then runs bind on
 * parent itself, so the binding's root is that container and its two children are looked up
 * beneath it.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewRoomCodeInputBinding implements ViewBinding {
    /**
     * Declared as plain View and never cast, because the root is whatever container the caller
     * passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout rciCells;

    @NonNull
    public final EditText rciInput;

    private ViewRoomCodeInputBinding(@NonNull View rootView, @NonNull LinearLayout rciCells,
            @NonNull EditText rciInput) {
        this.rootView = rootView;
        this.rciCells = rciCells;
        this.rciInput = rciInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRoomCodeInputBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this explicit check makes a null parent fail at
        // once with a named message instead of inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent. That is why this
        // overload has no attachToParent flag and no separate root to return.
        inflater.inflate(R.layout.view_room_code_input, parent);
        // Because bind searches parent, an earlier child of parent already carrying rci_cells or
        // rci_input would be found before the newly added views.
        return bind(parent);
    }

    @NonNull
    public static ViewRoomCodeInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rci_cells;
            LinearLayout rciCells = ViewBindings.findChildViewById(rootView, id);
            if (rciCells == null) {
                break missingId;
            }

            id = R.id.rci_input;
            EditText rciInput = ViewBindings.findChildViewById(rootView, id);
            if (rciInput == null) {
                break missingId;
            }

            return new ViewRoomCodeInputBinding(rootView, rciCells, rciInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
