/*
 * Holds, in one companion object, the string keys, default values and mutable flags that the app's
 * screens share. It also has helpers for Firebase Analytics events, a connectivity check, a
 * manufacturer check, a background stats request, a persisted device id and circular notification
 * bitmaps. Every member lives in the companion, so callers reach it as Util.X without an instance,
 * and each var is one process-wide value seen by all readers. Most key constants come in
 * per-screen groups: an on/off key and an ad-unit key, plus a counter key for interstitials. The
 * helpers do not call each other, so they can be used in any order.
 */
package messages.chatsms.freechatmsg.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics

import java.net.URLEncoder
import java.util.ArrayList
import java.util.UUID

import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.common.util.PrefUtil

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Has no instance members; everything is in the companion below, so constructing a Util gains
 * nothing.
 */
class Util {
    /**
     * Constants here are compile-time strings inlined at each use site; the vars are static
     * fields, so a write from any thread or screen is what every other reader sees next.
     */
    companion object {

        const val SUBSCRIPTIONUI = "SUBSCRIPTIONUI"
        const val OVERLAYGUIDE = "OVERLAYGUIDE"
        const val PERMISSIONUI = "PERMISSIONUI"
        const val WEEKLYOFF = "WEEKLYOFF"
        const val MONTHLYOFF = "MONTHLYOFF"
        const val YEARLYOFF = "YEARLYOFF"
        const val LIFETIMEOFF = "LIFETIMEOFF"



        const val Shared_APP_LINK = "app_link"
        /**
         * Plain var with no synchronization, so reads from other threads are not guaranteed to see
         * a write promptly.
         */
        var update: Boolean = false
        var isMain: Boolean = false
        const val ISALREDYDONE = "ISALREDYDONE"
        const val CHANGEPASS = "changepass"
        const val EMAIL = "emailid"
        const val IsLoadAdsPref = "isLoadAdsPref"

        const val WEBURL = "webUrl"

        /**
         * Declared var, so any code may replace it at runtime; until then both links hold the same
         * default.
         */
        var PRIVACY_POLICY: String = "https://www.google.com/"
        var TERMSCONDITION: String = "https://www.google.com/"
        var APP_STATUS = ""
        var APP_LINK = ""
        /**
         * Zero and the empty string below are the only values these hold until some caller assigns
         * them.
         */
        var thrdId:Long = 0
        var receiptId:Long = 0
        var LASTSYSNC:Long = 0
        var receiptNumber = ""
        const val TXTMESSAGE = "TXTMESSAGE"
        const val MESSAGEDISPLAY = "MESSAGEDISPLAY"
        const val SEQURITYQA = "sequrityqa"
        const val SEQURITYANS = "sequrityans"
        const val GAMELINK = "game_link"
        const val CALLSERVICESHOWTIME = "callServicesShow"
        const val CALLSERVICESLINK = "callServicesLink"
        const val SOCIALSHOWTIME = "SOCIALSHOWTIME"
        const val MESSAGECOUNTRY = "countryMessageNotShow"
        const val MESSAGECOUNTRYSHOWTIME = "countryMessageShowTime"
        const val FCM = "FCM"
        const val COUNTRY = "COUNTRY"
        const val REGION = "REGION"
        const val TODAYTIME = "TODAYTIME"
        const val LANGUAGEFLAG = "LANGUAGEFLAG"
        const val TAICHI_10 = "TAICHI_10"
        const val TAICHI_20 = "TAICHI_20"
        const val TAICHI_30 = "TAICHI_30"
        const val TAICHI_40 = "TAICHI_40"
        const val TAICHI_50 = "TAICHI_50"

        //main inter
        const val MAININTERADMOB = "mainInterAdmob"
        /**
         * Unlike the other interstitial groups that follow, the main placement has only an on/off
         * key and an ad-unit key, with no counter key.
         */
        const val MAININTERONOFF = "mainInter"


        //remot config
        const val CONVERSATIONINTERONOFF = "conversationInterOnOff"
        const val CONVERSATIONINTERADMOB = "conversationInterAdmob"
        /**
         * Each interstitial placement below repeats this triple: an on/off key, an ad-unit key and
         * a counter key, with values in mixed camelCase and snake_case that must match the stored
         * or remote names exactly.
         */
        const val CONVERSATIONINTERCOUNTER = "conversation_counter"

        const val CONVERSATIONBACKINTERONOFF = "conversationBackInterOnOff"
        const val CONVERSATIONBACKINTERADMOB = "conversationBackInterAdmob"
        const val CONVERSATIONBACKINTERCOUNTER = "conversation_back_counter"

        const val SCHEDULEINTERONOFF = "scheduleInterOnOff"
        const val SCHEDULEINTERADMOB = "scheduleInterAdmob"
        const val SCHEDULEINTERCOUNTER = "schedule_counter"

        const val SCHEDULEBACKINTERONOFF = "scheduleBackInterOnOff"
        const val SCHEDULEBACKINTERADMOB = "scheduleBackInterAdmob"
        const val SCHEDULEBACKINTERCOUNTER = "schedule_back_counter"

        const val SETTINGINTERONOFF = "settingInterOnOff"
        const val SETTINGINTERADMOB = "settingInterAdmob"
        const val SETTINGINTERCOUNTER = "setting_counter"

        const val SETTINGBACKINTERONOFF = "settingBackInterOnOff"
        const val SETTINGBACKINTERADMOB = "settingBackInterAdmob"
        const val SETTINGBACKINTERCOUNTER = "setting_back_counter"

        const val BACKUPINTERONOFF = "backupInterOnOff"
        const val BACKUPINTERADMOB = "backupInterAdmob"
        const val BACKUPINTERCOUNTER = "backup_counter"

        const val BACKUPBACKINTERONOFF = "backupBackInterOnOff"
        const val BACKUPBACKINTERADMOB = "backupBackInterAdmob"
        const val BACKUPBACKINTERCOUNTER = "backup_back_counter"

        const val LANGUAGESELCTINTERONOFF = "landuageselectInteronoff"
        const val LANGUAGESELCTINTERADMOB = "landuageselectinterAdmob"
        const val LANGUAGESELCTINTERCOUNTER = "languageselect_counter"

        const val LANGUAGEBACKINTERONOFF = "languageBackInterOnOff"
        const val LANGUAGEBACKINTERADMOB = "languageBackInterAdmob"
        const val LANGUAGEBACKINTERCOUNTER = "language_back_counter"

        const val CONVERSATIONINFOINTERONOFF = "conversationInfoInterOnOff"
        const val CONVERSATIONINFOINTERADMOB = "conversationInfoInterAdmob"
        const val CONVERSATIONINFOINTERCOUNTER = "conversationinfo_counter"

        const val CONVERSATIONINFOBACKINTERONOFF = "conversationInfoBackInterOnOff"
        const val CONVERSATIONINFOBACKINTERADMOB = "conversationInfoBackInterAdmob"
        const val CONVERSATIONINFOBACKINTERCOUNTER = "conversationinfo_back_counter"

        const val BLOCKINTERONOFF = "blockInterOnOff"
        const val BLOCKINTERADMOB = "blockInterAdmob"
        const val BLOCKINTERCOUNTER = "block_counter"

        const val BLOCKBACKINTERONOFF = "blockBackInterOnOff"
        const val BLOCKBACKINTERADMOB = "blockBackInterAdmob"
        const val BLOCKBACKINTERCOUNTER = "block_back_counter"

        const val NOTIFICATIONINTERONOFF = "notification_inter_onoff"
        const val NOTIFICATIONINTERADMOB = "notification_inter_admob"
        const val NOTIFICATIONINTERCOUNTER = "notification_counter"

        const val PREMIUMBACKINTERONOFF = "premiumBackInterOnOff"
        const val PREMIUMBACKINTERADMOB = "premiumBackInterAdmob"
        const val PREMIUMBACKINTERCOUNTER = "premium_back_counter"

        const val SWIPEACTIONINTERONOFF = "swipeaction_inter_onoff"
        const val SWIPEACTIONINTERADMOB = "swipeaction_inter_admob"
        const val SWIPEACTIONINTERCOUNTER = "swipeaction_counter"

        const val COMPOSEINTERONOFF = "compose_inter_onoff"
        const val COMPOSEINTERADMOB = "compose_inter_admob"
        const val COMPOSEINTERCOUNTER = "compose_counter"

        const val THEMEINTERONOFF = "theme_inter_onoff"
        const val THEMEINTERADMOB = "theme_inter_admob"
        const val THEMEINTERCOUNTER = "theme_counter"

        const val PERMISSIONINTERONOFF = "PERMISSIONINTERONOFF"
        const val PERMISSIONINTERADMOB = "PERMISSIONINTERADMOB"
        /**
         * Here the key values equal the constant names in upper case, unlike the lower-case values
         * of the other groups, so a lookup must use these exact strings.
         */
        const val PERMISSIONINTERCOUNTER = "PERMISSIONINTERCOUNTER"

        //native ONOFF

        const val INTROVIEWNATIVEONOFF = "introViewNativeOnOff"
        /**
         * Native placements come in pairs of on/off key and ad-unit key, with no counter key.
         */
        const val INTROVIEWNATIVEADMOB = "introViewNativeAdmob"

        const val LANGUAGENATIVEONOFF = "languagNativeOnOff"
        const val LANGUAGENATIVEADMOB = "languageNativeAdmob"

        const val EXITNATIVEONOFF = "exitNativeOnOff"
        const val EXITNATIVEADMOB = "exitNativeAdmob"

        const val SETTINGNATIVEONOFF = "settingNativeOnOff"
        const val SETTINGNATIVEADMOB = "settingNativeAdmob"

        const val BAKUPNATIVEONOFF = "backupNativeOnOff"
        const val BAKUPNATIVEADMOB = "backupNativeAdmob"

        const val NOTIFICATIONNATIVEONOFF = "notification_native_onoff"
        const val NOTIFICATIONNATIVEADMOB = "notification_native_admob"

        const val CONVERSATIONINFONATIVEONOFF = "conversationInfoNativeOnOff"
        const val CONVERSATIONINFONATIVEADMOB = "conversationInfoNativeAdmob"

        const val CALLSERVICENATIVEONOFF = "callDetailServiceNativeOnOff"
        const val CALLSERVICENATIVEADMOB = "callDetailServiceNativeAdmob"

        const val SWIPEACTIONNATIVEONOFF = "swipeaction_native_onoff"
        const val SWIPEACTIONNATIVEADMOB = "swipeaction_native_admob"

        const val MSGNATIVEONOFF = "messagescreen_native_onoff"
        const val MSGNATIVEADMOB = "messagescreen_native_admob"


        const val MSGCONVERSATIONNATIVEONOFF = "msgconversation_native_onoff"
        const val MSGCONVERSATIONNATIVEADMOB = "msgconversation_native_admob"

        const val MESSAGEOTHERNATIVEONOFF = "messageOther_native_onoff"
        const val MESSAGEOTHERNATIVEADMOB = "messageOther_native_admob"

        const val MAINSCROLLNATIVEONOFF = "mainscroll_native_onoff"
        const val MAINSCROLLNATIVEADMOB = "mainscroll_native_admob"

        //banner ad on off

        //HOMESCREEN BANNER ONOFF
        const val HOMEBANNERONOFF = "homeBannerOnOff"
        /**
         * Banner placements follow the same pair layout as the native ones: an on/off key and an
         * ad-unit key per screen.
         */
        const val HOMEBANNERADMOB = "homeBannerAdmob"

        //setting ui banner ad
        const val SETTINGBANNERONOFF = "settingBannerOnOff"
        const val SETTINGBANNERADMOB = "settingBannerAdmob"

        //permissions ad
        const val PERMISSIONBANNERONOFF = "permissionBannerOnOff"
        const val PERMISSIONBANNERADMOB = "permissionBannerAdmob"

        //language ui banner ad
        const val LANGUAGEBANNERONOFF = "languageBannerOnOff"
        const val LANGUAGEBANNERADMOB = "languageBannerAdmob"

        //conversation banner admob
        const val CONVERSATIONBANNERONOFF = "conversationBannerOnOff"
        const val CONVERSATIONBANNERADMOB = "conversationBannerAdmob"

        //block ui banner ad
        const val BLOCKBANNERONOFF = "blockBannerOnOff"
        const val BLOCKBANNERADMOB = "blockBannerAdmob"

        //premium banner ad
        const val PREMIUMBANNERONOFF = "premiumBannerOnOff"
        const val PREMIUMBANNERADMOB = "premiumBannerAdmob"

        //schedule ui bannaer ad
        const val SHEDULEBANNERONOFF = "sheduleBannerOnOff"
        const val SHEDULEBANNERADMOB = "sheduleBannerAdmob"

        const val NOTIFICATIONBANNERONOFF = "notification_banner_onoff"
        const val NOTIFICATIONBANNERADMOB = "notification_banner_admob"

        //theme banner ads
        const val THEMEBANNERONOFF = "theme_banner_onoff"
        const val THEMEBANNERADMOB = "theme_banner_admob"

        //cant message banner
        const val CANTREPLYBANNERONOFF = "cant_replay_message_banner_onoff"
        const val CANTREPLYBANNERADMOB = "cant_replay_message_banner_admob"

        //end call banner ad
        const val CALLENDBANNERONOFF = "call_end_banner_onoff"
        const val CALLENDBANNERADMOB = "call_end_banner_admob"

        //search contact banner ads
        const val SEARCHBANNERONOFF = "searchcontact_banner_onoff"
        const val SEARCHBANNERADMOB = "searchcontact_banner_admob"

        //one step banner ad
        const val ONELASTSTEPONOFF = "one_last_step_banner_onoff"
        const val ONELASTSTEPADMOB = "one_last_step_banner_admob"

        //overlay banner ad
        const val OVERLAYBANNERONOFF = "overlay_banner_onoff"
        const val OVERLAYBANNERADMOB = "overlay_banner_admob"

        //backup and restore banner ad
        const val BAKUPANDRESTOREBANNERONOFF = "bakupandrestore_banner_onoff"
        const val BAKUPANDRESTOREBANNERADMOB = "bakupandrestore_banner_admob"

        //splash banner ad
        const val SPLASHBANNERONOFF = "spashBannerOnOff"
        const val SPLASHBANNERADMOB = "spashBannerAdmob"

        //apper on top
        const val APPERONTOP = "APPERONTOP"

        // Logs the first time splash event.
        fun logFirstTimeSplash(firebaseAnalytics: FirebaseAnalytics) {
            // Each log helper builds a Bundle with a readable "event_name" parameter and logs it
            // under a fixed snake_case event name, so reports can group by either one.
            val params = Bundle().apply {
                putString("event_name", "First Time Splash")
            }
            firebaseAnalytics.logEvent("first_time_splash", params)
        }

        /**
         * Carries no user id, so the event can be counted but not tied to a user through its
         * parameters.
         */
        fun logInterstitialSplashComplete(firebaseAnalytics: FirebaseAnalytics) {
            val params = Bundle().apply {
                putString("event_name", "Interstitial Splash Complete")
            }
            firebaseAnalytics.logEvent("inter_splash_complete", params)
        }

        /**
         * Same shape as the two helpers above: one parameter and a fixed event name.
         */
        fun logHomeConfirmation(firebaseAnalytics: FirebaseAnalytics) {
            val params = Bundle().apply {
                putString("event_name", "Home Confirmation")
            }
            firebaseAnalytics.logEvent("home_confirmation", params)
        }

        // Event when entering the app (Active User after 30 days)
        fun logDay30ActiveUsers(firebaseAnalytics: FirebaseAnalytics, userId: String) {
            // Unlike the parameter-free helpers, the day-N events attach the caller's userId as
            // "user_id" before the readable name.
            val params = Bundle().apply {
                putString("user_id", userId)
                putString("event_name", "Day 30 Active Users")
            }
            firebaseAnalytics.logEvent("day_30_active_users", params)
        }

        // Event when entering the app (Active User after 3 days)
        fun logDay3ActiveUsers(firebaseAnalytics: FirebaseAnalytics, userId: String) {
            val params = Bundle().apply {
                putString("user_id", userId)
                putString("event_name", "Day 3 Active Users")
            }
            firebaseAnalytics.logEvent("day_3_active_users", params)
        }

        // Event when entering the app (Active User after 7 days)
        fun logDay7ActiveUsers(firebaseAnalytics: FirebaseAnalytics, userId: String) {
            val params = Bundle().apply {
                putString("user_id", userId)
                putString("event_name", "Day 7 Active Users")
            }
            firebaseAnalytics.logEvent("day_7_active_users", params)
        }

        // Log for social messages
        fun logSoical(firebaseAnalytics: FirebaseAnalytics) {
            // The helpers from here to logEndScreen take no user id and differ only in their two
            // fixed strings.
            val params = Bundle().apply {
                putString("event_name", "Social Message")
            }
            firebaseAnalytics.logEvent("social_message", params)
        }

        // Log for SMS / text messages
        fun logMessage(firebaseAnalytics: FirebaseAnalytics) {
            val params = Bundle().apply {
                putString("event_name", "Text Message")
            }
            firebaseAnalytics.logEvent("txt_message", params)
        }

        // Log for the call end screen
        fun logEndScreen(firebaseAnalytics: FirebaseAnalytics) {
            val params = Bundle().apply {
                putString("event_name", "Call End Screen")
            }
            firebaseAnalytics.logEvent("call_ebd_screen", params)
        }
        
        // Log for paid traffic
        fun logPaid(firebaseAnalytics: FirebaseAnalytics,userId: String) {
            val params = Bundle().apply {
                putString("user_id",userId)
                putString("event_name", "AdsPaid")
            }
            // Logged under the same event name as logFirstTimeSplash, so only the "event_name"
            // value "AdsPaid" and the user_id separate these events from the splash events in
            // reports.
            firebaseAnalytics.logEvent("first_time_splash", params)
        }
        
        // Log with a custom event name
        fun logURL(firebaseAnalytics: FirebaseAnalytics,str:String,userId: String) {
            val params = Bundle().apply {
                putString("user_id",userId)
                putString("event_name", str)
            }
            firebaseAnalytics.logEvent("first_time_splash", params)
        }
        fun logOrganic(firebaseAnalytics: FirebaseAnalytics,userId: String) {
            val params = Bundle().apply {
                putString("user_id",userId)
                putString("event_name", "Organic")
            }
            // Shares its event name with logPaid and logURL; the "Organic" parameter value is what
            // tells them apart.
            firebaseAnalytics.logEvent("first_time_splash", params)
        }
        /**
         * Returns false when there is no active network at all (null info) and true only when the
         * active network reports it is connected.
         */
        fun isNetworkAvailable(activity: Activity): Boolean {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

        fun isMIUI(): Boolean {
            // The manufacturer is lowercased first, so the match ignores case, and contains() also
            // accepts longer names that embed a listed entry.
            val manufacturer = Build.MANUFACTURER.lowercase()
            val knownOems = listOf("xiaomi", "redmi", "poco", "vivo", "oppo","realme","huawei","honor","oneplus")
            // True as soon as any entry is a substring; for example a manufacturer of "Generic"
            // becomes "generic", matches none of the entries and gives false.
            return knownOems.any { manufacturer.contains(it) }
        }

        /**
         * Returns right away; the request runs on a new thread and nothing reports its result or
         * failure back to the caller.
         */
        fun callGetApi(firebaseToken: String, deviceId: String, country: String, actName: String) {
            // A fresh client is built on every call, so no connection pool or cache is shared
            // between calls.
            val client = OkHttpClient()

            val baseUrl = "https://stats.example/app_counter.php"
            // Each value is form-encoded as UTF-8 before joining, so spaces become '+' and '&' or
            // '=' inside a value become percent escapes; for example a country of "New Zealand" is
            // sent as "New+Zealand".
            val urlBuilder = baseUrl.plus(
                "?firebase_token=${URLEncoder.encode(firebaseToken, "UTF-8")}" +
                        "&device_id=${URLEncoder.encode(deviceId, "UTF-8")}" +
                        "&country=${URLEncoder.encode(country, "UTF-8")}" +
                        "&act_name=${URLEncoder.encode(actName, "UTF-8")}"
            )

            val request = Request.Builder()
                .url(urlBuilder)
                .get()
                .build()

            // execute() is synchronous, so it has to run off the calling thread; the body is read
            // as a string and then dropped, and any network or I/O exception is only printed.
            val getData = Thread {
                try {
                    client.newCall(request).execute().body?.string()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            getData.start()
        }



        /**
         * Returns the same id on every call after the first by keeping it in preferences under the
         * key "DEVICEID".
         */
        fun getDeviceId(): String {
            val prefName = "DEVICEID"
            // The empty default marks an id that has never been stored, which the check below
            // relies on.
            var deviceId = PrefUtil.getString(prefName, "")
            if (deviceId.isEmpty()) {
                // A random UUID gives a 36-character string, such as eight, four, four, four and
                // twelve hex digits joined by hyphens, so it is never empty once stored.
                deviceId = UUID.randomUUID().toString()  // Generate a unique ID
                // Saved before returning, so later calls and later launches read this value
                // instead of generating a new one.
                PrefUtil.putString(prefName, deviceId)
            }
            return deviceId
        }
        /**
         * Suppresses the lint check that getColumnIndex can return -1 for a missing column; the
         * caller must pass a column name that the cursor actually has.
         */
        @SuppressLint("Range")
        fun Cursor.getStringValue(key: String) = getString(getColumnIndex(key))

        /**
         * Loads the image at photoUri as a square bitmap cropped to a circle, sized to the
         * notification large-icon dimension, or returns null on empty input or any load failure.
         */
        fun Context.getNotificationBitmap(photoUri: String): Bitmap? {
            // The dimension is a float in pixels, and toInt() truncates it; it is read even when
            // the early return below follows.
            val iconSize = resources.getDimension(R.dimen.notification_large_icon_size).toInt()

            // Empty input returns null before Glide is touched, so no request is made for a
            // contact without a photo.
            if (photoUri.isEmpty()) {
                return null
            }

            // RESOURCE caches the transformed result on disk, so a repeated request for the same
            // URI and size can skip decoding and cropping.
            val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
            try {
                // into(w, h).get() blocks the calling thread until the load finishes, so this
                // extension belongs on a background thread.
                return Glide.with(this).asBitmap().load(photoUri).apply(options)
                    .apply(RequestOptions.circleCropTransform()).into(iconSize, iconSize).get()
            } catch (e: Exception) {}
            // Reached both when Glide throws, since the catch is empty, and never after a
            // successful load, which returns inside the try.
            return null
        }






        /**
         * Empty until some code assigns them, so a display that reads these early shows an empty
         * string.
         */
        var monthPrice = ""
        var yearPrice = ""
        var lifetimePrice = ""
        /**
         * Declared var but hold key names rather than prices, the counterparts of the price values
         * above.
         */
        var MONTHPRICE = "monthPrice"
        var YEARPRICE = "yearPrice"
        var LIFETIMEPRICE = "lifetimePrice"
        /**
         * Kept as a String with default "1", not an Int, so a comparison must use string equality.
         */
        var SimIndex = "1"
        var GAMEAPI = "gameapi"
        var game_link = ""
        /**
         * Nullable and null until assigned; readers must handle the null case.
         */
        var activity: Activity? = null
        var isPro = false
        var isOneClick = false
        var isDefult = false
        var isLoded = false
        var isMianNative=false
        var isMianBanner=false
        const val OPEN = "recentappOpen"
        const val OPENONOFF = "recentappOpenonoff"
        const val SPLASHOPENONOFF = "splashOpenonoff"
        const val SPLASHOPENADMOB = "splashopenadmob"
        const val SPLASHOPENORINTER = "splashOpenInter"
        const val LOCKSCREEN = "LOCKSCREEN"
        const val AIAPI = "AIAPI"
        const val AIREWARDONOFF = "AIREWARDONOFF"
        const val AIREWARDADMOB = "AIREWARDADMOB"
        const val LANGUAGESCREENPOSITION = "LANGUAGESCREENPOSITION"
        const val CALLENDOPENONOFF = "CALLENDOPENONOFF"
        const val CALLENDOPEN = "CALLENDOPEN"
        const val CALLENDSHOW = "CALLENDSHOW"
        var emailid = ""
        var phoneNumber = ""
        var GAMEBASE_URL = ""
        var FBAppID = ""
        var FBClientToken = ""
        var gameApi = ""
        /**
         * A String default of "1000", not a number; a reader has to parse it before any numeric
         * use.
         */
        var callServicesShow = "1000"
        var callServicesLink = ""
        var callServices = ""
        var splashOpenInter = ""
        var webUrl = ""
        var yearlyPrice = ""
        var monthlyPrice = ""
        var yearlyTrail = ""
        var monthlyTrail = ""
        var week = false
        var mon = false
        var yea = false
        var life = false
        var weeklyPrice = ""
        var weeklyTrail = ""

        var selectMessage = 0
        var countryMessageNotShow = ""
        /**
         * A single mutable list shared by every caller; an add from one place is seen everywhere,
         * and concurrent access is not synchronized.
         */
        var apisKeys = ArrayList<String>()
        /**
         * Starts at 1 until assigned.
         */
        var fontSize:Int = 1
        var receivedBody = ""
        var receivedAddress = ""
        var isRecentOpen = false
        var shimmerTr = false
        var staticInaterId = ""
        var staticNativeId = ""
        var staticBannerId = ""
        var interAdmob = ""
        var rewardAdmob = ""
        var interCounter = ""
        var staticRewardId = ""
        var isHidden = false
        var isRecrete = false
        var isBackAdShow = false
        var searchMsg= ""
        var needsResyncAfterDefault=false

        //main inter var init
        var languageselect = 1
        var backupinter = 1
        var conversationinter = 1
        var conversationinfointer = 1
        var scheduleinter = 1
        var settinginter = 1
        var permissioninter = 1

        var blockinter = 1
        var notificationinter = 1
        var swipeactioninter = 1
        var composeinter = 1
        var themeinter = 1


        //back inter
        var languageBack = 1
        var backupBack = 1
        var conversationBack = 1
        var premiumBack = 1
        var conversationinfoBack = 1
        var scheduleBack = 1
        var settingBack = 1
        var blockBack = 1

        //theme color
        var themeColor = Color.WHITE
        /**
         * parseColor with a six-digit "#RRGGBB" string yields an opaque color with alpha 0xFF; a
         * malformed string would throw while the companion is being initialized.
         */
        var messageColor=Color.parseColor("#1673FF")

        var isCompose = false
        var isClick = false
        var isSettings = false
        var isComposeDefult=false
        const val SOCIALMESSAGE = "SOCIALMESSAGE"
        const val SEQURITYAPPLY = "sequrityapply"
        /**
         * Product ids are vars, so the defaults here are only used until code reassigns them.
         */
        var ITEM_SKU_YEAR = "messages.chatsms.freechatmsg.yearly"
        var ITEM_SKU_MONTH = "messages.chatsms.freechatmsg.monthly"
        var ITEM_SKU_LIFETIME = "messages.chatsms.freechatmsg.lifetime"
        var ITEM_SKU_WEEKLY = "messages.chatsms.freechatmsg.weekly"

        /**
         * Its value "callServices" is the same text as the name of the callServices var above,
         * though the two are unrelated fields.
         */
        const val CALLSERVICESONOFF = "callServices"



        /**
         * Default base address ending in a slash, so relative paths can be appended to it
         * directly; declared var, so any code can replace it.
         */
        var BASE_URL = "https://generativelanguage.googleapis.com/"


    }
}
