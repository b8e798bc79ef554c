/*
 * Wraps the item_signature layout in typed view references. Both inflate overloads build the
 * layout and pass its root to bind. bind finds the btnCancel, btnDelete and btnSave text views and
 * the edtSig EditText beneath that root, and throws if any is absent. A holder from bind therefore
 * has all four views, and the root itself is stored twice, as rootView and as main.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class ItemSignatureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText edtSig;

  /**
   * Holds the same RelativeLayout as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout main;

  public ItemSignatureBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnDelete, @NonNull TextView btnSave, @NonNull EditText edtSig,
      @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.edtSig = edtSig;
    this.main = main;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout root, which bind needs; with true
    // it would return the parent instead. Passing parent still lets the root's layout params be
    // built for that container.
    View root = inflater.inflate(R.layout.item_signature, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignatureBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before its lookup, so a break leaves id on the first absent view. For
    // example, if btnSave is missing, btnCancel and btnDelete pass and the exception names
    // btnSave.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtSig;
      EditText edtSig = ViewBindings.findChildViewById(rootView, id);
      if (edtSig == null) {
        break missingId;
      }

      // The root needs no lookup, so it cannot be missing; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout main = (RelativeLayout) rootView;

      return new ItemSignatureBinding((RelativeLayout) rootView, btnCancel, btnDelete, btnSave,
          edtSig, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
