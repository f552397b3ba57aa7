/*
 * Binds the download-source item, which has an outer FrameLayout root, a LinearLayout card and two
 * TextViews for the name and count. inflate creates the tree from R.layout.item_download_source,
 * and bind finds each of the three children by id. bind checks sourceCard, sourceCount and
 * sourceName in that order and throws at the first one that is absent, so a returned binding has
 * every field set.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemDownloadSourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child LinearLayout found by id, separate from the FrameLayout root that getRoot returns.
   */
  @NonNull
  public final LinearLayout sourceCard;

  @NonNull
  public final TextView sourceCount;

  @NonNull
  public final TextView sourceName;

  private ItemDownloadSourceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout sourceCard, @NonNull TextView sourceCount,
      @NonNull TextView sourceName) {
    this.rootView = rootView;
    this.sourceCard = sourceCard;
    this.sourceCount = sourceCount;
    this.sourceName = sourceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_download_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadSourceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup under way, so breaking out leaves exactly the id that failed.
    // With source_count missing, the message names source_count and source_name is never searched.
    missingId: {
      id = R.id.source_card;
      LinearLayout sourceCard = ViewBindings.findChildViewById(rootView, id);
      if (sourceCard == null) {
        break missingId;
      }

      id = R.id.source_count;
      TextView sourceCount = ViewBindings.findChildViewById(rootView, id);
      if (sourceCount == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      return new ItemDownloadSourceBinding((FrameLayout) rootView, sourceCard, sourceCount,
          sourceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
