/*
 * Binds one conversation_recipient_list_item under its ConstraintLayout root: an ImageView, two
 * MsgAllTextViews, a ProfilePicView and a TextView. inflate builds the tree and hands it to bind.
 * bind resolves the five children by id in field order and either returns a binding holding all of
 * them or throws a NullPointerException naming the first id that found nothing. Each field points
 * into that one inflated tree for as long as the binding lives.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;
import messages.chatsms.freechatmsg.activity.widget.ProfilePicView;

public final class ConversationRecipientListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final MsgAllTextView address;

  @NonNull
  public final ProfilePicView avatar;

  @NonNull
  public final MsgAllTextView name;

  @NonNull
  public final TextView theme;

  /**
   * address and name are both MsgAllTextView, so swapping them in a call would still compile; bind
   * passes them in their declared order.
   */
  public ConversationRecipientListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView add, @NonNull MsgAllTextView address, @NonNull ProfilePicView avatar,
      @NonNull MsgAllTextView name, @NonNull TextView theme) {
    this.rootView = rootView;
    this.add = add;
    this.address = address;
    this.avatar = avatar;
    this.name = name;
    this.theme = theme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root has no parent and gets no layout parameters
   * from one.
   */
  @NonNull
  public static ConversationRecipientListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationRecipientListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_recipient_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationRecipientListItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and goes to the error lines below, with id
    // still on the failed lookup.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.address;
      MsgAllTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.avatar;
      ProfilePicView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      MsgAllTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.theme;
      TextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      return new ConversationRecipientListItemBinding((ConstraintLayout) rootView, add, address, avatar,
          name, theme);
    }
    // The local String missingId does not clash with the label missingId above, because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
