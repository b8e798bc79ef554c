/*
 * Wraps the tab_view layout, whose root is itself a MsgAllTextView, in a binding whose two fields
 * name that same view; inflate creates the view and bind does no child lookups.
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

public final class TabViewBinding implements ViewBinding {
    @NonNull
    public final MsgAllTextView rootView;

    /**
     * Same object as rootView: bind casts the one root for both fields, so changes through either
     * reference affect a single view.
     */
    @NonNull
    public final MsgAllTextView label;

    public TabViewBinding(@NonNull MsgAllTextView rootView, @NonNull MsgAllTextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public MsgAllTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout parameters; attaching happens below and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.tab_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child is looked up, so a root of another class fails with a ClassCastException rather
        // than a missing-ID message.
        MsgAllTextView label = (MsgAllTextView) rootView;

        return new TabViewBinding((MsgAllTextView) rootView, label);
    }
}
