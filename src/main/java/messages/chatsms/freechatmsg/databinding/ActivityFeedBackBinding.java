/*
 * Gives typed access to the views of the feedback screen layout, whose root is a ConstraintLayout.
 * Both inflate overloads end in bind, and a caller that already has the inflated root can call
 * bind directly. bind looks up each required child by id in a fixed order and builds the holder
 * only when every lookup succeeds. The first absent view stops the search and raises an exception
 * that names its id. All fields are final and set once by the constructor.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class ActivityFeedBackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CardView btnFeedBack;

    @NonNull
    public final EditText etSuggestions;

    @NonNull
    public final LinearLayout feedbackOptionsContainer;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView tvFeed1;

    @NonNull
    public final TextView tvFeed2;

    @NonNull
    public final TextView tvFeed3;

    @NonNull
    public final TextView tvFeed4;

    @NonNull
    public final TextView tvFeed5;

    @NonNull
    public final TextView tvFeed6;

    public ActivityFeedBackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull CardView btnFeedBack, @NonNull EditText etSuggestions,
            @NonNull LinearLayout feedbackOptionsContainer, @NonNull ConstraintLayout main,
            @NonNull TextView tvFeed1, @NonNull TextView tvFeed2, @NonNull TextView tvFeed3,
            @NonNull TextView tvFeed4, @NonNull TextView tvFeed5, @NonNull TextView tvFeed6) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnFeedBack = btnFeedBack;
        this.etSuggestions = etSuggestions;
        this.feedbackOptionsContainer = feedbackOptionsContainer;
        this.main = main;
        this.tvFeed1 = tvFeed1;
        this.tvFeed2 = tvFeed2;
        this.tvFeed3 = tvFeed3;
        this.tvFeed4 = tvFeed4;
        this.tvFeed5 = tvFeed5;
        this.tvFeed6 = tvFeed6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while always giving false to the inflater lets the root's layout
        // parameters be built for that parent without adding it. Attaching happens just below, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedBackBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching. A break out of this labeled block
        // therefore leaves id holding the first id that was not found, and the lines after the
        // block use it to build the error.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById searches only under rootView and returns null when no match
            // exists. The result is cast to the local's type here, so a view of another class
            // under this id throws ClassCastException instead of reaching the null check.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnFeedBack;
            CardView btnFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedBack == null) {
                break missingId;
            }

            // The layout id is et_suggestions while the field is etSuggestions, so search the
            // layout by the id.
            id = R.id.et_suggestions;
            EditText etSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (etSuggestions == null) {
                break missingId;
            }

            id = R.id.feedbackOptionsContainer;
            LinearLayout feedbackOptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (feedbackOptionsContainer == null) {
                break missingId;
            }

            // main is the root itself, cast rather than looked up, so it has no null check and
            // holds the same object as rootView. A root that is not a ConstraintLayout fails here
            // with ClassCastException after four lookups have already succeeded.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.tvFeed1;
            TextView tvFeed1 = ViewBindings.findChildViewById(rootView, id);
            if (tvFeed1 == null) {
                break missingId;
            }

            id = R.id.tvFeed2;
            TextView tvFeed2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFeed2 == null) {
                break missingId;
            }

            id = R.id.tvFeed3;
            TextView tvFeed3 = ViewBindings.findChildViewById(rootView, id);
            if (tvFeed3 == null) {
                break missingId;
            }

            id = R.id.tvFeed4;
            TextView tvFeed4 = ViewBindings.findChildViewById(rootView, id);
            if (tvFeed4 == null) {
                break missingId;
            }

            id = R.id.tvFeed5;
            TextView tvFeed5 = ViewBindings.findChildViewById(rootView, id);
            if (tvFeed5 == null) {
                break missingId;
            }

            id = R.id.tvFeed6;
            TextView tvFeed6 = ViewBindings.findChildViewById(rootView, id);
            if (tvFeed6 == null) {
                break missingId;
            }

            return new ActivityFeedBackBinding((ConstraintLayout) rootView, btnBack, btnFeedBack,
                    etSuggestions, feedbackOptionsContainer, main, tvFeed1, tvFeed2, tvFeed3,
                    tvFeed4, tvFeed5, tvFeed6);
        }
        // Example: if tvFeed3 is absent, tvFeed1 and tvFeed2 are found and id is left at
        // R.id.tvFeed3. getResourceName then returns its package:type/entry name, so the message
        // ends in id/tvFeed3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
