/*
 * Binds the activity_faq layout's back image, header RelativeLayout, RecyclerView and text view to
 * final fields. inflate creates the tree and passes its root to bind, which finds the four
 * children in order and throws NullPointerException naming the first absent id. The root, cast to
 * ConstraintLayout, fills both rootView and main.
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

public final class ActivityFaqBinding implements ViewBinding {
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

    public ActivityFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ConstraintLayout main, @NonNull RelativeLayout rlTool, @NonNull RecyclerView rvData, @NonNull TextView txtLocation) {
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
        return this.rootView;
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, since addView is called on it
     * unchecked. false is passed to LayoutInflater so the returned view is the layout root that
     * bind expects.
     */
    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaqBinding bind(@NonNull View rootView) {
        int id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            // The cast comes right after btnBack is found, so a root that isn't a ConstraintLayout
            // fails with ClassCastException before rlTool, rvData or txtLocation are checked.
            ConstraintLayout main = (ConstraintLayout) rootView;
            id = R.id.rlTool;
            RelativeLayout rlTool = ViewBindings.findChildViewById(rootView, id);
            if (rlTool != null) {
                id = R.id.rvData;
                RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
                if (rvData != null) {
                    id = R.id.txtLocation;
                    TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
                    if (txtLocation != null) {
                        return new ActivityFaqBinding((ConstraintLayout) rootView, btnBack, main, rlTool, rvData, txtLocation);
                    }
                }
            }
        }
        // If btnBack and rlTool are found but rvData is absent, id was last set to R.id.rvData, so
        // that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
