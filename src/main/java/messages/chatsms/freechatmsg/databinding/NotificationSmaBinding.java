/*
 * Binds the notification_sma layout, a LinearLayout root with one TextView, to two final fields.
 * With only one child to find, bind checks it directly instead of using a labeled block and throws
 * a NullPointerException with the id's resource name if it is absent.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class NotificationSmaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView notificationTitle;

  public NotificationSmaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    View root = inflater.inflate(R.layout.notification_sma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSmaBinding bind(@NonNull View rootView) {
    // findChildViewById returns null when no view with this id exists below the root, and that
    // case is turned into the exception with the id's resource name.
    int id = R.id.notification_title;
    TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
    if (notificationTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }
    // The root cast follows the lookup, so a missing title is reported before a root that is not a
    // LinearLayout would be.
    return new NotificationSmaBinding((LinearLayout) rootView, notificationTitle);
  }
}
