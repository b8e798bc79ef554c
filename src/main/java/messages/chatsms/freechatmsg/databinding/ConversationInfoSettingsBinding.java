/*
 * Gives typed access to the eight PreferenceView rows of the conversation_info_settings layout,
 * which sit under a LinearLayout root. inflate creates the tree and passes it to bind. bind looks
 * up each row by id in a fixed order and either builds the binding with all eight or throws a
 * NullPointerException naming the first id not found. Instances keep their views in final fields,
 * so one binding stays tied to one inflated tree.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.PreferenceView;

public final class ConversationInfoSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PreferenceView archive;

  @NonNull
  public final PreferenceView block;

  @NonNull
  public final PreferenceView dataPrivate;

  @NonNull
  public final PreferenceView delete;

  @NonNull
  public final PreferenceView delete2;

  @NonNull
  public final PreferenceView groupName;

  @NonNull
  public final PreferenceView notifications;

  @NonNull
  public final PreferenceView recover;

  /**
   * Takes the views already resolved by bind. The argument order must match the field order,
   * because all eight rows share the PreferenceView type and a swap would still compile.
   */
  public ConversationInfoSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull PreferenceView archive, @NonNull PreferenceView block,
      @NonNull PreferenceView dataPrivate, @NonNull PreferenceView delete,
      @NonNull PreferenceView delete2, @NonNull PreferenceView groupName,
      @NonNull PreferenceView notifications, @NonNull PreferenceView recover) {
    this.rootView = rootView;
    this.archive = archive;
    this.block = block;
    this.dataPrivate = dataPrivate;
    this.delete = delete;
    this.delete2 = delete2;
    this.groupName = groupName;
    this.notifications = notifications;
    this.recover = recover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent, so the root gets no layout parameters from a container
   * until something adds it to one.
   */
  @NonNull
  public static ConversationInfoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationInfoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_info_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationInfoSettingsBinding bind(@NonNull View rootView) {
    // Lookups run archive, block, dataPrivate, delete, delete2, groupName, notifications, recover.
    // If block and recover are both absent, only block is reported, because the first failed check
    // leaves the block.
    int id;
    missingId: {
      id = R.id.archive;
      PreferenceView archive = ViewBindings.findChildViewById(rootView, id);
      if (archive == null) {
        break missingId;
      }

      id = R.id.block;
      PreferenceView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.dataPrivate;
      PreferenceView dataPrivate = ViewBindings.findChildViewById(rootView, id);
      if (dataPrivate == null) {
        break missingId;
      }

      id = R.id.delete;
      PreferenceView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete2;
      PreferenceView delete2 = ViewBindings.findChildViewById(rootView, id);
      if (delete2 == null) {
        break missingId;
      }

      id = R.id.groupName;
      PreferenceView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.notifications;
      PreferenceView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.recover;
      PreferenceView recover = ViewBindings.findChildViewById(rootView, id);
      if (recover == null) {
        break missingId;
      }

      return new ConversationInfoSettingsBinding((LinearLayout) rootView, archive, block, dataPrivate,
          delete, delete2, groupName, notifications, recover);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
