/*
 * Inflates or wraps R.layout.item_delete_auto and holds its RelativeLayout root with three
 * TextViews: btnCancel, btnYes and txt. inflate builds the tree, attaches it only on request, and
 * hands the root to bind. bind finds each child by ID in a fixed order and constructs the binding
 * only when all three exist; otherwise a NullPointerException names the first missing one, so a
 * returned binding never has a null field.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import messages.chatsms.freechatmsg.R;

public final class ItemDeleteAutoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final TextView txt;

  public ItemDeleteAutoBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnYes, @NonNull TextView txt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
    this.txt = txt;
  }

  /**
   * Returns the root typed as RelativeLayout, narrowing the View required by ViewBinding, so
   * callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delete_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteAutoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnCancel, btnYes, txt; if txt is missing, the two buttons already found are
    // dropped and the message names txt.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a layout with another root type throws
      // ClassCastException here.
      return new ItemDeleteAutoBinding((RelativeLayout) rootView, btnCancel, btnYes, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
