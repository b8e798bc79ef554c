/*
 * Inflates or wraps R.layout.item_reschedule and exposes its LinearLayout root plus six children:
 * the btnDelete ImageView, the card CardView, the dividerr View and the TextViews txtDate, txtName
 * and txtTime. inflate builds the tree, attaches it only when asked, and calls bind. bind looks up
 * the six children by ID in a fixed order and constructs the binding only when all are found, so
 * no field is ever null. The first missing child ends the search with a NullPointerException
 * naming its resource.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import messages.chatsms.freechatmsg.R;

public final class ItemRescheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final CardView card;

  /**
   * Typed as plain View, so whatever view carries this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View dividerr;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  public ItemRescheduleBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDelete, @NonNull CardView card, @NonNull View dividerr, @NonNull TextView txtDate, @NonNull TextView txtName, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.card = card;
    this.dividerr = dividerr;
    this.txtDate = txtDate;
    this.txtName = txtName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRescheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRescheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; with attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_reschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRescheduleBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in order btnDelete, card, dividerr, txtDate, txtName, txtTime; if txtDate is
    // missing, the three views already found are discarded and the error names txtDate, because id
    // was set just before its lookup.
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.dividerr;
      View dividerr = ViewBindings.findChildViewById(rootView, id);
      if (dividerr == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ItemRescheduleBinding((LinearLayout) rootView, btnDelete, card, dividerr, txtDate, txtName, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
