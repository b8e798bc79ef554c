/*
 * Holds direct references to the views of the mms_vcard_list_item layout: a FrameLayout root, two
 * MsgAllTextViews, an ImageView and a ConstraintLayout. Both inflate overloads build the tree from
 * R.layout.mms_vcard_list_item and pass its root to bind. bind looks up each child by id and
 * throws a NullPointerException naming the first one it cannot find, so a caller gets either a
 * binding whose fields are all set or no binding at all.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;

public final class MmsVcardListItemBinding implements ViewBinding {
  /**
   * The same object that bind receives, so getRoot can return it without a cast.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MsgAllTextView label;

  @NonNull
  public final MsgAllTextView name;

  @NonNull
  public final ImageView vCardAvatar;

  @NonNull
  public final ConstraintLayout vCardBackground;

  public MmsVcardListItemBinding(@NonNull FrameLayout rootView, @NonNull MsgAllTextView label,
      @NonNull MsgAllTextView name, @NonNull ImageView vCardAvatar,
      @NonNull ConstraintLayout vCardBackground) {
    this.rootView = rootView;
    this.label = label;
    this.name = name;
    this.vCardAvatar = vCardAvatar;
    this.vCardBackground = vCardBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmsVcardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmsVcardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false holds off
    // attaching; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mms_vcard_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmsVcardListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being tried, so after a break it names the view that was absent.
    missingId: {
      id = R.id.label;
      MsgAllTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.name;
      MsgAllTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vCardAvatar;
      ImageView vCardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vCardAvatar == null) {
        break missingId;
      }

      id = R.id.vCardBackground;
      ConstraintLayout vCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (vCardBackground == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a root that is not a
      // FrameLayout throws ClassCastException rather than the missing-view error.
      return new MmsVcardListItemBinding((FrameLayout) rootView, label, name, vCardAvatar,
          vCardBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
