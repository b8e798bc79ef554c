/*
 * Wraps the views of the container_activity layout so callers reach them through typed fields
 * instead of repeated lookups. Either inflate method builds the view tree and hands it to bind.
 * bind finds each required child by id and, if one is absent, fails with the name of the first
 * missing one; otherwise it stores all of them in one instance whose fields never change. The root
 * LinearLayout is kept both as rootView and as main.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;

public final class ContainerActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChangeHandlerFrameLayout container;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LottieAnimationView noads;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MsgAllTextView toolbarTitle;

  /**
   * Only stores the given views and checks nothing, so any caller other than bind must supply
   * views taken from the same inflated tree.
   */
  public ContainerActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull ChangeHandlerFrameLayout container,
      @NonNull LinearLayout main,
      @NonNull LottieAnimationView noads,
      @NonNull Toolbar toolbar,
      @NonNull MsgAllTextView toolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.main = main;
    this.noads = noads;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the parent only supplies layout
   * parameters. Attaching happens afterwards through addView, which needs a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static ContainerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id naming the view that was
    // not found. Lookups run in field order, so when several views are absent only the first of
    // them is reported.
    missingId: {
      id = R.id.container;
      ChangeHandlerFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup here: main is the root itself cast to LinearLayout, so main and rootView are the
      // same object in every instance.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.noads;
      LottieAnimationView noads = ViewBindings.findChildViewById(rootView, id);
      if (noads == null) {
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

      return new ContainerActivityBinding((LinearLayout) rootView, container,
          main, noads, toolbar, toolbarTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message, so a missing
    // toolbar is reported by the name of its id rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
