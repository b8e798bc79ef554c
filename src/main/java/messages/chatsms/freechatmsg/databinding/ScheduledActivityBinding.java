/*
 * Inflates the scheduled_activity layout, or wraps a view already built from it, and resolves nine
 * child views by id under a RelativeLayout root. The children are a FloatingActionButton, a
 * LinearLayout, three RelativeLayouts, a RecyclerView, a LottieAnimationView, a TightTextView and
 * a Toolbar. Both inflate overloads funnel into bind, which either fills every final field or
 * throws a NullPointerException naming the first id it could not find. The main field is the root
 * itself, obtained by a cast rather than a lookup.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.TightTextView;

public final class ScheduledActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton compose;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final RelativeLayout layBottomAds;

  /**
   * Holds the same object as rootView, because bind casts the root into it instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout mainADLay;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final LottieAnimationView noads;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TightTextView sampleMessage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns references only; no check ties these views to one layout, so bind is the path that
   * guarantees they belong together.
   */
  public ScheduledActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton compose, @NonNull LinearLayout empty,
      @NonNull RelativeLayout layBottomAds, @NonNull RelativeLayout main,
      @NonNull RelativeLayout mainADLay, @NonNull RecyclerView messages,
      @NonNull LottieAnimationView noads, @NonNull RelativeLayout rlBanner,
      @NonNull TightTextView sampleMessage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.compose = compose;
    this.empty = empty;
    this.layBottomAds = layBottomAds;
    this.main = main;
    this.mainADLay = mainADLay;
    this.messages = messages;
    this.noads = noads;
    this.rlBanner = rlBanner;
    this.sampleMessage = sampleMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root; with true, inflate would return the
    // parent and the lookups and cast would target it.
    View root = inflater.inflate(R.layout.scheduled_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are missing: if both toolbar and
      // compose are absent, the check for compose fails first, so compose is named.
      id = R.id.compose;
      FloatingActionButton compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.layBottomAds;
      RelativeLayout layBottomAds = ViewBindings.findChildViewById(rootView, id);
      if (layBottomAds == null) {
        break missingId;
      }

      // The cast can throw ClassCastException before mainADLay is checked if the layout root is
      // not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.mainADLay;
      RelativeLayout mainADLay = ViewBindings.findChildViewById(rootView, id);
      if (mainADLay == null) {
        break missingId;
      }

      id = R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.noads;
      LottieAnimationView noads = ViewBindings.findChildViewById(rootView, id);
      if (noads == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.sampleMessage;
      TightTextView sampleMessage = ViewBindings.findChildViewById(rootView, id);
      if (sampleMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here for the root field; it is the same object already stored as
      // main.
      return new ScheduledActivityBinding((RelativeLayout) rootView, compose, empty, layBottomAds,
          main, mainADLay, messages, noads, rlBanner, sampleMessage, toolbar);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message,
    // for example one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
