/*
 * Holds typed references to the views of the settings screen layout, so callers avoid repeated id
 * lookups. Either inflate overload creates the layout's root and passes it to bind. bind finds
 * every required child by id, wraps each included row and the top bar in their own binding
 * objects, and builds the instance through the private constructor. Callers that already hold an
 * inflated root can call bind directly. All fields are final and set once, so a binding reflects
 * the hierarchy as it was at bind time. The first missing id stops binding with an exception that
 * names that id.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * Implements ViewBinding so generic helpers can reach the root through getRoot without knowing
 * this concrete layout.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The layout's root is kept private and exposed only through getRoot, which narrows the return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each item field wraps one included settings row, and that row's own child views are reached
   * through the nested ViewSettingsItemBinding rather than through this class.
   */
  @NonNull
  public final ViewSettingsItemBinding itemAbout;

  @NonNull
  public final ViewSettingsItemBinding itemAccountInfo;

  @NonNull
  public final ViewSettingsItemBinding itemAdTest;

  @NonNull
  public final ViewSettingsItemBinding itemAppearance;

  @NonNull
  public final ViewSettingsItemBinding itemDetailLayoutPreview;

  @NonNull
  public final ViewSettingsItemBinding itemDeviceManagement;

  @NonNull
  public final ViewSettingsItemBinding itemDownloadUpload;

  @NonNull
  public final ViewSettingsItemBinding itemHelpFeedback;

  @NonNull
  public final ViewSettingsItemBinding itemNotification;

  @NonNull
  public final ViewSettingsItemBinding itemPlayback;

  @NonNull
  public final ViewSettingsItemBinding itemPlaybackErrorLog;

  @NonNull
  public final ViewSettingsItemBinding itemPrivacy;

  @NonNull
  public final ViewSettingsItemBinding itemRuleMode;

  @NonNull
  public final ViewSettingsItemBinding itemSeltaNo;

  @NonNull
  public final ViewSettingsItemBinding itemTellaToDetailTest;

  @NonNull
  public final ViewSettingsItemBinding itemStorage;

  /**
   * login, logout and switchAccount are plain TextViews found directly in this layout, so no
   * nested binding is built for them.
   */
  @NonNull
  public final TextView login;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView switchAccount;

  /**
   * Binding for the included top bar; its children are reached through ViewTopBarBinding.
   */
  @NonNull
  public final ViewTopBarBinding topBar;

  /**
   * The constructor is private so that instances come only from bind, which has already found
   * every argument; the parameter order matches the order in which bind looks the views up.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSettingsItemBinding itemAbout,
      @NonNull ViewSettingsItemBinding itemAccountInfo,
      @NonNull ViewSettingsItemBinding itemAdTest,
      @NonNull ViewSettingsItemBinding itemAppearance,
      @NonNull ViewSettingsItemBinding itemDetailLayoutPreview,
      @NonNull ViewSettingsItemBinding itemDeviceManagement,
      @NonNull ViewSettingsItemBinding itemDownloadUpload,
      @NonNull ViewSettingsItemBinding itemHelpFeedback,
      @NonNull ViewSettingsItemBinding itemNotification,
      @NonNull ViewSettingsItemBinding itemPlayback,
      @NonNull ViewSettingsItemBinding itemPlaybackErrorLog,
      @NonNull ViewSettingsItemBinding itemPrivacy, @NonNull ViewSettingsItemBinding itemRuleMode,
      @NonNull ViewSettingsItemBinding itemSeltaNo,
      @NonNull ViewSettingsItemBinding itemTellaToDetailTest,
      @NonNull ViewSettingsItemBinding itemStorage, @NonNull TextView login,
      @NonNull TextView logout, @NonNull TextView switchAccount,
      @NonNull ViewTopBarBinding topBar) {
    this.rootView = rootView;
    this.itemAbout = itemAbout;
    this.itemAccountInfo = itemAccountInfo;
    this.itemAdTest = itemAdTest;
    this.itemAppearance = itemAppearance;
    this.itemDetailLayoutPreview = itemDetailLayoutPreview;
    this.itemDeviceManagement = itemDeviceManagement;
    this.itemDownloadUpload = itemDownloadUpload;
    this.itemHelpFeedback = itemHelpFeedback;
    this.itemNotification = itemNotification;
    this.itemPlayback = itemPlayback;
    this.itemPlaybackErrorLog = itemPlaybackErrorLog;
    this.itemPrivacy = itemPrivacy;
    this.itemRuleMode = itemRuleMode;
    this.itemSeltaNo = itemSeltaNo;
    this.itemTellaToDetailTest = itemTellaToDetailTest;
    this.itemStorage = itemStorage;
    this.login = login;
    this.logout = logout;
    this.switchAccount = switchAccount;
    this.topBar = topBar;
  }

  /**
   * Returns the root that was passed to bind; no lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element produce no
   * LayoutParams, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot as false even when attaching, because inflating with true would return the
   * parent instead of the new root; giving parent still lets the root get LayoutParams from it.
   * When attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Attaching after inflation lets bind receive the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required view is absent. Throws ClassCastException if
   * rootView is not a LinearLayout or a found view has another type, because the generic lookup
   * result is cast on assignment.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the first missing view
    // and control falls through to the throw below; a run that finds every view returns from
    // inside the block and never reaches it.
    missingId: {
      id = R.id.itemAbout;
      View itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }
      // Each row is bound as soon as it is found, before later ids are checked.
      ViewSettingsItemBinding binding_itemAbout = ViewSettingsItemBinding.bind(itemAbout);

      // Checks run in a fixed order. For example, if itemAbout exists but itemAccountInfo does
      // not, the break happens here with id equal to R.id.itemAccountInfo, and no later id is
      // examined.
      id = R.id.itemAccountInfo;
      View itemAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountInfo == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemAccountInfo = ViewSettingsItemBinding.bind(itemAccountInfo);

      id = R.id.itemAdTest;
      View itemAdTest = ViewBindings.findChildViewById(rootView, id);
      if (itemAdTest == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemAdTest = ViewSettingsItemBinding.bind(itemAdTest);

      id = R.id.itemAppearance;
      View itemAppearance = ViewBindings.findChildViewById(rootView, id);
      if (itemAppearance == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemAppearance = ViewSettingsItemBinding.bind(itemAppearance);

      id = R.id.itemDetailLayoutPreview;
      View itemDetailLayoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailLayoutPreview == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemDetailLayoutPreview = ViewSettingsItemBinding.bind(itemDetailLayoutPreview);

      id = R.id.itemDeviceManagement;
      View itemDeviceManagement = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceManagement == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemDeviceManagement = ViewSettingsItemBinding.bind(itemDeviceManagement);

      id = R.id.itemDownloadUpload;
      View itemDownloadUpload = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadUpload == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemDownloadUpload = ViewSettingsItemBinding.bind(itemDownloadUpload);

      id = R.id.itemHelpFeedback;
      View itemHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpFeedback == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemHelpFeedback = ViewSettingsItemBinding.bind(itemHelpFeedback);

      id = R.id.itemNotification;
      View itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemNotification = ViewSettingsItemBinding.bind(itemNotification);

      id = R.id.itemPlayback;
      View itemPlayback = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayback == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemPlayback = ViewSettingsItemBinding.bind(itemPlayback);

      id = R.id.itemPlaybackErrorLog;
      View itemPlaybackErrorLog = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaybackErrorLog == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemPlaybackErrorLog = ViewSettingsItemBinding.bind(itemPlaybackErrorLog);

      id = R.id.itemPrivacy;
      View itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemPrivacy = ViewSettingsItemBinding.bind(itemPrivacy);

      id = R.id.itemRuleMode;
      View itemRuleMode = ViewBindings.findChildViewById(rootView, id);
      if (itemRuleMode == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemRuleMode = ViewSettingsItemBinding.bind(itemRuleMode);

      id = R.id.itemSeltaNo;
      View itemSeltaNo = ViewBindings.findChildViewById(rootView, id);
      if (itemSeltaNo == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemSeltaNo = ViewSettingsItemBinding.bind(itemSeltaNo);

      id = R.id.itemTellaToDetailTest;
      View itemTellaToDetailTest = ViewBindings.findChildViewById(rootView, id);
      if (itemTellaToDetailTest == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemTellaToDetailTest = ViewSettingsItemBinding.bind(itemTellaToDetailTest);

      id = R.id.itemStorage;
      View itemStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemStorage == null) {
        break missingId;
      }
      ViewSettingsItemBinding binding_itemStorage = ViewSettingsItemBinding.bind(itemStorage);

      id = R.id.login;
      // Assigned straight to TextView with no nested binding; if the view with this id has another
      // type, the cast throws ClassCastException instead of breaking out.
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.switchAccount;
      TextView switchAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchAccount == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar is looked up last, so it is bound only after every row and text view has been
      // found.
      ViewTopBarBinding binding_topBar = ViewTopBarBinding.bind(topBar);

      // rootView is cast only here, after all children have been found, so a wrong root type is
      // reported only after the id checks pass.
      return new FragmentSettingsBinding((LinearLayout) rootView, binding_itemAbout,
          binding_itemAccountInfo, binding_itemAdTest, binding_itemAppearance,
          binding_itemDetailLayoutPreview, binding_itemDeviceManagement, binding_itemDownloadUpload,
          binding_itemHelpFeedback, binding_itemNotification, binding_itemPlayback,
          binding_itemPlaybackErrorLog, binding_itemPrivacy, binding_itemRuleMode,
          binding_itemSeltaNo, binding_itemTellaToDetailTest, binding_itemStorage, login,
          logout, switchAccount, binding_topBar);
    }
    // getResourceName gives the full package:type/entry form of the id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException, so a caller that catches only other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
