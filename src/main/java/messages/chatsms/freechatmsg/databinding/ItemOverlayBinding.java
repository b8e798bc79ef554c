/*
 * Inflates or wraps R.layout.item_overlay and holds its LinearLayout root, the btnDone TextView
 * and two ImageViews, img1 and img2. inflate builds the tree without attaching, adds it to the
 * parent only on request, then calls bind. bind resolves all three children by ID and calls the
 * constructor only when every one exists; a missing child ends the lookup with a
 * NullPointerException naming its resource, so fields are never null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import messages.chatsms.freechatmsg.R;

public final class ItemOverlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  public ItemOverlayBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDone, @NonNull ImageView img1, @NonNull ImageView img2) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.img1 = img1;
    this.img2 = img2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btnDone, img1, img2; id is updated before each, so if img2 alone is absent the
    // error names img2.
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new ItemOverlayBinding((LinearLayout) rootView, btnDone, img1, img2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
