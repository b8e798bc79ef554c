/*
 * Binds the item_amount layout: a RelativeLayout root, also exposed as main, containing four text
 * views. The inflate overloads build the tree and hand the root to bind, which casts it and then
 * finds txt, txtAmount, txtExtra and txtTrail by ID in that order. The first one not found ends
 * binding with a NullPointerException naming its resource ID.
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

public final class ItemAmountBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same instance as rootView; it is the cast root, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtExtra;

  @NonNull
  public final TextView txtTrail;

  public ItemAmountBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout main,
      @NonNull TextView txt, @NonNull TextView txtAmount, @NonNull TextView txtExtra,
      @NonNull TextView txtTrail) {
    this.rootView = rootView;
    this.main = main;
    this.txt = txt;
    this.txtAmount = txtAmount;
    this.txtExtra = txtExtra;
    this.txtTrail = txtTrail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only contributes layout params; a true attachToParent
    // then adds the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-ID check.
      RelativeLayout main = (RelativeLayout) rootView;

      // Each id assignment precedes its lookup so the later error can name the view that failed;
      // e.g. with txt and txtAmount present and txtExtra absent, the message reports txtExtra.
      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtExtra;
      TextView txtExtra = ViewBindings.findChildViewById(rootView, id);
      if (txtExtra == null) {
        break missingId;
      }

      id = R.id.txtTrail;
      TextView txtTrail = ViewBindings.findChildViewById(rootView, id);
      if (txtTrail == null) {
        break missingId;
      }

      return new ItemAmountBinding((RelativeLayout) rootView, main, txt, txtAmount, txtExtra,
          txtTrail);
    }
    // Reached only after a break; if several views are missing only the earliest in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
