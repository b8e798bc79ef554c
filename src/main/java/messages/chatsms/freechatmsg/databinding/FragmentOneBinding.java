/*
 * Inflates or wraps R.layout.fragment_one and exposes its LinearLayout root plus three TextViews:
 * btnArchive, btnScheduleMessage and btnSendMessage. The one-argument inflate delegates with a
 * null parent and no attaching, the three-argument inflate builds the view tree, and bind checks
 * each required child before calling the constructor. A binding is only returned once all three
 * views are found; otherwise a NullPointerException names the missing resource.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import messages.chatsms.freechatmsg.R;

public final class FragmentOneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnArchive;

  @NonNull
  public final TextView btnScheduleMessage;

  @NonNull
  public final TextView btnSendMessage;

  public FragmentOneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnArchive, @NonNull TextView btnScheduleMessage, @NonNull TextView btnSendMessage) {
    this.rootView = rootView;
    this.btnArchive = btnArchive;
    this.btnScheduleMessage = btnScheduleMessage;
    this.btnSendMessage = btnSendMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnArchive, btnScheduleMessage, btnSendMessage; any failure jumps past the
    // return to the throw below, with id still holding the ID that failed.
    missingId: {
      id = R.id.btnArchive;
      TextView btnArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnArchive == null) {
        break missingId;
      }

      id = R.id.btnScheduleMessage;
      TextView btnScheduleMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleMessage == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      TextView btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentOneBinding((LinearLayout) rootView, btnArchive, btnScheduleMessage, btnSendMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
