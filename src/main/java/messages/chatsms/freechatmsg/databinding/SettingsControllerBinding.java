/*
 * Holds typed references to the views of the settings_controller layout, so callers can reach them
 * without repeated ID lookups. There are two ways to get a binding: both inflate overloads inflate
 * the layout and hand its root to bind, or bind can be called directly on a view tree inflated
 * elsewhere. bind resolves all 34 child views by resource ID up front and never builds a partial
 * binding: if any required view is absent, it throws and names the first missing ID. Once built,
 * the binding's fields are final and point at the same view objects for its whole life, with the
 * RelativeLayout root exposed through getRoot.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.PreferenceView;

public final class SettingsControllerBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind casts whatever view it receives to RelativeLayout,
   * so the layout's root must be that class.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Most fields are PreferenceView rows; the others are plain layouts, an ImageView, a TextView, a
   * ToggleButton and a ProgressBar. Each field's declared class must match the view the layout
   * gives that ID, because bind assigns each lookup straight into a variable of this type.
   */
  @NonNull
  public final PreferenceView autoColor;

  @NonNull
  public final PreferenceView autoDelete;

  @NonNull
  public final PreferenceView autoEmoji;

  @NonNull
  public final PreferenceView black;

  @NonNull
  public final LinearLayout btnCaller;

  @NonNull
  public final LinearLayout btnMow;

  @NonNull
  public final PreferenceView callEnd;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final PreferenceView delayed;

  @NonNull
  public final PreferenceView delivery;

  @NonNull
  public final PreferenceView diaplyPopup;

  @NonNull
  public final LinearLayout layCaller;

  @NonNull
  public final PreferenceView longAsMms;

  @NonNull
  public final RelativeLayout mainADLay;

  @NonNull
  public final RelativeLayout mainADLaySmall;

  @NonNull
  public final PreferenceView mmsSize;

  @NonNull
  public final PreferenceView mobileOnly;

  @NonNull
  public final PreferenceView night;

  @NonNull
  public final PreferenceView nightEnd;

  @NonNull
  public final PreferenceView nightStart;

  @NonNull
  public final ImageView noads;

  @NonNull
  public final PreferenceView notifications;

  @NonNull
  public final LinearLayout preferences;

  @NonNull
  public final PreferenceView privacySettings;

  @NonNull
  public final TextView progressPercentage;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlNativeSmall;

  @NonNull
  public final PreferenceView signature;

  @NonNull
  public final PreferenceView swipeActions;

  @NonNull
  public final ToggleButton switchMsg;

  @NonNull
  public final PreferenceView sync;

  @NonNull
  public final ProgressBar syncingProgress;

  @NonNull
  public final PreferenceView textSize;

  @NonNull
  public final PreferenceView unicode;

  /**
   * Stores the views exactly as passed, with no lookup or check of its own. bind is the path that
   * ensures every argument is non-null and comes from one inflated tree.
   */
  public SettingsControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull PreferenceView autoColor, @NonNull PreferenceView autoDelete,
      @NonNull PreferenceView autoEmoji, @NonNull PreferenceView black,
      @NonNull LinearLayout btnCaller, @NonNull LinearLayout btnMow,
      @NonNull PreferenceView callEnd, @NonNull NestedScrollView contentView,
      @NonNull PreferenceView delayed, @NonNull PreferenceView delivery,
      @NonNull PreferenceView diaplyPopup, @NonNull LinearLayout layCaller,
      @NonNull PreferenceView longAsMms, @NonNull RelativeLayout mainADLay,
      @NonNull RelativeLayout mainADLaySmall, @NonNull PreferenceView mmsSize,
      @NonNull PreferenceView mobileOnly, @NonNull PreferenceView night,
      @NonNull PreferenceView nightEnd, @NonNull PreferenceView nightStart,
      @NonNull ImageView noads, @NonNull PreferenceView notifications,
      @NonNull LinearLayout preferences, @NonNull PreferenceView privacySettings,
      @NonNull TextView progressPercentage, @NonNull RelativeLayout rlBanner,
      @NonNull RelativeLayout rlNativeSmall, @NonNull PreferenceView signature,
      @NonNull PreferenceView swipeActions, @NonNull ToggleButton switchMsg,
      @NonNull PreferenceView sync, @NonNull ProgressBar syncingProgress,
      @NonNull PreferenceView textSize, @NonNull PreferenceView unicode) {
    this.rootView = rootView;
    this.autoColor = autoColor;
    this.autoDelete = autoDelete;
    this.autoEmoji = autoEmoji;
    this.black = black;
    this.btnCaller = btnCaller;
    this.btnMow = btnMow;
    this.callEnd = callEnd;
    this.contentView = contentView;
    this.delayed = delayed;
    this.delivery = delivery;
    this.diaplyPopup = diaplyPopup;
    this.layCaller = layCaller;
    this.longAsMms = longAsMms;
    this.mainADLay = mainADLay;
    this.mainADLaySmall = mainADLaySmall;
    this.mmsSize = mmsSize;
    this.mobileOnly = mobileOnly;
    this.night = night;
    this.nightEnd = nightEnd;
    this.nightStart = nightStart;
    this.noads = noads;
    this.notifications = notifications;
    this.preferences = preferences;
    this.privacySettings = privacySettings;
    this.progressPercentage = progressPercentage;
    this.rlBanner = rlBanner;
    this.rlNativeSmall = rlNativeSmall;
    this.signature = signature;
    this.swipeActions = swipeActions;
    this.switchMsg = switchMsg;
    this.sync = sync;
    this.syncingProgress = syncingProgress;
    this.textSize = textSize;
    this.unicode = unicode;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, typed as RelativeLayout
   * rather than plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not applied to any
   * container, and the caller must add the returned root to a parent itself.
   */
  @NonNull
  public static SettingsControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A non-null parent is still passed so that the root gets layout params generated from
    // the XML.
    View root = inflater.inflate(R.layout.settings_controller, parent, false);
    // The attach is done by hand after inflation. parent is dereferenced here, so it must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing, the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child by ID in a fixed order and builds the binding only when every one
   * is found. The first null jumps past the constructor call to the error path, so only one
   * missing ID is reported even if several are absent. For example, if both nightEnd and sync were
   * missing, the lookups stop at nightEnd and the exception names only that ID.
   */
  @NonNull
  public static SettingsControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labeled block turns break into a forward jump. The normal exit is the return inside the
    // block, so reaching the code after it means some lookup failed, and id then holds that
    // lookup's resource ID.
    missingId: {
      id = R.id.autoColor;
      // findChildViewById returns the found view cast to this variable's type. If the layout gives
      // this ID a different view class, the assignment throws ClassCastException instead of
      // reaching the null check.
      PreferenceView autoColor = ViewBindings.findChildViewById(rootView, id);
      if (autoColor == null) {
        break missingId;
      }

      id = R.id.autoDelete;
      PreferenceView autoDelete = ViewBindings.findChildViewById(rootView, id);
      if (autoDelete == null) {
        break missingId;
      }

      id = R.id.autoEmoji;
      PreferenceView autoEmoji = ViewBindings.findChildViewById(rootView, id);
      if (autoEmoji == null) {
        break missingId;
      }

      id = R.id.black;
      PreferenceView black = ViewBindings.findChildViewById(rootView, id);
      if (black == null) {
        break missingId;
      }

      id = R.id.btnCaller;
      LinearLayout btnCaller = ViewBindings.findChildViewById(rootView, id);
      if (btnCaller == null) {
        break missingId;
      }

      id = R.id.btnMow;
      LinearLayout btnMow = ViewBindings.findChildViewById(rootView, id);
      if (btnMow == null) {
        break missingId;
      }

      id = R.id.callEnd;
      PreferenceView callEnd = ViewBindings.findChildViewById(rootView, id);
      if (callEnd == null) {
        break missingId;
      }

      id = R.id.contentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.delayed;
      PreferenceView delayed = ViewBindings.findChildViewById(rootView, id);
      if (delayed == null) {
        break missingId;
      }

      id = R.id.delivery;
      PreferenceView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.diaplyPopup;
      PreferenceView diaplyPopup = ViewBindings.findChildViewById(rootView, id);
      if (diaplyPopup == null) {
        break missingId;
      }

      id = R.id.layCaller;
      LinearLayout layCaller = ViewBindings.findChildViewById(rootView, id);
      if (layCaller == null) {
        break missingId;
      }

      id = R.id.longAsMms;
      PreferenceView longAsMms = ViewBindings.findChildViewById(rootView, id);
      if (longAsMms == null) {
        break missingId;
      }

      id = R.id.mainADLay;
      RelativeLayout mainADLay = ViewBindings.findChildViewById(rootView, id);
      if (mainADLay == null) {
        break missingId;
      }

      id = R.id.mainADLaySmall;
      RelativeLayout mainADLaySmall = ViewBindings.findChildViewById(rootView, id);
      if (mainADLaySmall == null) {
        break missingId;
      }

      id = R.id.mmsSize;
      PreferenceView mmsSize = ViewBindings.findChildViewById(rootView, id);
      if (mmsSize == null) {
        break missingId;
      }

      id = R.id.mobileOnly;
      PreferenceView mobileOnly = ViewBindings.findChildViewById(rootView, id);
      if (mobileOnly == null) {
        break missingId;
      }

      id = R.id.night;
      PreferenceView night = ViewBindings.findChildViewById(rootView, id);
      if (night == null) {
        break missingId;
      }

      id = R.id.nightEnd;
      PreferenceView nightEnd = ViewBindings.findChildViewById(rootView, id);
      if (nightEnd == null) {
        break missingId;
      }

      id = R.id.nightStart;
      PreferenceView nightStart = ViewBindings.findChildViewById(rootView, id);
      if (nightStart == null) {
        break missingId;
      }

      id = R.id.noads;
      ImageView noads = ViewBindings.findChildViewById(rootView, id);
      if (noads == null) {
        break missingId;
      }

      id = R.id.notifications;
      PreferenceView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.preferences;
      LinearLayout preferences = ViewBindings.findChildViewById(rootView, id);
      if (preferences == null) {
        break missingId;
      }

      id = R.id.privacySettings;
      PreferenceView privacySettings = ViewBindings.findChildViewById(rootView, id);
      if (privacySettings == null) {
        break missingId;
      }

      id = R.id.progressPercentage;
      TextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentage == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rlNativeSmall;
      RelativeLayout rlNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (rlNativeSmall == null) {
        break missingId;
      }

      id = R.id.signature;
      PreferenceView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.swipeActions;
      PreferenceView swipeActions = ViewBindings.findChildViewById(rootView, id);
      if (swipeActions == null) {
        break missingId;
      }

      id = R.id.switchMsg;
      ToggleButton switchMsg = ViewBindings.findChildViewById(rootView, id);
      if (switchMsg == null) {
        break missingId;
      }

      id = R.id.sync;
      PreferenceView sync = ViewBindings.findChildViewById(rootView, id);
      if (sync == null) {
        break missingId;
      }

      id = R.id.syncingProgress;
      ProgressBar syncingProgress = ViewBindings.findChildViewById(rootView, id);
      if (syncingProgress == null) {
        break missingId;
      }

      id = R.id.textSize;
      PreferenceView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.unicode;
      PreferenceView unicode = ViewBindings.findChildViewById(rootView, id);
      if (unicode == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a RelativeLayout
      // fails with ClassCastException once every child lookup has already succeeded.
      return new SettingsControllerBinding((RelativeLayout) rootView, autoColor, autoDelete,
          autoEmoji, black, btnCaller, btnMow, callEnd, contentView, delayed, delivery, diaplyPopup,
          layCaller, longAsMms, mainADLay, mainADLaySmall, mmsSize, mobileOnly, night, nightEnd,
          nightStart, noads, notifications, preferences, privacySettings, progressPercentage,
          rlBanner, rlNativeSmall, signature, swipeActions, switchMsg, sync, syncingProgress,
          textSize, unicode);
    }
    // getResourceName turns the stored int ID back into its full package:type/entry name for the
    // message. It throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a binding with an
    // absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
