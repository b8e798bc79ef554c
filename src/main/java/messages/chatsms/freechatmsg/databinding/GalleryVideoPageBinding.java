/*
 * Wraps the gallery_video_page layout, whose root view is itself an ExoPlayer PlayerView, so
 * rootView and video refer to the same object. The inflate overloads create the view tree and bind
 * null-checks and casts it.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import messages.chatsms.freechatmsg.R;

public final class GalleryVideoPageBinding implements ViewBinding {
  @NonNull
  public final PlayerView rootView;

  /**
   * Same instance as rootView; bind casts the single root view and supplies it for both fields.
   */
  @NonNull
  public final PlayerView video;

  public GalleryVideoPageBinding(@NonNull PlayerView rootView, @NonNull PlayerView video) {
    this.rootView = rootView;
    this.video = video;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; when attachToParent is true
    // the explicit addView call requires a non-null parent.
    View root = inflater.inflate(R.layout.gallery_video_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryVideoPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a PlayerView.
    PlayerView video = (PlayerView) rootView;

    return new GalleryVideoPageBinding((PlayerView) rootView, video);
  }
}
