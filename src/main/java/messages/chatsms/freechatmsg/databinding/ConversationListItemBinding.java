/*
 * Holds the ten child views of one conversation_list_item row under its RelativeLayout root, so
 * code that fills a row can reach each view through a field instead of searching the tree. inflate
 * builds the row and calls bind. bind resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first absent id; it returns a binding only when all ten are
 * found. The constructor stores what bind found, and getRoot returns the row itself for the caller
 * to place.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.GroupAvatarView;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;

public final class ConversationListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GroupAvatarView avatars;

  @NonNull
  public final ImageView btnCheck;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final MsgAllTextView date;

  @NonNull
  public final ConstraintLayout mainlay;

  @NonNull
  public final ImageView pinned;

  @NonNull
  public final MsgAllTextView snippet;

  @NonNull
  public final MsgAllTextView title;

  @NonNull
  public final TextView txtOTP;

  @NonNull
  public final ImageView unread;

  public ConversationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull GroupAvatarView avatars, @NonNull ImageView btnCheck, @NonNull LinearLayout btnCopy,
      @NonNull MsgAllTextView date, @NonNull ConstraintLayout mainlay, @NonNull ImageView pinned,
      @NonNull MsgAllTextView snippet, @NonNull MsgAllTextView title, @NonNull TextView txtOTP,
      @NonNull ImageView unread) {
    this.rootView = rootView;
    this.avatars = avatars;
    this.btnCheck = btnCheck;
    this.btnCopy = btnCopy;
    this.date = date;
    this.mainlay = mainlay;
    this.pinned = pinned;
    this.snippet = snippet;
    this.title = title;
    this.txtOTP = txtOTP;
    this.unread = unread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the row gets that parent's layout parameters but is
   * not added. With true it is added at once, and with a null parent addView fails.
   */
  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationListItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is assigned before every search so the failure path below
    // can report it.
    int id;
    missingId: {
      id = R.id.avatars;
      GroupAvatarView avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = R.id.btnCheck;
      ImageView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      LinearLayout btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.date;
      MsgAllTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // mainlay is searched for by id like the other children. findChildViewById matches only
      // views below the view it is given, never that view itself, so the root cannot satisfy any
      // of these lookups.
      id = R.id.mainlay;
      ConstraintLayout mainlay = ViewBindings.findChildViewById(rootView, id);
      if (mainlay == null) {
        break missingId;
      }

      id = R.id.pinned;
      ImageView pinned = ViewBindings.findChildViewById(rootView, id);
      if (pinned == null) {
        break missingId;
      }

      id = R.id.snippet;
      MsgAllTextView snippet = ViewBindings.findChildViewById(rootView, id);
      if (snippet == null) {
        break missingId;
      }

      id = R.id.title;
      MsgAllTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtOTP;
      TextView txtOTP = ViewBindings.findChildViewById(rootView, id);
      if (txtOTP == null) {
        break missingId;
      }

      id = R.id.unread;
      ImageView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // All ten lookups have succeeded at this point. The root is cast to RelativeLayout, so a
      // layout whose root is another type throws ClassCastException before any binding exists.
      return new ConversationListItemBinding((RelativeLayout) rootView, avatars, btnCheck, btnCopy, date,
          mainlay, pinned, snippet, title, txtOTP, unread);
    }
    // Example: if txtOTP is missing, the eight lookups before it succeed, id holds R.id.txtOTP,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
