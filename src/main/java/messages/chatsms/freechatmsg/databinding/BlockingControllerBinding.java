/*
 * Holds references to the blocking_controller layout under a RelativeLayout root: two
 * PreferenceView rows, blockedMessages and blockedNumbers, and a LinearLayout named parent.
 * inflate builds the tree and passes the root to bind, which looks up the three children in that
 * order. bind returns a binding only when all three exist; otherwise it throws a
 * NullPointerException with the first missing id.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.PreferenceView;

public final class BlockingControllerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PreferenceView blockedMessages;

  @NonNull
  public final PreferenceView blockedNumbers;

  /**
   * This field named parent is a child view inside the layout; it is unrelated to the parent
   * argument of inflate.
   */
  @NonNull
  public final LinearLayout parent;

  public BlockingControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull PreferenceView blockedMessages, @NonNull PreferenceView blockedNumbers,
      @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.blockedMessages = blockedMessages;
    this.blockedNumbers = blockedNumbers;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockingControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockingControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the inflate argument, not the field of the same name. It only supplies
    // LayoutParams, and addView needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.blocking_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockingControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blockedMessages;
      PreferenceView blockedMessages = ViewBindings.findChildViewById(rootView, id);
      if (blockedMessages == null) {
        break missingId;
      }

      id = R.id.blockedNumbers;
      PreferenceView blockedNumbers = ViewBindings.findChildViewById(rootView, id);
      if (blockedNumbers == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // blockedMessages and blockedNumbers share a type, so swapping them here would still compile
      // and bind each field to the other row.
      return new BlockingControllerBinding((RelativeLayout) rootView, blockedMessages,
          blockedNumbers, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
