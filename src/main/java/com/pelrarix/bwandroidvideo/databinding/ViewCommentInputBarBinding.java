/*
 * Binds the comment input bar layout to typed references: an avatar image, a bubble frame, the
 * edit field, a placeholder text, a reply bar with its close icon and label, the input row and the
 * send text. The layout is inflated straight into a ViewGroup the caller supplies, and bind then
 * searches that ViewGroup. As a result the binding's root is the parent itself, not a view created
 * by the layout. There is a single inflate overload because a parent is required.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewCommentInputBarBinding implements ViewBinding {
    /**
     * Holds the parent given to inflate or the view given to bind; it stays a plain View because
     * no cast is applied.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView inputAvatar;
    @NonNull
    public final FrameLayout inputBubble;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final TextView inputPlaceholder;
    @NonNull
    public final LinearLayout inputReplyBar;
    @NonNull
    public final ImageView inputReplyClose;
    @NonNull
    public final TextView inputReplyLabel;
    @NonNull
    public final LinearLayout inputRow;
    @NonNull
    public final TextView inputSend;
    private ViewCommentInputBarBinding(@NonNull View rootView, @NonNull ImageView inputAvatar,
            @NonNull FrameLayout inputBubble, @NonNull EditText inputEdit,
            @NonNull TextView inputPlaceholder, @NonNull LinearLayout inputReplyBar,
            @NonNull ImageView inputReplyClose, @NonNull TextView inputReplyLabel,
            @NonNull LinearLayout inputRow, @NonNull TextView inputSend) {
        this.rootView = rootView;
        this.inputAvatar = inputAvatar;
        this.inputBubble = inputBubble;
        this.inputEdit = inputEdit;
        this.inputPlaceholder = inputPlaceholder;
        this.inputReplyBar = inputReplyBar;
        this.inputReplyClose = inputReplyClose;
        this.inputReplyLabel = inputReplyLabel;
        this.inputRow = inputRow;
        this.inputSend = inputSend;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static ViewCommentInputBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message parent, before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, the two-argument inflate attaches the layout's views to parent
        // and returns parent, so its return value is not needed.
        inflater.inflate(R.layout.view_comment_input_bar, parent);
        // Because parent is bound, the lookups below search everything under parent, not only the
        // views just inflated.
        return bind(parent);
    }
    @NonNull
    public static ViewCommentInputBarBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // Nine lookups run in field order and the first absent id ends the block; e.g. a missing
        // input_reply_bar leaves id at R.id.input_reply_bar, and input_reply_close onward is not
        // searched.
        missingId: {
            id = R.id.input_avatar;
            ImageView inputAvatar = ViewBindings.findChildViewById(rootView, id);
            if (inputAvatar == null) {
                break missingId;
            }
            id = R.id.input_bubble;
            FrameLayout inputBubble = ViewBindings.findChildViewById(rootView, id);
            if (inputBubble == null) {
                break missingId;
            }
            id = R.id.input_edit;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }
            id = R.id.input_placeholder;
            TextView inputPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (inputPlaceholder == null) {
                break missingId;
            }
            id = R.id.input_reply_bar;
            LinearLayout inputReplyBar = ViewBindings.findChildViewById(rootView, id);
            if (inputReplyBar == null) {
                break missingId;
            }
            id = R.id.input_reply_close;
            ImageView inputReplyClose = ViewBindings.findChildViewById(rootView, id);
            if (inputReplyClose == null) {
                break missingId;
            }
            id = R.id.input_reply_label;
            TextView inputReplyLabel = ViewBindings.findChildViewById(rootView, id);
            if (inputReplyLabel == null) {
                break missingId;
            }
            id = R.id.input_row;
            LinearLayout inputRow = ViewBindings.findChildViewById(rootView, id);
            if (inputRow == null) {
                break missingId;
            }
            id = R.id.input_send;
            TextView inputSend = ViewBindings.findChildViewById(rootView, id);
            if (inputSend == null) {
                break missingId;
            }
            // rootView is stored without a cast, so any View type that contains all nine children
            // is accepted.
            return new ViewCommentInputBarBinding(rootView, inputAvatar, inputBubble, inputEdit,
                    inputPlaceholder, inputReplyBar, inputReplyClose, inputReplyLabel, inputRow,
                    inputSend);
        }
        // Reached only through a break; the resource name of the last id tried, which is the first
        // missing view, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
