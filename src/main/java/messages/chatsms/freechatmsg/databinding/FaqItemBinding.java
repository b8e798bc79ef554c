/*
 * Binds the faq_item layout, a CardView root holding an ImageView and two TextViews, to typed
 * fields through the same inflate-then-bind path. Unlike the other fields, main is not looked up
 * by id. bind reuses the root view for it, so main and rootView always refer to the same CardView.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final CardView main;

  @NonNull
  public final TextView txtData;

  @NonNull
  public final TextView txtTitle;

  public FaqItemBinding(@NonNull CardView rootView, @NonNull ImageView imgArrow,
      @NonNull CardView main, @NonNull TextView txtData, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.main = main;
    this.txtData = txtData;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only three ids are checked. The card itself cannot be found this way, because
      // findChildViewById searches the root's descendants, not the root.
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // The root card itself is the "main" view.
      CardView main = (CardView) rootView;

      id = R.id.txtData;
      TextView txtData = ViewBindings.findChildViewById(rootView, id);
      if (txtData == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to CardView twice: earlier for main, and here for rootView. A
      // non-CardView root whose imgArrow is missing reports the missing id, while one that has
      // imgArrow fails with ClassCastException at the cast for main.
      return new FaqItemBinding((CardView) rootView, imgArrow, main, txtData, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
