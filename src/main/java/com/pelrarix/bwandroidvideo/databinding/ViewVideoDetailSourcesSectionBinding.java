/*
 * Exposes the four required views of the sources section: a header, a hint, a list and a title.
 * inflate attaches R.layout.view_video_detail_sources_section under a caller-supplied container
 * and then binds that same container, so getRoot returns the container. bind searches for each id
 * in a fixed order and throws on the first one that is absent, so a returned binding never holds a
 * null field.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewVideoDetailSourcesSectionBinding implements ViewBinding {
  /**
   * After inflate, this is the parent the caller passed, not a view created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout sourcesHeader;

  @NonNull
  public final TextView sourcesHint;

  @NonNull
  public final RecyclerView sourcesList;

  @NonNull
  public final TextView sourcesTitle;

  private ViewVideoDetailSourcesSectionBinding(@NonNull View rootView,
      @NonNull LinearLayout sourcesHeader, @NonNull TextView sourcesHint,
      @NonNull RecyclerView sourcesList, @NonNull TextView sourcesTitle) {
    this.rootView = rootView;
    this.sourcesHeader = sourcesHeader;
    this.sourcesHint = sourcesHint;
    this.sourcesList = sourcesList;
    this.sourcesTitle = sourcesTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The null check rejects a missing parent before inflating. A repeated call on the same parent
   * attaches a second copy of the layout.
   */
  @NonNull
  public static ViewVideoDetailSourcesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_video_detail_sources_section, parent);
    return bind(parent);
  }

  /**
   * The resource ids use underscores (sources_header and so on) while the fields use camel case,
   * so error messages show the underscore spelling. For example, if sources_list and sources_title
   * are both missing, the message names sources_list, because it is checked third and
   * sources_title fourth.
   */
  @NonNull
  public static ViewVideoDetailSourcesSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.sources_header;
      LinearLayout sourcesHeader = ViewBindings.findChildViewById(rootView, id);
      if (sourcesHeader == null) {
        break missingId;
      }

      id = R.id.sources_hint;
      TextView sourcesHint = ViewBindings.findChildViewById(rootView, id);
      if (sourcesHint == null) {
        break missingId;
      }

      id = R.id.sources_list;
      RecyclerView sourcesList = ViewBindings.findChildViewById(rootView, id);
      if (sourcesList == null) {
        break missingId;
      }

      id = R.id.sources_title;
      TextView sourcesTitle = ViewBindings.findChildViewById(rootView, id);
      if (sourcesTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null views, which is what keeps every
      // @NonNull field filled.
      return new ViewVideoDetailSourcesSectionBinding(rootView, sourcesHeader, sourcesHint,
          sourcesList, sourcesTitle);
    }
    // id holds the id of the lookup that broke out of the block, because each step assigns id
    // before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
