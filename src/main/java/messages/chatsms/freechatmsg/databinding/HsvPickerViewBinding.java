/*
 * Binds the hsv_picker_view layout, which is inflated directly into a required parent so that
 * parent serves as the root. bind then finds a hue group, hue thumb, hue track, saturation view
 * and colour swatch by ID inside that root. The first absent view stops binding with a
 * NullPointerException carrying its resource name.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class HsvPickerViewBinding implements ViewBinding {
  /**
   * This is the parent given to inflate or the view given to bind; the layout adds children to it
   * rather than supplying its own root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout hueGroup;

  @NonNull
  public final View hueThumb;

  @NonNull
  public final ImageView hueTrack;

  @NonNull
  public final View saturation;

  @NonNull
  public final ImageView swatch;

  public HsvPickerViewBinding(@NonNull View rootView, @NonNull FrameLayout hueGroup,
      @NonNull View hueThumb, @NonNull ImageView hueTrack, @NonNull View saturation,
      @NonNull ImageView swatch) {
    this.rootView = rootView;
    this.hueGroup = hueGroup;
    this.hueThumb = hueThumb;
    this.hueTrack = hueTrack;
    this.saturation = saturation;
    this.swatch = swatch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HsvPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's views are added straight into it; there is no
    // overload that creates a detached root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent immediately, which is why the parent itself is
    // bound next.
    inflater.inflate(R.layout.hsv_picker_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HsvPickerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each first storing its ID in id; e.g. if hueGroup, hueThumb and
    // hueTrack exist but saturation does not, the break leaves id as R.id.saturation.
    missingId: {
      id = R.id.hueGroup;
      FrameLayout hueGroup = ViewBindings.findChildViewById(rootView, id);
      if (hueGroup == null) {
        break missingId;
      }

      id = R.id.hueThumb;
      View hueThumb = ViewBindings.findChildViewById(rootView, id);
      if (hueThumb == null) {
        break missingId;
      }

      id = R.id.hueTrack;
      // hueTrack must be an ImageView; the thumb and saturation lookups only need a plain View.
      ImageView hueTrack = ViewBindings.findChildViewById(rootView, id);
      if (hueTrack == null) {
        break missingId;
      }

      id = R.id.saturation;
      View saturation = ViewBindings.findChildViewById(rootView, id);
      if (saturation == null) {
        break missingId;
      }

      id = R.id.swatch;
      ImageView swatch = ViewBindings.findChildViewById(rootView, id);
      if (swatch == null) {
        break missingId;
      }

      return new HsvPickerViewBinding(rootView, hueGroup, hueThumb, hueTrack, saturation, swatch);
    }
    // Only reached by a break, so id always names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
