/*
 * Fills several ad layouts with the content of one loaded NativeAd. Each method takes a different
 * generated view binding and tells the binding's root ad view which child shows the headline,
 * body, icon and call to action. It then copies the ad's text and icon into those children and
 * registers the ad with the root last. The large, lock-screen and settings layouts pass their
 * adMedia view at registration, and the swipe, feed and contact layouts pass null. The lock-screen
 * layout also maps and fills a star rating.
 */
package messages.chatsms.freechatmsg.ad

import android.widget.RatingBar
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import messages.chatsms.freechatmsg.databinding.AdsNativAdmobBinding
import messages.chatsms.freechatmsg.databinding.AdsNativAdmobLockScreenBinding
import messages.chatsms.freechatmsg.databinding.AdsNativeAdmobsmallBinding
import messages.chatsms.freechatmsg.databinding.AdsNativeContactBinding
import messages.chatsms.freechatmsg.databinding.AdsNativeSettingBinding
import messages.chatsms.freechatmsg.databinding.ScrollAdBinding

/**
 * Holds no fields, so one instance can fill any number of layouts, and calls do not affect each
 * other.
 */
class NativeInflate {

    fun largeNative(nativeAd: NativeAd, nativeAdBinding: AdsNativAdmobBinding ){
        val nativeView = nativeAdBinding.root
        nativeView.bodyView = nativeAdBinding.adBody
        nativeView.callToActionView = nativeAdBinding.adCallToAction
        nativeView.headlineView = nativeAdBinding.adHeadline
        nativeView.iconView = nativeAdBinding.adAppIcon
        nativeAdBinding.adBody.text = nativeAd.body
        nativeAdBinding.adCallToAction.text = nativeAd.callToAction
        nativeAdBinding.adHeadline.text = nativeAd.headline
        // An ad without an icon gives a null drawable, which clears the image view instead of
        // leaving an earlier ad's icon in place.
        nativeAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)

        // Registration comes after every asset view is assigned and filled, and it hands the SDK
        // the adMedia child for the ad's media.
        nativeView.registerNativeAd(nativeAd, nativeAdBinding.adMedia)
    }

    fun lockNative(nativeAd: NativeAd, nativeAdBinding: AdsNativAdmobLockScreenBinding){

        val nativeView = nativeAdBinding.root

        nativeView.callToActionView = nativeAdBinding.adCallToAction
        nativeView.headlineView = nativeAdBinding.adHeadline
        nativeView.iconView = nativeAdBinding.adAppIcon
        nativeView.bodyView = nativeAdBinding.adBody
        // The rating view is mapped even when the ad has no rating. It then keeps whatever value
        // the layout gives it.
        nativeView.starRatingView = nativeAdBinding.starRate

        nativeAdBinding.adCallToAction.text = nativeAd.callToAction
        nativeAdBinding.adHeadline.text = nativeAd.headline
        nativeAdBinding.adBody.text = nativeAd.body
        nativeAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)

        // A rating such as 4.5 is narrowed to 4.5f for the bar. The cast below throws
        // ClassCastException unless starRate in the layout is a RatingBar.
        val rating: Double? = nativeAd.starRating
        if (rating != null) {
            (nativeView.starRatingView as RatingBar).rating = rating.toFloat()
        }
        nativeView.registerNativeAd(nativeAd, nativeAdBinding.adMedia)
    }

    fun swipeNative(nativeAd: NativeAd, nativeAdBinding: ScrollAdBinding ){
        val nativeView = nativeAdBinding.root
        nativeView.bodyView = nativeAdBinding.adBody
        nativeView.callToActionView = nativeAdBinding.adCallToAction
        nativeView.headlineView = nativeAdBinding.adHeadline
        nativeView.iconView = nativeAdBinding.adAppIcon
        nativeAdBinding.adBody.text = nativeAd.body
        nativeAdBinding.adCallToAction.text = nativeAd.callToAction
        nativeAdBinding.adHeadline.text = nativeAd.headline
        nativeAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)

        // Null is passed because no media view is registered for this layout.
        nativeView.registerNativeAd(nativeAd, null)
    }

    fun feedNative(nativeAd: NativeAd, nativeAdBinding: AdsNativeAdmobsmallBinding ){
        val nativeView = nativeAdBinding.root
        nativeView.bodyView = nativeAdBinding.adBody
        nativeView.callToActionView = nativeAdBinding.adCallToAction
        nativeView.headlineView = nativeAdBinding.adHeadline
        nativeView.iconView = nativeAdBinding.adAppIcon
        nativeAdBinding.adBody.text = nativeAd.body
        nativeAdBinding.adCallToAction.text = nativeAd.callToAction
        nativeAdBinding.adHeadline.text = nativeAd.headline
        nativeAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)

        // Same as the swipe layout: only text, icon and call to action are registered, with no
        // media view.
        nativeView.registerNativeAd(nativeAd, null)
    }

    fun contactNative(nativeAd: NativeAd, nativeAdBinding: AdsNativeContactBinding ){
        val nativeView = nativeAdBinding.root
        nativeView.bodyView = nativeAdBinding.adBody
        nativeView.callToActionView = nativeAdBinding.adCallToAction
        nativeView.headlineView = nativeAdBinding.adHeadline
        nativeView.iconView = nativeAdBinding.adAppIcon
        nativeAdBinding.adBody.text = nativeAd.body
        nativeAdBinding.adCallToAction.text = nativeAd.callToAction
        nativeAdBinding.adHeadline.text = nativeAd.headline
        nativeAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)

        nativeView.registerNativeAd(nativeAd, null)
    }

    fun settingNative(nativeAd: NativeAd, nativeAdBinding: AdsNativeSettingBinding ){
        val nativeView = nativeAdBinding.root
        nativeView.bodyView = nativeAdBinding.adBody
        nativeView.callToActionView = nativeAdBinding.adCallToAction
        nativeView.headlineView = nativeAdBinding.adHeadline
        nativeView.iconView = nativeAdBinding.adAppIcon
        nativeAdBinding.adBody.text = nativeAd.body
        nativeAdBinding.adCallToAction.text = nativeAd.callToAction
        nativeAdBinding.adHeadline.text = nativeAd.headline
        nativeAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)

        // Like the large layout, the settings layout registers its adMedia view.
        nativeView.registerNativeAd(nativeAd, nativeAdBinding.adMedia)
    }
}
