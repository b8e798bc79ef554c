/*
 * Binds the notification_otp layout, a LinearLayout root holding two ImageViews and two TextViews,
 * to final fields. inflate creates the tree, and bind looks up avatars, btn_copy, otp_sender and
 * otp_text in that order. The first id that is not found ends the lookup with a
 * NullPointerException that carries its resource name.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class NotificationOtpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatars;

  /**
   * The field names are the camel-cased forms of the underscored ids used in bind, for example
   * btnCopy for R.id.btn_copy.
   */
  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final TextView otpSender;

  @NonNull
  public final TextView otpText;

  public NotificationOtpBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatars,
      @NonNull ImageView btnCopy, @NonNull TextView otpSender, @NonNull TextView otpText) {
    this.rootView = rootView;
    this.avatars = avatars;
    this.btnCopy = btnCopy;
    this.otpSender = otpSender;
    this.otpText = otpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it; attaching is done by
    // the if below, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.notification_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationOtpBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id whose lookup returned null, and the code after the
    // block turns it into a resource name.
    missingId: {
      id = R.id.avatars;
      ImageView avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.otp_sender;
      TextView otpSender = ViewBindings.findChildViewById(rootView, id);
      if (otpSender == null) {
        break missingId;
      }

      id = R.id.otp_text;
      TextView otpText = ViewBindings.findChildViewById(rootView, id);
      if (otpText == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a missing child is reported before a root of the
      // wrong type would be.
      return new NotificationOtpBinding((LinearLayout) rootView, avatars, btnCopy, otpSender,
          otpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
