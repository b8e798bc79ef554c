/*
 * Holds typed references for menu_list_item, a LinearLayout row with a check ImageView and a
 * MsgAllTextView title. Either inflate overload ends in bind, which looks both children up beneath
 * the root. bind throws if one is missing, so a holder it returns has both.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;

public final class MenuListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final MsgAllTextView title;

  public MenuListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull MsgAllTextView title) {
    this.rootView = rootView;
    this.check = check;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind receives the row itself rather than the parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuListItemBinding bind(@NonNull View rootView) {
    int id;
    // The title lookup runs only after check is found, so when both are missing the exception
    // names check.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.title;
      MsgAllTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MenuListItemBinding((LinearLayout) rootView, check, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
