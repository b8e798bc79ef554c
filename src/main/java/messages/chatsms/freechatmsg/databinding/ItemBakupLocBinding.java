/*
 * Inflates or wraps R.layout.item_bakup_loc and holds its LinearLayout root with two TextViews,
 * btnCancel and btnComtinue. inflate builds the view tree without attaching, adds it to the parent
 * only on request, then calls bind. bind resolves both children by ID and constructs the binding
 * only when both exist; if one is missing it throws a NullPointerException naming that ID, so
 * callers never get a null field.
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

public final class ItemBakupLocBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnComtinue;

  public ItemBakupLocBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnComtinue) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnComtinue = btnComtinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBakupLocBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBakupLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bakup_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBakupLocBinding bind(@NonNull View rootView) {
    int id;
    // btnCancel is sought before btnComtinue; id is set before each lookup, so the error names the
    // first one not found.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnComtinue;
      TextView btnComtinue = ViewBindings.findChildViewById(rootView, id);
      if (btnComtinue == null) {
        break missingId;
      }

      return new ItemBakupLocBinding((LinearLayout) rootView, btnCancel, btnComtinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
