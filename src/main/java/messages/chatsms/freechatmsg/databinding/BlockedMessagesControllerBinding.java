/*
 * Holds typed references to the children of the blocked_messages_controller layout, all under a
 * RelativeLayout root. The children are a RecyclerView, an empty container, a LottieAnimationView,
 * and two RelativeLayouts named mainADLay and rlBanner. Instances come from bind, called either
 * directly or after inflate builds the tree. bind returns only when all five children are found,
 * and otherwise throws with the first missing id.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import messages.chatsms.freechatmsg.R;

public final class BlockedMessagesControllerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView conversations;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final LottieAnimationView logo;

  @NonNull
  public final RelativeLayout mainADLay;

  @NonNull
  public final RelativeLayout rlBanner;

  public BlockedMessagesControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView conversations, @NonNull RelativeLayout empty,
      @NonNull LottieAnimationView logo, @NonNull RelativeLayout mainADLay,
      @NonNull RelativeLayout rlBanner) {
    this.rootView = rootView;
    this.conversations = conversations;
    this.empty = empty;
    this.logo = logo;
    this.mainADLay = mainADLay;
    this.rlBanner = rlBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedMessagesControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedMessagesControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching happens through addView, so a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.blocked_messages_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedMessagesControllerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and the first null breaks out with id still set to the
    // failing id. conversations is checked first, so a layout missing both it and logo reports
    // conversations.
    missingId: {
      id = R.id.conversations;
      RecyclerView conversations = ViewBindings.findChildViewById(rootView, id);
      if (conversations == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.logo;
      LottieAnimationView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mainADLay;
      RelativeLayout mainADLay = ViewBindings.findChildViewById(rootView, id);
      if (mainADLay == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      // Three arguments share RelativeLayout as their type (empty, mainADLay, rlBanner), so their
      // positions must match the constructor exactly.
      return new BlockedMessagesControllerBinding((RelativeLayout) rootView, conversations, empty,
          logo, mainADLay, rlBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
