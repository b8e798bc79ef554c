/*
 * Gives typed references to the views of the activity_act_language layout, so callers need no
 * findViewById calls or casts. Both inflate overloads turn the layout into a view tree, attach it
 * to a parent only if asked, and pass the root to bind. bind looks up nine child views by id in a
 * fixed order, checks that each one exists, and only then builds the immutable holder. If any view
 * is absent, construction stops with an exception that names that view's id.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import messages.chatsms.freechatmsg.R;

public final class ActivityActLanguageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView doneButton;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView language;

    /**
     * This is the same object as rootView, because bind fills both from the layout root; code may
     * use either name.
     */
    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final RelativeLayout mainADLay;

    @NonNull
    public final RelativeLayout rlNative;

    @NonNull
    public final RelativeLayout rrrr;

    @NonNull
    public final RecyclerView rvLanguageList;

    @NonNull
    public final TextView txtNote;

    public ActivityActLanguageBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView doneButton, @NonNull RelativeLayout headerLayout,
            @NonNull ImageView imgBack, @NonNull TextView language, @NonNull RelativeLayout main,
            @NonNull RelativeLayout mainADLay, @NonNull RelativeLayout rlNative,
            @NonNull RelativeLayout rrrr, @NonNull RecyclerView rvLanguageList,
            @NonNull TextView txtNote) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.headerLayout = headerLayout;
        this.imgBack = imgBack;
        this.language = language;
        this.main = main;
        this.mainADLay = mainADLay;
        this.rlNative = rlNative;
        this.rrrr = rrrr;
        this.rvLanguageList = rvLanguageList;
        this.txtNote = txtNote;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is null, so the inflater has no container to build the root's layout params from,
     * and nothing is attached. The caller must put getRoot() into a hierarchy itself, for example
     * through setContentView.
     */
    @NonNull
    public static ActivityActLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, then adds the root by hand below.
        // This way the view passed to bind is always the layout's own root, not the parent.
        // Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_act_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityActLanguageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the resource id
        // of the view that was not found. Only the first missing view, in this order, is reported.
        missingId: {
            id = R.id.done_button;
            LottieAnimationView doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.header_Layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.language;
            TextView language = ViewBindings.findChildViewById(rootView, id);
            if (language == null) {
                break missingId;
            }

            // The root is not looked up. It must be a RelativeLayout or this cast throws
            // ClassCastException, and id is not touched because no lookup can fail here.
            RelativeLayout main = (RelativeLayout) rootView;

            id = R.id.mainADLay;
            RelativeLayout mainADLay = ViewBindings.findChildViewById(rootView, id);
            if (mainADLay == null) {
                break missingId;
            }

            id = R.id.rlNative;
            RelativeLayout rlNative = ViewBindings.findChildViewById(rootView, id);
            if (rlNative == null) {
                break missingId;
            }

            id = R.id.rrrr;
            RelativeLayout rrrr = ViewBindings.findChildViewById(rootView, id);
            if (rrrr == null) {
                break missingId;
            }

            id = R.id.rvLanguageList;
            RecyclerView rvLanguageList = ViewBindings.findChildViewById(rootView, id);
            if (rvLanguageList == null) {
                break missingId;
            }

            id = R.id.txtNote;
            TextView txtNote = ViewBindings.findChildViewById(rootView, id);
            if (txtNote == null) {
                break missingId;
            }

            return new ActivityActLanguageBinding((RelativeLayout) rootView, doneButton,
                    headerLayout, imgBack, language, main, mainADLay, rlNative, rrrr, rvLanguageList,
                    txtNote);
        }
        // Reached only through a break. Converts the numeric id to its full package:type/entry
        // resource name, so an absent txtNote is reported by its txtNote entry rather than by a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
