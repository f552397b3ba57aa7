/*
 * Gives typed access to a channel manager dialog whose root is a LinearLayout holding a close
 * ImageButton, a title and a RecyclerView named sectionList. The inflate overloads inflate the
 * layout and call bind, which resolves the three children by ID and fails on the first one absent.
 * The root itself is exposed both by getRoot and as channelManagerRoot.
 */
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

public final class DialogHomeChannelManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton channelManagerClose;

  @NonNull
  public final LinearLayout channelManagerRoot;

  @NonNull
  public final TextView channelManagerTitle;

  @NonNull
  public final RecyclerView sectionList;

  private DialogHomeChannelManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton channelManagerClose, @NonNull LinearLayout channelManagerRoot,
      @NonNull TextView channelManagerTitle, @NonNull RecyclerView sectionList) {
    this.rootView = rootView;
    this.channelManagerClose = channelManagerClose;
    this.channelManagerRoot = channelManagerRoot;
    this.channelManagerTitle = channelManagerTitle;
    this.sectionList = sectionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeChannelManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeChannelManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters but never attaches there. addView attaches when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_home_channel_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeChannelManagerBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing ID is reported.
    int id;
    // id is reassigned ahead of each lookup so that a break carries the ID of the missing view to
    // the exception below.
    missingId: {
      id = R.id.channelManagerClose;
      ImageButton channelManagerClose = ViewBindings.findChildViewById(rootView, id);
      if (channelManagerClose == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root is this view and findChildViewById searches
      // only its descendants; the cast leaves id unchanged.
      LinearLayout channelManagerRoot = (LinearLayout) rootView;

      id = R.id.channelManagerTitle;
      TextView channelManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelManagerTitle == null) {
        break missingId;
      }

      id = R.id.sectionList;
      RecyclerView sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and channelManagerRoot.
      return new DialogHomeChannelManagerBinding((LinearLayout) rootView, channelManagerClose,
          channelManagerRoot, channelManagerTitle, sectionList);
    }
    // getResourceName gives the package:id/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
