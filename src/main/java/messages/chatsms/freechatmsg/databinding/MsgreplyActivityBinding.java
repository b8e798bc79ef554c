/*
 * Gives typed access to the views of the msgreply_activity layout through fourteen final fields.
 * The root ConstraintLayout fills two of them, rootView and background. inflate builds the tree
 * from R.layout.msgreply_activity and hands the root to bind. bind fetches the twelve other views
 * by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException with that id's resource name. The fields are set once in the constructor,
 * so a binding reflects only the views found when bind ran.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllEditText;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;

public final class MsgreplyActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout background;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View composeBackgroundGradient;

  @NonNull
  public final View composeBackgroundSolid;

  @NonNull
  public final MsgAllTextView counter;

  @NonNull
  public final View messageBackground;

  @NonNull
  public final MsgAllEditText messagereplay;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final ImageView send;

  @NonNull
  public final ImageView sim;

  @NonNull
  public final MsgAllTextView simIndex;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MsgAllTextView toolbarTitle;

  @NonNull
  public final View view2;

  /**
   * Only assigns fields and does not check its arguments, so code that calls it directly instead
   * of through bind must supply non-null views itself.
   */
  public MsgreplyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull View composeBackgroundGradient,
      @NonNull View composeBackgroundSolid, @NonNull MsgAllTextView counter,
      @NonNull View messageBackground, @NonNull MsgAllEditText messagereplay,
      @NonNull RecyclerView messages, @NonNull ImageView send, @NonNull ImageView sim,
      @NonNull MsgAllTextView simIndex, @NonNull Toolbar toolbar,
      @NonNull MsgAllTextView toolbarTitle, @NonNull View view2) {
    this.rootView = rootView;
    this.background = background;
    this.composeBackgroundGradient = composeBackgroundGradient;
    this.composeBackgroundSolid = composeBackgroundSolid;
    this.counter = counter;
    this.messageBackground = messageBackground;
    this.messagereplay = messagereplay;
    this.messages = messages;
    this.send = send;
    this.sim = sim;
    this.simIndex = simIndex;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgreplyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgreplyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.msgreply_activity, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgreplyActivityBinding bind(@NonNull View rootView) {
    int id;
    // id follows the lookup in progress, so the code after this block can name the view that was
    // missing.
    missingId: {
      // This cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is searched for.
      ConstraintLayout background = (ConstraintLayout) rootView;
      id = R.id.composeBackgroundGradient;
      // findChildViewById searches the subtrees of the root's children, not the root itself, and
      // gives null when nothing matches.
      View composeBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (composeBackgroundGradient == null) {
        break missingId;
      }

      id = R.id.composeBackgroundSolid;
      View composeBackgroundSolid = ViewBindings.findChildViewById(rootView, id);
      if (composeBackgroundSolid == null) {
        break missingId;
      }

      id = R.id.counter;
      MsgAllTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.messageBackground;
      View messageBackground = ViewBindings.findChildViewById(rootView, id);
      if (messageBackground == null) {
        break missingId;
      }

      id = R.id.messagereplay;
      MsgAllEditText messagereplay = ViewBindings.findChildViewById(rootView, id);
      if (messagereplay == null) {
        break missingId;
      }

      id = R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sim;
      ImageView sim = ViewBindings.findChildViewById(rootView, id);
      if (sim == null) {
        break missingId;
      }

      id = R.id.simIndex;
      MsgAllTextView simIndex = ViewBindings.findChildViewById(rootView, id);
      if (simIndex == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      MsgAllTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // rootView and background receive the same object here.
      return new MsgreplyActivityBinding((ConstraintLayout) rootView, background,
          composeBackgroundGradient, composeBackgroundSolid, counter, messageBackground,
          messagereplay, messages, send, sim, simIndex, toolbar, toolbarTitle, view2);
    }
    // Example: if send is absent, id is still R.id.send when the block is left, so the message
    // ends with that id's resource name, and sim and the views after it are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
