/*
 * Inflates the row_user_list_shimmer layout, or wraps a view built from it, and resolves four
 * required children under its RelativeLayout root. Three are TextViews held as the avatar, message
 * and name placeholder fields; the fourth is the ImageView with id bbb. inflate always goes
 * through bind, so a binding exists only when all four children are present. Otherwise a
 * NullPointerException names the first missing id.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class RowUserListShimmerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView avatarPlaceholder;

  @NonNull
  public final ImageView bbb;

  @NonNull
  public final TextView messagePlaceholder;

  @NonNull
  public final TextView namePlaceholder;

  public RowUserListShimmerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView avatarPlaceholder, @NonNull ImageView bbb,
      @NonNull TextView messagePlaceholder, @NonNull TextView namePlaceholder) {
    this.rootView = rootView;
    this.avatarPlaceholder = avatarPlaceholder;
    this.bbb = bbb;
    this.messagePlaceholder = messagePlaceholder;
    this.namePlaceholder = namePlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserListShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserListShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the row root itself reaches bind; attaching happens
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_user_list_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserListShimmerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Layout ids are snake_case while fields are camelCase, so avatarPlaceholder is found under
      // avatar_placeholder; renaming an id in the layout must be matched here.
      id = R.id.avatar_placeholder;
      TextView avatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (avatarPlaceholder == null) {
        break missingId;
      }

      id = R.id.bbb;
      ImageView bbb = ViewBindings.findChildViewById(rootView, id);
      if (bbb == null) {
        break missingId;
      }

      // If this lookup fails, avatar_placeholder and bbb were already found, and id now holds
      // R.id.message_placeholder for the exception.
      id = R.id.message_placeholder;
      TextView messagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (messagePlaceholder == null) {
        break missingId;
      }

      id = R.id.name_placeholder;
      TextView namePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (namePlaceholder == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new RowUserListShimmerBinding((RelativeLayout) rootView, avatarPlaceholder,
          bbb, messagePlaceholder, namePlaceholder);
    }
    // The resource name is resolved only on failure, so successful binds never touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
