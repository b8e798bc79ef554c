/*
 * Maps message_list_item_out onto typed references under a ConstraintLayout root. It resembles the
 * incoming item binding in this document, but has no avatar and adds a cancel ProgressBar and a
 * cancelIcon ImageView, for eight looked-up children in all. Both inflate overloads finish in
 * bind, which requires every child to be present. bind stops at the first absent one and reports
 * its resource name. Nothing here sets text, progress or click handling; the holder only exposes
 * the views.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;
import messages.chatsms.freechatmsg.activity.widget.TightTextView;

public final class MessageListItemOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attachments;

  @NonNull
  public final TightTextView body;

  /**
   * A ProgressBar despite its name; bind just finds it and leaves its progress untouched.
   */
  @NonNull
  public final ProgressBar cancel;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final RelativeLayout sim11;

  @NonNull
  public final MsgAllTextView simIndex;

  @NonNull
  public final MsgAllTextView status;

  @NonNull
  public final MsgAllTextView timestamp;

  public MessageListItemOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attachments, @NonNull TightTextView body,
      @NonNull ProgressBar cancel, @NonNull ImageView cancelIcon,
      @NonNull RelativeLayout sim11, @NonNull MsgAllTextView simIndex,
      @NonNull MsgAllTextView status, @NonNull MsgAllTextView timestamp) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.body = body;
    this.cancel = cancel;
    this.cancelIcon = cancelIcon;
    this.sim11 = sim11;
    this.simIndex = simIndex;
    this.status = status;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the row root that bind must receive. attachToParent
    // is honoured by the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.message_list_item_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemOutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run attachments, body, cancel, cancelIcon, sim11, simIndex, status, timestamp; id is
    // set before each lookup. For example, if cancelIcon is absent, attachments, body and cancel
    // pass and the break carries R.id.cancelIcon to the error.
    missingId: {
      id = R.id.attachments;
      RecyclerView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.body;
      TightTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cancel;
      ProgressBar cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelIcon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.sim11;
      RelativeLayout sim11 = ViewBindings.findChildViewById(rootView, id);
      if (sim11 == null) {
        break missingId;
      }

      id = R.id.simIndex;
      MsgAllTextView simIndex = ViewBindings.findChildViewById(rootView, id);
      if (simIndex == null) {
        break missingId;
      }

      id = R.id.status;
      MsgAllTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timestamp;
      MsgAllTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it is never reported missing; a root of another type
      // throws ClassCastException.
      return new MessageListItemOutBinding((ConstraintLayout) rootView, attachments, body, cancel,
          cancelIcon, sim11, simIndex, status, timestamp);
    }
    // Turns the numeric ID into its package:type/entry name so the thrown message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
