/*
 * Binds the discussion tab of the video detail screen: an empty-state text, a comment list, a
 * refresh header, a sort header and a comment input bar. Unlike the other bindings, inflate adds
 * the layout's content straight into the caller's parent and binds with that parent as root.
 * getRoot therefore returns the container that was passed in, not a view the layout created. bind
 * resolves five children by id and throws on the first one missing.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment.CommentInputBarView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment.CommentSortHeaderView;

/**
 * VideoDetail「讨论」tab 的 ViewBinding；root 为 inflate 时传入的 parent。
 */
public final class ViewVideoDetailDiscussionBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whichever view the caller bound, usually the parent given
     * to inflate, not a fixed layout root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView discussionEmpty;

    @NonNull
    public final CommentInputBarView discussionInputBar;

    @NonNull
    public final RecyclerView discussionList;

    @NonNull
    public final CapsuleRefreshHeaderView discussionRefreshHeader;

    @NonNull
    public final CommentSortHeaderView discussionSortHeader;

    private ViewVideoDetailDiscussionBinding(@NonNull View rootView,
            @NonNull TextView discussionEmpty,
            @NonNull CommentInputBarView discussionInputBar,
            @NonNull RecyclerView discussionList,
            @NonNull CapsuleRefreshHeaderView discussionRefreshHeader,
            @NonNull CommentSortHeaderView discussionSortHeader) {
        this.rootView = rootView;
        this.discussionEmpty = discussionEmpty;
        this.discussionInputBar = discussionInputBar;
        this.discussionList = discussionList;
        this.discussionRefreshHeader = discussionRefreshHeader;
        this.discussionSortHeader = discussionSortHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * 把讨论 tab 布局 inflate 进传入的 parent，并以 parent 为根绑定所有命名子 view。
     */
    @NonNull
    public static ViewVideoDetailDiscussionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime. This check makes a null parent fail here with the
        // message "parent" instead of deeper in the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent, so no separate addView step
        // exists. Lookups then search all of parent's children. A view that parent already held
        // under one of these ids can be bound instead of the new one.
        inflater.inflate(R.layout.view_video_detail_discussion, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewVideoDetailDiscussionBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.discussionEmpty;
        TextView discussionEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (discussionEmpty == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.discussionInputBar;
        CommentInputBarView discussionInputBar =
                (CommentInputBarView) ViewBindings.findChildViewById(rootView, id);
        if (discussionInputBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.discussionList;
        RecyclerView discussionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (discussionList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.discussionRefreshHeader;
        CapsuleRefreshHeaderView discussionRefreshHeader =
                (CapsuleRefreshHeaderView) ViewBindings.findChildViewById(rootView, id);
        if (discussionRefreshHeader == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.discussionSortHeader;
        CommentSortHeaderView discussionSortHeader =
                (CommentSortHeaderView) ViewBindings.findChildViewById(rootView, id);
        if (discussionSortHeader == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The arguments follow constructor order. Each custom view has its own class, so only
        // discussionEmpty and discussionList rely on position alone to match.
        return new ViewVideoDetailDiscussionBinding(rootView, discussionEmpty, discussionInputBar,
                discussionList, discussionRefreshHeader, discussionSortHeader);
    }
}
