/*
 * Holds direct references to the views with IDs in the swipe_actions_controller layout, so callers
 * can reach them without repeated lookups. Both inflate overloads inflate that layout and pass the
 * root to bind. bind can also be used alone on a root inflated elsewhere. It resolves twenty-one
 * child IDs in a fixed order and stops at the first missing one by throwing, so an instance comes
 * back only when every view was found.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;

public final class SwipeActionsControllerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Head of the left group: the nine fields from left to leftTitleRect match the nine from right
     * to rightTitleRect type for type, each under its own ID.
     */
    @NonNull
    public final ConstraintLayout left;

    @NonNull
    public final ImageView leftAvatar;

    @NonNull
    public final View leftBackground;

    @NonNull
    public final MsgAllTextView leftChange;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final MsgAllTextView leftLabel;

    @NonNull
    public final View leftSummaryRect;

    @NonNull
    public final MsgAllTextView leftTitle;

    @NonNull
    public final View leftTitleRect;

    @NonNull
    public final RelativeLayout mainADLaySmall;

    @NonNull
    public final ConstraintLayout right;

    @NonNull
    public final ImageView rightAvatar;

    @NonNull
    public final View rightBackground;

    @NonNull
    public final MsgAllTextView rightChange;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final MsgAllTextView rightLabel;

    @NonNull
    public final View rightSummaryRect;

    @NonNull
    public final MsgAllTextView rightTitle;

    @NonNull
    public final View rightTitleRect;

    @NonNull
    public final RelativeLayout rlNativeSmall;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Stores each reference as given, with no checks; the non-null contract holds when the
     * instance comes from bind, which rejects any missing view before calling this.
     */
    public SwipeActionsControllerBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout left, @NonNull ImageView leftAvatar,
            @NonNull View leftBackground, @NonNull MsgAllTextView leftChange,
            @NonNull ImageView leftIcon, @NonNull MsgAllTextView leftLabel,
            @NonNull View leftSummaryRect, @NonNull MsgAllTextView leftTitle,
            @NonNull View leftTitleRect, @NonNull RelativeLayout mainADLaySmall,
            @NonNull ConstraintLayout right, @NonNull ImageView rightAvatar,
            @NonNull View rightBackground, @NonNull MsgAllTextView rightChange,
            @NonNull ImageView rightIcon, @NonNull MsgAllTextView rightLabel,
            @NonNull View rightSummaryRect, @NonNull MsgAllTextView rightTitle,
            @NonNull View rightTitleRect, @NonNull RelativeLayout rlNativeSmall,
            @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.left = left;
        this.leftAvatar = leftAvatar;
        this.leftBackground = leftBackground;
        this.leftChange = leftChange;
        this.leftIcon = leftIcon;
        this.leftLabel = leftLabel;
        this.leftSummaryRect = leftSummaryRect;
        this.leftTitle = leftTitle;
        this.leftTitleRect = leftTitleRect;
        this.mainADLaySmall = mainADLaySmall;
        this.right = right;
        this.rightAvatar = rightAvatar;
        this.rightBackground = rightBackground;
        this.rightChange = rightChange;
        this.rightIcon = rightIcon;
        this.rightLabel = rightLabel;
        this.rightSummaryRect = rightSummaryRect;
        this.rightTitle = rightTitle;
        this.rightTitleRect = rightTitleRect;
        this.rlNativeSmall = rlNativeSmall;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout passed to the constructor, which for bind is the very view it
        // received.
        return rootView;
    }

    @NonNull
    public static SwipeActionsControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwipeActionsControllerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so LayoutInflater can build layout parameters for the parent's type, but
        // never attaches here so the layout's own root is returned; parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.swipe_actions_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the full ID check on the fresh view, so a layout lacking a required ID fails here
        // with bind's exception.
        return bind(root);
    }

    @NonNull
    public static SwipeActionsControllerBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; breaking out of the labelled block leaves it set to the ID
        // that failed, which the error message then names.
        int id;
        missingId: {
            id = R.id.left;
            // findChildViewById searches the root's descendants; the result is assigned to the
            // declared type, so a view of another class under this ID fails with a
            // ClassCastException instead of the missing-ID error.
            ConstraintLayout left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }

            id = R.id.leftAvatar;
            ImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftAvatar == null) {
                break missingId;
            }

            id = R.id.leftBackground;
            View leftBackground = ViewBindings.findChildViewById(rootView, id);
            if (leftBackground == null) {
                break missingId;
            }

            id = R.id.leftChange;
            MsgAllTextView leftChange = ViewBindings.findChildViewById(rootView, id);
            if (leftChange == null) {
                break missingId;
            }

            id = R.id.leftIcon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.leftLabel;
            MsgAllTextView leftLabel = ViewBindings.findChildViewById(rootView, id);
            if (leftLabel == null) {
                break missingId;
            }

            id = R.id.leftSummaryRect;
            View leftSummaryRect = ViewBindings.findChildViewById(rootView, id);
            if (leftSummaryRect == null) {
                break missingId;
            }

            id = R.id.leftTitle;
            MsgAllTextView leftTitle = ViewBindings.findChildViewById(rootView, id);
            if (leftTitle == null) {
                break missingId;
            }

            id = R.id.leftTitleRect;
            View leftTitleRect = ViewBindings.findChildViewById(rootView, id);
            if (leftTitleRect == null) {
                break missingId;
            }

            // mainADLaySmall, rlNativeSmall and scrollView are looked up between and after the two
            // groups; the order only decides which ID is reported when several are absent.
            id = R.id.mainADLaySmall;
            RelativeLayout mainADLaySmall = ViewBindings.findChildViewById(rootView, id);
            if (mainADLaySmall == null) {
                break missingId;
            }

            id = R.id.right;
            ConstraintLayout right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.rightAvatar;
            ImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rightAvatar == null) {
                break missingId;
            }

            id = R.id.rightBackground;
            View rightBackground = ViewBindings.findChildViewById(rootView, id);
            if (rightBackground == null) {
                break missingId;
            }

            id = R.id.rightChange;
            MsgAllTextView rightChange = ViewBindings.findChildViewById(rootView, id);
            if (rightChange == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.rightLabel;
            MsgAllTextView rightLabel = ViewBindings.findChildViewById(rootView, id);
            if (rightLabel == null) {
                break missingId;
            }

            id = R.id.rightSummaryRect;
            View rightSummaryRect = ViewBindings.findChildViewById(rootView, id);
            if (rightSummaryRect == null) {
                break missingId;
            }

            id = R.id.rightTitle;
            MsgAllTextView rightTitle = ViewBindings.findChildViewById(rootView, id);
            if (rightTitle == null) {
                break missingId;
            }

            id = R.id.rightTitleRect;
            View rightTitleRect = ViewBindings.findChildViewById(rootView, id);
            if (rightTitleRect == null) {
                break missingId;
            }

            id = R.id.rlNativeSmall;
            RelativeLayout rlNativeSmall = ViewBindings.findChildViewById(rootView, id);
            if (rlNativeSmall == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null; the cast requires the
            // root itself to be a RelativeLayout.
            return new SwipeActionsControllerBinding((RelativeLayout) rootView, left, leftAvatar,
                    leftBackground, leftChange, leftIcon, leftLabel, leftSummaryRect, leftTitle,
                    leftTitleRect, mainADLaySmall, right, rightAvatar, rightBackground, rightChange,
                    rightIcon, rightLabel, rightSummaryRect, rightTitle, rightTitleRect,
                    rlNativeSmall, scrollView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the first absent view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
