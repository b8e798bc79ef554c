/*
 * Binds the guide screen layout: a root ConstraintLayout with a back button, a RelativeLayout, a
 * RecyclerView and a TextView. The inflate overloads load the layout and hand its root to bind.
 * bind resolves each child by id and throws on the first one that is absent, so any returned
 * instance has every field filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RelativeLayout rlTool;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final TextView txtLocation;

    public ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull ConstraintLayout main, @NonNull RelativeLayout rlTool,
            @NonNull RecyclerView rvData, @NonNull TextView txtLocation) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.main = main;
        this.rlTool = rlTool;
        this.rvData = rvData;
        this.txtLocation = txtLocation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        // If attachToParent is true, parent must be non-null. The root is added as its last child
        // only after inflation is complete.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The feedback screen binding also looks up R.id.btnBack. Because the search is
            // limited to this root, the same id in another layout does not collide.
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // main is this root cast, not a child lookup. The cast runs between the btnBack and
            // rlTool lookups, so a root that is not a ConstraintLayout fails with
            // ClassCastException even though btnBack was found.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // R.id.rlTool is a separate resource from R.id.rltool, which the purchase screen
            // binding uses, because Java identifiers are case-sensitive.
            id = R.id.rlTool;
            RelativeLayout rlTool = ViewBindings.findChildViewById(rootView, id);
            if (rlTool == null) {
                break missingId;
            }

            id = R.id.rvData;
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.txtLocation;
            TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
            if (txtLocation == null) {
                break missingId;
            }

            return new ActivityGuideBinding((ConstraintLayout) rootView, btnBack, main, rlTool,
                    rvData, txtLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
