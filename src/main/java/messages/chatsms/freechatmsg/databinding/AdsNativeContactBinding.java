/*
 * Turns the inflated contact-screen native-ad layout into a binding of four asset views and the
 * NativeAdView root. inflate builds the tree, then bind looks up the icon, body, button and
 * headline in that order and throws on the first one not found. The asset IDs are the same ones
 * the other ad bindings use. Each lookup searches only beneath the root it is given, so several ad
 * views can sit in one screen, each with its own binding.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import messages.chatsms.freechatmsg.R;

/**
 * Binds the ads_native_contact layout, whose root view is itself a NativeAdView.
 */
public final class AdsNativeContactBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final NativeAdView adView;

  public AdsNativeContactBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adView = adView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsNativeContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and only on request.
    View root = inflater.inflate(R.layout.ads_native_contact, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsNativeContactBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in this order; the exception names the first one not found.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // adView is the root itself: it is never looked up, so it cannot be reported missing.
      NativeAdView adView = (NativeAdView) rootView;

      // The root is cast only after the four lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when every asset view exists.
      return new AdsNativeContactBinding((NativeAdView) rootView, adAppIcon, adBody, adCallToAction,
          adHeadline, adView);
    }
    // For example, a layout lacking ad_call_to_action yields "Missing required view with ID:
    // <package>:id/ad_call_to_action".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
