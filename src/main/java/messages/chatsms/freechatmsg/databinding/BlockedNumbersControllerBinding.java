/*
 * Holds references to the blocked_numbers_controller layout: an ImageView add and a RecyclerView
 * numbers inside a FrameLayout root. Instances come from bind, called directly or by inflate after
 * it builds the tree. bind checks add first, then numbers. It throws with the first missing id
 * instead of returning a partial binding.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class BlockedNumbersControllerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final RecyclerView numbers;

  public BlockedNumbersControllerBinding(@NonNull FrameLayout rootView, @NonNull ImageView add,
      @NonNull RecyclerView numbers) {
    this.rootView = rootView;
    this.add = add;
    this.numbers = numbers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedNumbersControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedNumbersControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView does so only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.blocked_numbers_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedNumbersControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.numbers;
      RecyclerView numbers = ViewBindings.findChildViewById(rootView, id);
      if (numbers == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new BlockedNumbersControllerBinding((FrameLayout) rootView, add, numbers);
    }
    // Resolves the failing id to its resource name for the message. For example, it names add when
    // add is absent, even if numbers is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
