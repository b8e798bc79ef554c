/*
 * Inflates or wraps R.layout.fragment_three and holds its LinearLayout root and five TextViews:
 * btnCal, btnEdit, btnMail, btnMsg and btnWeb. inflate builds the tree without attaching it,
 * optionally adds it to the given parent, then hands the root to bind. bind finds every child by
 * ID in a fixed order and constructs the binding only when all five exist, so callers never see a
 * null field. A missing child ends the lookup at once with a NullPointerException naming it.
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

public final class FragmentThreeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCal;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnMail;

  @NonNull
  public final TextView btnMsg;

  @NonNull
  public final TextView btnWeb;

  public FragmentThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCal, @NonNull TextView btnEdit, @NonNull TextView btnMail, @NonNull TextView btnMsg, @NonNull TextView btnWeb) {
    this.rootView = rootView;
    this.btnCal = btnCal;
    this.btnEdit = btnEdit;
    this.btnMail = btnMail;
    this.btnMsg = btnMsg;
    this.btnWeb = btnWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachment is done explicitly below, and with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreeBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in order btnCal, btnEdit, btnMail, btnMsg, btnWeb; if btnMail is missing, the
    // two views already found are discarded and the message names btnMail, since id was set just
    // before its lookup.
    missingId: {
      id = R.id.btnCal;
      TextView btnCal = ViewBindings.findChildViewById(rootView, id);
      if (btnCal == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnMail;
      TextView btnMail = ViewBindings.findChildViewById(rootView, id);
      if (btnMail == null) {
        break missingId;
      }

      id = R.id.btnMsg;
      TextView btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.btnWeb;
      TextView btnWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnWeb == null) {
        break missingId;
      }

      return new FragmentThreeBinding((LinearLayout) rootView, btnCal, btnEdit, btnMail, btnMsg, btnWeb);
    }
    // getResourceName turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
