/*
 * Binds the group_avatar_view layout, which is inflated straight into a caller-supplied parent, so
 * the parent becomes the root. After inflation, bind looks up two ProfilePicView avatars and their
 * FrameLayout wrappers by ID inside that parent. Any missing view aborts with a
 * NullPointerException naming the first absent ID.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.ProfilePicView;

public final class GroupAvatarViewBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or the view given to bind, not a view created by this
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ProfilePicView avatar1;

  @NonNull
  public final FrameLayout avatar1Frame;

  @NonNull
  public final ProfilePicView avatar2;

  @NonNull
  public final FrameLayout avatar2Frame;

  public GroupAvatarViewBinding(@NonNull View rootView, @NonNull ProfilePicView avatar1,
      @NonNull FrameLayout avatar1Frame, @NonNull ProfilePicView avatar2,
      @NonNull FrameLayout avatar2Frame) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar1Frame = avatar1Frame;
    this.avatar2 = avatar2;
    this.avatar2Frame = avatar2Frame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike single-root layouts there is no standalone inflate, because this layout's views need
    // a parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent directly, so they become
    // parent's children rather than a separate subtree.
    inflater.inflate(R.layout.group_avatar_view, parent);
    // Binding the parent works because the inflated children now live inside it.
    return bind(parent);
  }

  @NonNull
  public static GroupAvatarViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup fails the break leaves id holding that
    // view's ID; e.g. if avatar1 is found but avatar1Frame is not, the error names avatar1Frame.
    missingId: {
      id = R.id.avatar1;
      ProfilePicView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar1Frame;
      FrameLayout avatar1Frame = ViewBindings.findChildViewById(rootView, id);
      if (avatar1Frame == null) {
        break missingId;
      }

      id = R.id.avatar2;
      ProfilePicView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar2Frame;
      FrameLayout avatar2Frame = ViewBindings.findChildViewById(rootView, id);
      if (avatar2Frame == null) {
        break missingId;
      }

      return new GroupAvatarViewBinding(rootView, avatar1, avatar1Frame, avatar2, avatar2Frame);
    }
    // Reached only through a break, and it reports just the first missing ID even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
