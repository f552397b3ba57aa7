/*
 * Binds the search layout, which has fourteen required children. Among them are custom views for
 * the history, the top bar, the scrolling initial container and the type indicator, as well as two
 * lists, a result pager and several containers. inflate creates the layout and passes its root to
 * bind. bind looks up each child by id and returns an instance only when all fourteen are present.
 * The public final fields then let the screen reach every view directly, and they keep pointing at
 * the same views for the binding's life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.scroll.IosNestedScrollView;
import com.pelrarix.bwandroidvideo.ui.feature.search.view.SearchHistoryView;
import com.pelrarix.bwandroidvideo.ui.feature.search.view.SearchTopBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the given view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout allSourcesContainer;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final SearchHistoryView history;

  @NonNull
  public final LinearLayout hotSection;

  @NonNull
  public final TextView hotTitle;

  @NonNull
  public final IosNestedScrollView initialContainer;

  @NonNull
  public final RecyclerView rankings;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final ViewPager2 resultPager;

  @NonNull
  public final FrameLayout searchBannerAd;

  @NonNull
  public final RecyclerView suggestList;

  @NonNull
  public final SearchTopBarView topBar;

  @NonNull
  public final MagicIndicator typeIndicator;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout allSourcesContainer, @NonNull FrameLayout content,
      @NonNull TextView feedback, @NonNull SearchHistoryView history,
      @NonNull LinearLayout hotSection, @NonNull TextView hotTitle,
      @NonNull IosNestedScrollView initialContainer, @NonNull RecyclerView rankings,
      @NonNull LinearLayout resultContainer, @NonNull ViewPager2 resultPager,
      @NonNull FrameLayout searchBannerAd, @NonNull RecyclerView suggestList,
      @NonNull SearchTopBarView topBar, @NonNull MagicIndicator typeIndicator) {
    this.rootView = rootView;
    this.allSourcesContainer = allSourcesContainer;
    this.content = content;
    this.feedback = feedback;
    this.history = history;
    this.hotSection = hotSection;
    this.hotTitle = hotTitle;
    this.initialContainer = initialContainer;
    this.rankings = rankings;
    this.resultContainer = resultContainer;
    this.resultPager = resultPager;
    this.searchBannerAd = searchBannerAd;
    this.suggestList = suggestList;
    this.topBar = topBar;
    this.typeIndicator = typeIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root, which bind needs. The parent is still used
    // so the root gets matching layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records which lookup is in progress, so a break reports exactly the view that was
    // missing. For example, if R.id.result_pager is absent, the first nine lookups succeed, id is
    // left at R.id.result_pager, and the remaining four searches are skipped.
    missingId: {
      // findChildViewById returns null when no descendant has the id. The declared local type must
      // match the real view class, or the assignment throws ClassCastException rather than
      // breaking out.
      id = R.id.all_sources_container;
      FrameLayout allSourcesContainer = ViewBindings.findChildViewById(rootView, id);
      if (allSourcesContainer == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.history;
      SearchHistoryView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.hot_section;
      LinearLayout hotSection = ViewBindings.findChildViewById(rootView, id);
      if (hotSection == null) {
        break missingId;
      }

      id = R.id.hot_title;
      TextView hotTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotTitle == null) {
        break missingId;
      }

      id = R.id.initial_container;
      IosNestedScrollView initialContainer = ViewBindings.findChildViewById(rootView, id);
      if (initialContainer == null) {
        break missingId;
      }

      id = R.id.rankings;
      RecyclerView rankings = ViewBindings.findChildViewById(rootView, id);
      if (rankings == null) {
        break missingId;
      }

      id = R.id.result_container;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.result_pager;
      ViewPager2 resultPager = ViewBindings.findChildViewById(rootView, id);
      if (resultPager == null) {
        break missingId;
      }

      id = R.id.search_banner_ad;
      FrameLayout searchBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (searchBannerAd == null) {
        break missingId;
      }

      id = R.id.suggest_list;
      RecyclerView suggestList = ViewBindings.findChildViewById(rootView, id);
      if (suggestList == null) {
        break missingId;
      }

      // Here the view with R.id.top_bar must be a SearchTopBarView. The other screens' layouts in
      // this package give the same id to an included top bar instead.
      id = R.id.top_bar;
      SearchTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.type_indicator;
      MagicIndicator typeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (typeIndicator == null) {
        break missingId;
      }

      // Argument order must follow the constructor. Several arguments share a type, such as three
      // FrameLayouts, two LinearLayouts, two RecyclerViews and two TextViews, so a swap would
      // still compile but hand the wrong view to a field.
      return new ActivitySearchBinding((LinearLayout) rootView, allSourcesContainer, content,
          feedback, history, hotSection, hotTitle, initialContainer, rankings, resultContainer,
          resultPager, searchBannerAd, suggestList, topBar, typeIndicator);
    }
    // The message names the missing view's full resource name. If the id has no name,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
