/*
 * Collects the views of the notification_prefs_activity layout into twenty-two final fields. These
 * are eleven PreferenceViews, three MsgAllTextViews, four RelativeLayouts, a LinearLayout, a
 * Toolbar, and the root ConstraintLayout held twice, as rootView and as main. inflate builds the
 * tree from R.layout.notification_prefs_activity and hands the root to bind. bind searches for the
 * twenty other views by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. A caller therefore gets either a complete binding or an exception, never a
 * binding with a null field.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;
import messages.chatsms.freechatmsg.activity.widget.PreferenceView;

public final class NotificationPrefsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PreferenceView action1;

  @NonNull
  public final PreferenceView action2;

  @NonNull
  public final PreferenceView action3;

  @NonNull
  public final MsgAllTextView actionsTitle;

  /**
   * Set to the root itself in bind rather than found by id, so main and rootView are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * All four RelativeLayouts are required like every other child: if the layout lacks one of them,
   * bind throws instead of leaving the field null.
   */
  @NonNull
  public final RelativeLayout mainADLay;

  @NonNull
  public final RelativeLayout mainADLaySmall;

  @NonNull
  public final PreferenceView notifications;

  @NonNull
  public final PreferenceView notificationsO;

  @NonNull
  public final LinearLayout preferences;

  @NonNull
  public final PreferenceView previews;

  @NonNull
  public final PreferenceView ringtone;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlNativeSmall;

  @NonNull
  public final PreferenceView smsreply;

  @NonNull
  public final PreferenceView smsreplyTapDismiss;

  @NonNull
  public final MsgAllTextView smsreplyTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MsgAllTextView toolbarTitle;

  @NonNull
  public final PreferenceView vibration;

  @NonNull
  public final PreferenceView wake;

  /**
   * Only assigns fields, with no checks of its own, so code that calls it directly instead of
   * through bind must pass non-null views.
   */
  public NotificationPrefsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreferenceView action1, @NonNull PreferenceView action2,
      @NonNull PreferenceView action3, @NonNull MsgAllTextView actionsTitle,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout mainADLay,
      @NonNull RelativeLayout mainADLaySmall, @NonNull PreferenceView notifications,
      @NonNull PreferenceView notificationsO, @NonNull LinearLayout preferences,
      @NonNull PreferenceView previews, @NonNull PreferenceView ringtone,
      @NonNull RelativeLayout rlBanner, @NonNull RelativeLayout rlNativeSmall,
      @NonNull PreferenceView smsreply, @NonNull PreferenceView smsreplyTapDismiss,
      @NonNull MsgAllTextView smsreplyTitle, @NonNull Toolbar toolbar,
      @NonNull MsgAllTextView toolbarTitle, @NonNull PreferenceView vibration,
      @NonNull PreferenceView wake) {
    this.rootView = rootView;
    this.action1 = action1;
    this.action2 = action2;
    this.action3 = action3;
    this.actionsTitle = actionsTitle;
    this.main = main;
    this.mainADLay = mainADLay;
    this.mainADLaySmall = mainADLaySmall;
    this.notifications = notifications;
    this.notificationsO = notificationsO;
    this.preferences = preferences;
    this.previews = previews;
    this.ringtone = ringtone;
    this.rlBanner = rlBanner;
    this.rlNativeSmall = rlNativeSmall;
    this.smsreply = smsreply;
    this.smsreplyTapDismiss = smsreplyTapDismiss;
    this.smsreplyTitle = smsreplyTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.vibration = vibration;
    this.wake = wake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPrefsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPrefsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and the tree is never attached by the inflater
    // itself.
    View root = inflater.inflate(R.layout.notification_prefs_activity, parent, false);
    // attachToParent true with a null parent fails here, because addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPrefsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so the code after the block can report exactly
    // the view whose lookup returned null.
    missingId: {
      id = R.id.action1;
      PreferenceView action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.action2;
      PreferenceView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.action3;
      PreferenceView action3 = ViewBindings.findChildViewById(rootView, id);
      if (action3 == null) {
        break missingId;
      }

      id = R.id.actionsTitle;
      MsgAllTextView actionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionsTitle == null) {
        break missingId;
      }

      // This cast sits among the lookups, so a missing action1, action2, action3 or actionsTitle
      // is reported as a missing view, while a root of the wrong type throws ClassCastException
      // before mainADLay is searched for.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.notifications;
      PreferenceView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.notificationsO;
      PreferenceView notificationsO = ViewBindings.findChildViewById(rootView, id);
      if (notificationsO == null) {
        break missingId;
      }

      id = R.id.preferences;
      LinearLayout preferences = ViewBindings.findChildViewById(rootView, id);
      if (preferences == null) {
        break missingId;
      }

      id = R.id.previews;
      PreferenceView previews = ViewBindings.findChildViewById(rootView, id);
      if (previews == null) {
        break missingId;
      }

      id = R.id.ringtone;
      PreferenceView ringtone = ViewBindings.findChildViewById(rootView, id);
      if (ringtone == null) {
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

      id = R.id.smsreply;
      PreferenceView smsreply = ViewBindings.findChildViewById(rootView, id);
      if (smsreply == null) {
        break missingId;
      }

      id = R.id.smsreplyTapDismiss;
      PreferenceView smsreplyTapDismiss = ViewBindings.findChildViewById(rootView, id);
      if (smsreplyTapDismiss == null) {
        break missingId;
      }

      id = R.id.smsreplyTitle;
      MsgAllTextView smsreplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (smsreplyTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      MsgAllTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vibration;
      PreferenceView vibration = ViewBindings.findChildViewById(rootView, id);
      if (vibration == null) {
        break missingId;
      }

      // wake is the last lookup, so reaching the constructor call means all twenty searches
      // returned a view.
      id = R.id.wake;
      PreferenceView wake = ViewBindings.findChildViewById(rootView, id);
      if (wake == null) {
        break missingId;
      }

      // rootView and main receive the same object; this cast repeats the one made for main.
      return new NotificationPrefsActivityBinding((ConstraintLayout) rootView, action1, action2,
          action3, actionsTitle, main, mainADLay, mainADLaySmall, notifications, notificationsO,
          preferences, previews, ringtone, rlBanner, rlNativeSmall, smsreply, smsreplyTapDismiss,
          smsreplyTitle, toolbar, toolbarTitle, vibration, wake);
    }
    // Example: with rlBanner absent, the break leaves id at R.id.rlBanner, and getResourceName
    // turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
