/*
 * Binds the theme_picker_hsv layout, whose root is a LinearLayout, to typed fields for its apply
 * and clear buttons. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the two buttons by id and builds the binding, or throws naming the first id it could
 * not find.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import messages.chatsms.freechatmsg.R;

public final class ThemePickerHsvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final Button clear;

  public ThemePickerHsvBinding(@NonNull LinearLayout rootView, @NonNull Button apply, @NonNull Button clear) {
    this.rootView = rootView;
    this.apply = apply;
    this.clear = clear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemePickerHsvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemePickerHsvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached on the next line, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.theme_picker_hsv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemePickerHsvBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so after a break the exception names the missing resource;
    // apply is checked before clear.
    missingId: {
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ThemePickerHsvBinding((LinearLayout) rootView, apply, clear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
