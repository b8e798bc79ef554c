/*
 * Wraps the gallery_invalid_page layout, whose only view is a MsgAllTextView at the root. The
 * inflate overloads build that view and bind checks and casts it, so rootView is the one reference
 * callers get.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;

public final class GalleryInvalidPageBinding implements ViewBinding {
  @NonNull
  public final MsgAllTextView rootView;

  public GalleryInvalidPageBinding(@NonNull MsgAllTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MsgAllTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryInvalidPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryInvalidPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get the parent's layout params;
    // addView then runs only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_invalid_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryInvalidPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed, and a root of any other type fails here with
    // ClassCastException.
    return new GalleryInvalidPageBinding((MsgAllTextView) rootView);
  }
}
