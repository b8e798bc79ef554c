/*
 * Wraps the text_input_dialog layout, whose root is itself a MsgAllEditText, in a binding where
 * rootView and field are the same view; inflate builds the view and bind only casts it.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllEditText;

public final class TextInputDialogBinding implements ViewBinding {
    @NonNull
    public final MsgAllEditText rootView;

    /**
     * Identical to rootView, since bind casts the single root view for both fields; text read or
     * set through either reaches one editor.
     */
    @NonNull
    public final MsgAllEditText field;

    public TextInputDialogBinding(@NonNull MsgAllEditText rootView, @NonNull MsgAllEditText field) {
        this.rootView = rootView;
        this.field = field;
    }

    @Override
    @NonNull
    public MsgAllEditText getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout parameters; attaching happens below and then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.text_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextInputDialogBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Without a child lookup, a root of another class fails here with a ClassCastException
        // instead of a missing-ID error.
        MsgAllEditText field = (MsgAllEditText) rootView;

        return new TextInputDialogBinding((MsgAllEditText) rootView, field);
    }
}
