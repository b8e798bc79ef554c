/*
 * Inflates or wraps R.layout.item_backup_confirm and holds its LinearLayout root with two
 * TextViews, btnBackup and btnCancel. inflate creates the tree, attaches it only when asked, and
 * passes the root to bind. bind looks up both children by ID and builds the binding only when both
 * exist; a missing child raises a NullPointerException naming its resource, so a returned binding
 * never has a null field.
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

public final class ItemBackupConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnBackup;

  @NonNull
  public final TextView btnCancel;

  public ItemBackupConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBackup, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.btnBackup = btnBackup;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; with attachToParent true the caller must pass a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_backup_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackupConfirmBinding bind(@NonNull View rootView) {
    int id;
    // btnBackup is sought first, then btnCancel; id holds the current one, so the error names
    // whichever lookup failed first.
    missingId: {
      id = R.id.btnBackup;
      TextView btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new ItemBackupConfirmBinding((LinearLayout) rootView, btnBackup, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
