/*
 * Binds the theme_list_item layout: a FrameLayout root with two ImageView children under the IDs
 * check and theme. Both inflate overloads go through bind, which looks up check and then theme. It
 * throws a NullPointerException naming the first ID it cannot find.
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

public final class ThemeListItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView check;

    @NonNull
    public final ImageView theme;

    public ThemeListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView check,
            @NonNull ImageView theme) {
        this.rootView = rootView;
        this.check = check;
        this.theme = theme;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout parameters; the view is attached below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.theme_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeListItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends each failed lookup straight to the error code with id still
        // holding that ID; for example, if check is found but theme is not, the message names
        // theme.
        missingId: {
            id = R.id.check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.theme;
            ImageView theme = ViewBindings.findChildViewById(rootView, id);
            if (theme == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast requires the layout's top view to
            // be a FrameLayout.
            return new ThemeListItemBinding((FrameLayout) rootView, check, theme);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
