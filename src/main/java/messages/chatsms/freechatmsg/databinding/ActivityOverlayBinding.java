/*
 * Gives typed access to the views of the activity_overlay layout. The inflate overloads only build
 * the view tree, and bind checks that the five required children exist before it creates the
 * binding. The root is also exposed as main, so rootView and main are the same RelativeLayout. A
 * missing child throws instead of leaving a null field, so every field of a built binding is
 * non-null.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import messages.chatsms.freechatmsg.R;

public final class ActivityOverlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnPer;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout mainADLay;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final ImageView tool;

  public ActivityOverlayBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPer, @NonNull LinearLayout ll2, @NonNull RelativeLayout main, @NonNull RelativeLayout mainADLay, @NonNull RelativeLayout rlBanner, @NonNull ImageView tool) {
    this.rootView = rootView;
    this.btnPer = btnPer;
    this.ll2 = ll2;
    this.main = main;
    this.mainADLay = mainADLay;
    this.rlBanner = rlBanner;
    this.tool = tool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes yield no LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException. With
    // false, the parent, if any, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id is updated before each one so that the exit below can
      // name the failing ID.
      id = R.id.btnPer;
      TextView btnPer = ViewBindings.findChildViewById(rootView, id);
      if (btnPer == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      // The root is cast only after btnPer and ll2 are found, so a root of the wrong type that
      // also lacks btnPer reports the missing ID, not a ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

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

      id = R.id.tool;
      ImageView tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      return new ActivityOverlayBinding((RelativeLayout) rootView, btnPer, ll2, main, mainADLay, rlBanner, tool);
    }
    // getResourceName turns the numeric ID back into package:type/name form; a missing tool gives
    // "Missing required view with ID: <package>:id/tool".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
