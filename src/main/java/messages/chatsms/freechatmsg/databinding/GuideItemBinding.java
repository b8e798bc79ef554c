/*
 * Binds the guide_item layout, a CardView root holding an image and two text views. The inflate
 * overloads create the tree and pass its root to bind, which resolves each child by ID and fails
 * fast with a NullPointerException naming the first missing ID. The root doubles as the main
 * field.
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

public final class GuideItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imgShow;

  /**
   * Same instance as rootView: bind casts the root rather than finding a child.
   */
  @NonNull
  public final CardView main;

  @NonNull
  public final TextView txtData;

  @NonNull
  public final TextView txtTitle;

  public GuideItemBinding(@NonNull CardView rootView, @NonNull ImageView imgShow,
      @NonNull CardView main, @NonNull TextView txtData, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgShow = imgShow;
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
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root proper layout params; attaching only
    // happens below and requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first so a failed lookup leaves the missing view's ID for the error
    // message after the block.
    missingId: {
      id = R.id.imgShow;
      ImageView imgShow = ViewBindings.findChildViewById(rootView, id);
      if (imgShow == null) {
        break missingId;
      }

      // Happens after the imgShow lookup, so a missing imgShow is reported before a non-CardView
      // root would cause ClassCastException.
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

      return new GuideItemBinding((CardView) rootView, imgShow, main, txtData, txtTitle);
    }
    // Converts the numeric ID to its resource name so the message identifies which view is absent;
    // only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
