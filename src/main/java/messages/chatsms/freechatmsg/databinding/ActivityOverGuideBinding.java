/*
 * Gives typed access to the views of the activity_over_guide layout. Both inflate overloads end in
 * bind, which looks up each required child by ID and then either builds the binding or throws. The
 * layout's top view carries the main ID, so rootView and main always hold the same RelativeLayout.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import messages.chatsms.freechatmsg.R;

public final class ActivityOverGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txt;

  @NonNull
  public final LinearLayout veo;

  public ActivityOverGuideBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout main, @NonNull ProgressBar progressBar, @NonNull TextView txt, @NonNull LinearLayout veo) {
    this.rootView = rootView;
    this.main = main;
    this.progressBar = progressBar;
    this.txt = txt;
    this.veo = veo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, so its size is
    // settled by whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view; attaching is done by hand afterwards, so passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_over_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child exists.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.veo;
      LinearLayout veo = ViewBindings.findChildViewById(rootView, id);
      if (veo == null) {
        break missingId;
      }

      return new ActivityOverGuideBinding((RelativeLayout) rootView, main, progressBar, txt, veo);
    }
    // id still holds the last ID tried, so the message names the first missing view; a layout
    // lacking txt yields "Missing required view with ID: <package>:id/txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
