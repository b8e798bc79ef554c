/*
 * Holds typed references for mms_preview_list_item: a FrameLayout root with a BubbleImageView
 * thumbnail and a video ImageView. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up thumbnail and then video, and throws for the first one it cannot find.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.BubbleImageView;

public final class MmsPreviewListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BubbleImageView thumbnail;

  @NonNull
  public final ImageView video;

  public MmsPreviewListItemBinding(@NonNull FrameLayout rootView,
      @NonNull BubbleImageView thumbnail, @NonNull ImageView video) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmsPreviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmsPreviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root of this item, not the parent, reaches bind. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.mms_preview_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmsPreviewListItemBinding bind(@NonNull View rootView) {
    int id;
    // video is checked only after thumbnail is found, so a layout missing both reports thumbnail.
    missingId: {
      id = R.id.thumbnail;
      BubbleImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the layout's top view is not a FrameLayout.
      return new MmsPreviewListItemBinding((FrameLayout) rootView, thumbnail, video);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
