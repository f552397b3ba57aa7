/*
 * Gives typed access to the seven required views of the episode section. inflate attaches
 * R.layout.view_video_detail_episode_section to the given container and hands that container to
 * bind, so the container becomes the binding's root. bind checks the ids in a fixed order and
 * throws on the first one it cannot find. A successful call returns a holder whose public final
 * fields point at the same views for its whole life.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewVideoDetailEpisodeSectionBinding implements ViewBinding {
  /**
   * getRoot returns this view. When the binding is built through inflate, it is the parent the
   * caller supplied, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final LinearLayout episodeMore;

  @NonNull
  public final ImageView episodeMoreChevron;

  @NonNull
  public final TextView episodeMoreText;

  @NonNull
  public final TextView episodeRemarks;

  @NonNull
  public final TextView episodeSeparator;

  @NonNull
  public final TextView episodeTitle;

  private ViewVideoDetailEpisodeSectionBinding(@NonNull View rootView,
      @NonNull RecyclerView episodeList, @NonNull LinearLayout episodeMore,
      @NonNull ImageView episodeMoreChevron, @NonNull TextView episodeMoreText,
      @NonNull TextView episodeRemarks, @NonNull TextView episodeSeparator,
      @NonNull TextView episodeTitle) {
    this.rootView = rootView;
    this.episodeList = episodeList;
    this.episodeMore = episodeMore;
    this.episodeMoreChevron = episodeMoreChevron;
    this.episodeMoreText = episodeMoreText;
    this.episodeRemarks = episodeRemarks;
    this.episodeSeparator = episodeSeparator;
    this.episodeTitle = episodeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected before anything is inflated. With a non-null parent, the layout's
   * views become children of that parent, and bind then searches that same parent.
   */
  @NonNull
  public static ViewVideoDetailEpisodeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_video_detail_episode_section, parent);
    return bind(parent);
  }

  /**
   * Lookup order only affects which id gets reported. For example, if episodeMore and episodeTitle
   * are both absent, the exception names episodeMore, because it is checked second while
   * episodeTitle is checked last.
   */
  @NonNull
  public static ViewVideoDetailEpisodeSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // The resource id is spelled episode_list while the field is episodeList, so an error
      // message for this view shows the underscore spelling.
      id = R.id.episode_list;
      RecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.episodeMore;
      // episodeMore, episodeMoreChevron and episodeMoreText are each found from rootView
      // independently. Nothing here checks that the chevron and text actually sit inside the
      // episodeMore layout.
      LinearLayout episodeMore = ViewBindings.findChildViewById(rootView, id);
      if (episodeMore == null) {
        break missingId;
      }

      id = R.id.episodeMoreChevron;
      ImageView episodeMoreChevron = ViewBindings.findChildViewById(rootView, id);
      if (episodeMoreChevron == null) {
        break missingId;
      }

      id = R.id.episodeMoreText;
      TextView episodeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (episodeMoreText == null) {
        break missingId;
      }

      id = R.id.episodeRemarks;
      TextView episodeRemarks = ViewBindings.findChildViewById(rootView, id);
      if (episodeRemarks == null) {
        break missingId;
      }

      id = R.id.episodeSeparator;
      TextView episodeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (episodeSeparator == null) {
        break missingId;
      }

      id = R.id.episodeTitle;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      return new ViewVideoDetailEpisodeSectionBinding(rootView, episodeList, episodeMore,
          episodeMoreChevron, episodeMoreText, episodeRemarks, episodeSeparator, episodeTitle);
    }
    // id still holds the id of the lookup that failed, because each step assigns id before it
    // searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
