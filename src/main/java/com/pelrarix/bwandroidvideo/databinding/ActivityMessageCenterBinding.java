/*
 * Binds the activity_message_center layout, whose root is a LinearLayout, to four required
 * descendant views held in public final fields. Both inflate overloads lead into bind. bind looks
 * each ID up in turn and either returns a fully populated binding or throws, naming the first ID
 * it could not find.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView msgBack;

  @NonNull
  public final FrameLayout msgContent;

  @NonNull
  public final RecyclerView msgList;

  @NonNull
  public final FrameLayout msgNavContainer;

  private ActivityMessageCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView msgBack,
      @NonNull FrameLayout msgContent, @NonNull RecyclerView msgList,
      @NonNull FrameLayout msgNavContainer) {
    this.rootView = rootView;
    this.msgBack = msgBack;
    this.msgContent = msgContent;
    this.msgList = msgList;
    this.msgNavContainer = msgNavContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The flag takes effect through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched for, so after a break it names the missing view. The
    // lookup order is msg_back, msg_content, msg_list, then msg_nav_container.
    missingId: {
      id = R.id.msg_back;
      ImageView msgBack = ViewBindings.findChildViewById(rootView, id);
      if (msgBack == null) {
        break missingId;
      }

      id = R.id.msg_content;
      FrameLayout msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_list;
      RecyclerView msgList = ViewBindings.findChildViewById(rootView, id);
      if (msgList == null) {
        break missingId;
      }

      id = R.id.msg_nav_container;
      FrameLayout msgNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgNavContainer == null) {
        break missingId;
      }

      // The root is cast, not searched for. The cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new ActivityMessageCenterBinding((LinearLayout) rootView, msgBack, msgContent, msgList,
          msgNavContainer);
    }
    // Converts the ID to its resource name, for example one ending in id/msg_list, so the message
    // names the layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
