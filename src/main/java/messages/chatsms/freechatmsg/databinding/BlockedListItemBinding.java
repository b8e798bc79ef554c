/*
 * Holds typed references to the six child views of the blocked_list_item layout, under a
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind, which looks up
 * each child by id in declaration order. bind calls the constructor only when all six are present;
 * otherwise it throws a NullPointerException naming the first missing id. Four of the children
 * share the MsgAllTextView type, so their order in the constructor call decides which field gets
 * which view.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.GroupAvatarView;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;

public final class BlockedListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GroupAvatarView avatars;

  @NonNull
  public final MsgAllTextView blocker;

  @NonNull
  public final ImageView btnCheck;

  @NonNull
  public final MsgAllTextView date;

  @NonNull
  public final MsgAllTextView reason;

  @NonNull
  public final MsgAllTextView title;

  public BlockedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GroupAvatarView avatars, @NonNull MsgAllTextView blocker,
      @NonNull ImageView btnCheck, @NonNull MsgAllTextView date, @NonNull MsgAllTextView reason,
      @NonNull MsgAllTextView title) {
    this.rootView = rootView;
    this.avatars = avatars;
    this.blocker = blocker;
    this.btnCheck = btnCheck;
    this.date = date;
    this.reason = reason;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.blocked_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedListItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout has no view with id reason, avatars through date are found and id is
    // left at R.id.reason. The break then skips the return, and the exception message carries
    // reason's resource name.
    missingId: {
      id = R.id.avatars;
      GroupAvatarView avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = R.id.blocker;
      MsgAllTextView blocker = ViewBindings.findChildViewById(rootView, id);
      if (blocker == null) {
        break missingId;
      }

      id = R.id.btnCheck;
      ImageView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.date;
      MsgAllTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.reason;
      MsgAllTextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.title;
      MsgAllTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. The date, reason and title
      // arguments must stay in constructor order because their types match.
      return new BlockedListItemBinding((ConstraintLayout) rootView, avatars, blocker, btnCheck,
          date, reason, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
