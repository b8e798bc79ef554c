/*
 * Wraps the blocked_numbers_add_dialog layout, whose LinearLayout root holds one MsgAllEditText
 * with id input. inflate builds the tree, and bind looks up input. bind returns the binding, or
 * throws a NullPointerException with the id's resource name when input is absent.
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
import messages.chatsms.freechatmsg.activity.widget.MsgAllEditText;

public final class BlockedNumbersAddDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MsgAllEditText input;

  public BlockedNumbersAddDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MsgAllEditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedNumbersAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedNumbersAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. The attach is done by addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.blocked_numbers_add_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedNumbersAddDialogBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break can only be reached for input, so the message always names
    // that id.
    missingId: {
      id = R.id.input;
      MsgAllEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BlockedNumbersAddDialogBinding((LinearLayout) rootView, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
