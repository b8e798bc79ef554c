/*
 * Wraps the settings_switch_widget layout, whose root view is itself a MsgAllSwitch, so the
 * binding's rootView and checkbox fields hold the same object. Its inflate overloads inflate
 * without attaching, optionally add the root to parent, then call bind, which only null-checks and
 * casts the root.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllSwitch;

public final class SettingsSwitchWidgetBinding implements ViewBinding {
  @NonNull
  public final MsgAllSwitch rootView;

  @NonNull
  public final MsgAllSwitch checkbox;

  public SettingsSwitchWidgetBinding(@NonNull MsgAllSwitch rootView,
      @NonNull MsgAllSwitch checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public MsgAllSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSwitchWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_switch_widget, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchWidgetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: checkbox is the root itself, so a root of any class other than
    // MsgAllSwitch throws ClassCastException here.
    MsgAllSwitch checkbox = (MsgAllSwitch) rootView;

    return new SettingsSwitchWidgetBinding((MsgAllSwitch) rootView, checkbox);
  }
}
