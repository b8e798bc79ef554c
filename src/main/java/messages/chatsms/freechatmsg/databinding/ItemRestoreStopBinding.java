/*
 * Inflates or wraps R.layout.item_restore_stop and holds its LinearLayout root with two TextViews,
 * btnCancel and btnStop. inflate creates the tree without attaching, adds it to the parent only
 * when asked, then calls bind. bind finds both children by ID and builds the binding only when
 * both exist; otherwise it throws a NullPointerException naming the missing one, so fields are
 * never null.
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

public final class ItemRestoreStopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnStop;

  public ItemRestoreStopBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnStop) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStop = btnStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestoreStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestoreStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_restore_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestoreStopBinding bind(@NonNull View rootView) {
    int id;
    // btnCancel is looked up first, then btnStop; a failed lookup breaks out with id still holding
    // that view's ID.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnStop;
      TextView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      return new ItemRestoreStopBinding((LinearLayout) rootView, btnCancel, btnStop);
    }
    // getResourceName turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
