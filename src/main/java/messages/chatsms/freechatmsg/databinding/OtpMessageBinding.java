/*
 * Inflates the otp_message layout, or wraps a view already built from it, and looks up ten child
 * views by id, holding each in a final field so callers never search for them again. Both inflate
 * overloads end in bind, the only place the fields are resolved. If a child is missing, no binding
 * is built and a NullPointerException names that id. The root must be a RelativeLayout because
 * bind casts it, and the main field is that same root object rather than a separate child.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class OtpMessageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final ImageView callerDP;

  @NonNull
  public final CardView card;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child, so
   * both fields refer to one view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ImageView message;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtOtp;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final ImageView user;

  /**
   * Stores references only and does no lookups or checks, so the views passed in are trusted to
   * come from one inflated otp_message layout.
   */
  public OtpMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnCopy, @NonNull ImageView callerDP, @NonNull CardView card,
      @NonNull RelativeLayout main, @NonNull ImageView message, @NonNull TextView txtMsg,
      @NonNull TextView txtName, @NonNull TextView txtOtp, @NonNull TextView txtTime,
      @NonNull ImageView user) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopy = btnCopy;
    this.callerDP = callerDP;
    this.card = card;
    this.main = main;
    this.message = message;
    this.txtMsg = txtMsg;
    this.txtName = txtName;
    this.txtOtp = txtOtp;
    this.txtTime = txtTime;
    this.user = user;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params; with true, inflate would return the parent and bind would search the wrong root.
    View root = inflater.inflate(R.layout.otp_message, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id always holds the id currently being looked up, so after a break it names the missing
    // view; if txtOtp is absent, btnClose through txtName are found, id is R.id.txtOtp and the
    // exception reports it.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.callerDP;
      ImageView callerDP = ViewBindings.findChildViewById(rootView, id);
      if (callerDP == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, which throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.message;
      ImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtOtp;
      TextView txtOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtOtp == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.user;
      ImageView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      return new OtpMessageBinding((RelativeLayout) rootView, btnClose, btnCopy, callerDP, card,
          main, message, txtMsg, txtName, txtOtp, txtTime, user);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/txtOtp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
