/*
 * Binds the custom_dialog_layout view tree: a RelativeLayout root with a RecyclerView, a TextView
 * and a plain View child. inflate builds the tree and calls bind. bind finds each child by id and
 * returns a binding only when all three exist; otherwise it throws a NullPointerException naming
 * the missing id.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class CustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvDialog;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so the layout can give this id any view class without breaking bind.
   */
  @NonNull
  public final View vvv;

  public CustomDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvDialog, @NonNull TextView tvTitle, @NonNull View vvv) {
    this.rootView = rootView;
    this.rvDialog = rvDialog;
    this.tvTitle = tvTitle;
    this.vvv = vvv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided its root is a RelativeLayout containing all
   * three ids.
   */
  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvDialog;
      RecyclerView rvDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvDialog == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vvv;
      View vvv = ViewBindings.findChildViewById(rootView, id);
      if (vvv == null) {
        break missingId;
      }

      return new CustomDialogLayoutBinding((RelativeLayout) rootView, rvDialog, tvTitle, vvv);
    }
    // The name is resolved only on failure, so the successful path does no resource-name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
