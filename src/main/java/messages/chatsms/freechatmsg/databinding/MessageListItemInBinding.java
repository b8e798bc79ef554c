/*
 * Maps the message_list_item_in layout onto a holder of its ConstraintLayout root and seven child
 * views: attachments, avatar, body, sim11, simIndex, status and timestamp. The inflate overloads
 * and bind share one route. Inflating yields the root, and bind looks each child up by ID in a
 * fixed order, throwing with the first missing ID's name. bind only finds views; it sets no
 * adapter, text or visibility.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;
import messages.chatsms.freechatmsg.activity.widget.ProfilePicView;
import messages.chatsms.freechatmsg.activity.widget.TightTextView;

public final class MessageListItemInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind only finds this list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView attachments;

  @NonNull
  public final ProfilePicView avatar;

  @NonNull
  public final TightTextView body;

  @NonNull
  public final RelativeLayout sim11;

  @NonNull
  public final MsgAllTextView simIndex;

  @NonNull
  public final MsgAllTextView status;

  @NonNull
  public final MsgAllTextView timestamp;

  public MessageListItemInBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attachments, @NonNull ProfilePicView avatar,
      @NonNull TightTextView body, @NonNull RelativeLayout sim11,
      @NonNull MsgAllTextView simIndex, @NonNull MsgAllTextView status,
      @NonNull MsgAllTextView timestamp) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.avatar = avatar;
    this.body = body;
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
  public static MessageListItemInBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row root rather than the parent. Attaching for a
    // true attachToParent is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_list_item_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemInBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order attachments, avatar, body, sim11, simIndex, status, timestamp, and
    // id holds the current one. So if only status were missing, the first five pass and the
    // message names status.
    missingId: {
      id = R.id.attachments;
      RecyclerView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.avatar;
      ProfilePicView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.body;
      TightTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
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

      // The root cast throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new MessageListItemInBinding((ConstraintLayout) rootView, attachments, avatar, body,
          sim11, simIndex, status, timestamp);
    }
    // getResourceName renders the failing ID as package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
