/*
 * Binds the theme_palette_list_item layout: a LinearLayout root holding a FlexboxLayout under the
 * ID palette. Both inflate overloads create the view and hand it to bind. bind returns a binding
 * only when palette is found among the root's descendants and otherwise throws with that ID's
 * resource name.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import messages.chatsms.freechatmsg.R;

public final class ThemePaletteListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FlexboxLayout palette;

    public ThemePaletteListItemBinding(@NonNull LinearLayout rootView,
            @NonNull FlexboxLayout palette) {
        this.rootView = rootView;
        this.palette = palette;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemePaletteListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemePaletteListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout parameters; attaching is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.theme_palette_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemePaletteListItemBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup the labelled block has one exit, but id is still set first so the
        // error path can name the missing view.
        missingId: {
            id = R.id.palette;
            FlexboxLayout palette = ViewBindings.findChildViewById(rootView, id);
            if (palette == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a LinearLayout, or a
            // ClassCastException follows.
            return new ThemePaletteListItemBinding((LinearLayout) rootView, palette);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
