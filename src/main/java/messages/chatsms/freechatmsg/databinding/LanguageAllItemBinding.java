/*
 * Binds the language_all_item layout to a holder of typed references: the checkLan and txtKey
 * image views, the txtDefult and txtSubName text views, and the RelativeLayout root kept as both
 * rootView and main. Inflation and binding share one path, since both inflate overloads end in
 * bind. bind throws on the first of the four IDs it cannot find beneath the root.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class LanguageAllItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView checkLan;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView txtDefult;

  @NonNull
  public final ImageView txtKey;

  @NonNull
  public final TextView txtSubName;

  public LanguageAllItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkLan,
      @NonNull RelativeLayout main, @NonNull TextView txtDefult, @NonNull ImageView txtKey,
      @NonNull TextView txtSubName) {
    this.rootView = rootView;
    this.checkLan = checkLan;
    this.main = main;
    this.txtDefult = txtDefult;
    this.txtKey = txtKey;
    this.txtSubName = txtSubName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's own root for bind. Any attaching is done by
    // hand below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.language_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageAllItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID under test, and breaking out carries it to the exception. For example, a
    // missing txtKey leaves id = R.id.txtKey after checkLan and txtDefult have passed.
    missingId: {
      id = R.id.checkLan;
      ImageView checkLan = ViewBindings.findChildViewById(rootView, id);
      if (checkLan == null) {
        break missingId;
      }

      // main is the root cast, not a lookup, so it never causes a break; the cast fails with
      // ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.txtDefult;
      TextView txtDefult = ViewBindings.findChildViewById(rootView, id);
      if (txtDefult == null) {
        break missingId;
      }

      id = R.id.txtKey;
      ImageView txtKey = ViewBindings.findChildViewById(rootView, id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txtSubName;
      TextView txtSubName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubName == null) {
        break missingId;
      }

      return new LanguageAllItemBinding((RelativeLayout) rootView, checkLan, main, txtDefult,
          txtKey, txtSubName);
    }
    // Resolves the numeric ID to its package:type/entry name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
