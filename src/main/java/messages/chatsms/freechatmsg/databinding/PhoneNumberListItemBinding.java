/*
 * Binds the phone_number_list_item layout, whose FrameLayout root holds one RadioPreferenceView
 * found by the id number. Both inflate overloads delegate to bind, which throws a
 * NullPointerException naming the id when that child is absent.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.RadioPreferenceView;

public final class PhoneNumberListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RadioPreferenceView number;

  public PhoneNumberListItemBinding(@NonNull FrameLayout rootView,
      @NonNull RadioPreferenceView number) {
    this.rootView = rootView;
    this.number = number;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item's own root; addView below attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.phone_number_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Here id is assigned only on the failure path; that satisfies Java's definite assignment
      // because the break is the only way to reach the throw.
      RadioPreferenceView number = ViewBindings.findChildViewById(rootView, R.id.number);
      if (number == null) {
        id = R.id.number;
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a FrameLayout.
      return new PhoneNumberListItemBinding((FrameLayout) rootView, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
