/*
 * Boots the messaging app when its process starts: onCreate injects Dagger members, starts
 * Firebase, creates the preference singletons, sets up Realm, starts the ads SDK, installs a
 * filtering crash handler, and launches background jobs on appScope. One job fetches Firebase
 * Remote Config, and each load*DATA method parses one JSON array parameter, copying its fields
 * into Util's static fields and PrefUtil string preferences. Another job runs the SMS migration
 * against the Realm configured earlier in onCreate. The crash handler runs a fixed chain of
 * is*Crash predicates; a match is logged and dropped, and anything else goes to the handler that
 * was installed before. PrefUtil must exist before the loaders write, and Realm must be configured
 * before the migration job opens it.
 */
package messages.chatsms.freechatmsg.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.app.role.RoleManager
import android.content.BroadcastReceiver
import android.content.ComponentCallbacks2
import android.content.Context
import android.database.sqlite.SQLiteFullException
import android.os.DeadSystemException
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.provider.FontRequest
import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.FontRequestEmojiCompatConfig
import com.bumptech.glide.Glide
import com.getkeepsafe.relinker.MissingLibraryException
import com.getkeepsafe.relinker.ReLinker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.uber.rxdogtag.RxDogTag
import com.uber.rxdogtag.autodispose.AutoDisposeConfigurer
import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.android.HasServiceInjector
import dagger.hilt.android.HiltAndroidApp
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.exceptions.RealmError
import java.util.NoSuchElementException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import messages.chatsms.freechatmsg.GoogleMobileAdsConsentManager
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.ad.AppClass
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.data.migration.SmsMigration
import messages.chatsms.freechatmsg.data.migration.SmsRealmMigration
import messages.chatsms.freechatmsg.data.util.NightModeManager
import messages.chatsms.freechatmsg.injection.AppComponentManager
import messages.chatsms.freechatmsg.injection.getAppComponent
import org.json.JSONArray
import org.json.JSONException

/**
 * Serves as the injector host for activities, broadcast receivers and services through the three
 * dispatching injectors, which only become usable after getAppComponent().inject(this) in onCreate
 * has filled them.
 */
@HiltAndroidApp
class MsgAllApplication : AppClass(), HasActivityInjector, HasBroadcastReceiverInjector, HasServiceInjector {

    /**
     * This and the next two injectors are returned by the injector overrides near the end of the
     * class. They are lateinit, so a framework call that reads one before onCreate's inject call
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Activity>
    @Inject lateinit var dispatchingBroadcastReceiverInjector: DispatchingAndroidInjector<BroadcastReceiver>
    @Inject lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>
    /**
     * Wrapped in dagger Lazy, so the SmsMigration object is built only on the first get(), which
     * happens inside the migration coroutine on an IO thread and not during injection.
     */
    @Inject lateinit var smsMigration: Lazy<SmsMigration>
    /**
     * Handed to the Realm configuration in onCreate as the migration step for schema upgrades.
     */
    @Inject lateinit var realmMigration: SmsRealmMigration
    /**
     * Used once in onCreate to apply the stored theme; an exception from updateCurrentTheme is
     * printed and startup continues.
     */
    @Inject
    lateinit var nightModeManager: NightModeManager

    /**
     * Runs once per process on the main thread. Most steps sit in their own try block, so one
     * failing subsystem does not stop the others. Flags, injection, Firebase, preferences, Realm,
     * the crash filter, the theme, emoji and consent are set up synchronously here. Ads
     * initialisation and the appScope jobs run in the background, and their completion order is
     * not fixed.
     */
    override fun onCreate() {
        super.onCreate()
        // Companion flag; onCreate sets it back to true on every process start, whatever value it
        // held before.
        isAppActive = true

        // The component manager is initialised before any getAppComponent() call, both the inject
        // on the next lines and the one inside the migration coroutine.
        AppComponentManager.init(this)
        Util.isLoded = true
        // Fills the @Inject fields above. Every later use of nightModeManager, realmMigration and
        // smsMigration in onCreate and its coroutines depends on this line running first.
        getAppComponent().inject(this)

        // FirebaseApp is initialised before notificationFirebase and before getConfig in appScope,
        // since both use Firebase singletons. Any exception is printed and startup continues.
        try {
            FirebaseApp.initializeApp(this)
            notificationFirebase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both preference singletons are created before anything below writes through PrefUtil,
        // including the remote-config loaders started from appScope below.
        PrefUtil.getInstance(this)
        PrefUtils.getInstance(this)

        // A native library that is missing or cannot be loaded surfaces either as ReLinker's
        // MissingLibraryException or as a plain UnsatisfiedLinkError. Both go to
        // handleMissingLibrary, which retries the load before the configuration step below.
        try {
            Realm.init(this)
        } catch (e: MissingLibraryException) {
            handleMissingLibrary()
        } catch (e: UnsatisfiedLinkError) {
            handleMissingLibrary()
        }

        try {
            // A failure building or setting this configuration is only printed. The migration
            // coroutine below then meets the error when it opens Realm, and that error is caught
            // there.
            val config = RealmConfiguration.Builder()
                .schemaVersion(14)
                .deleteRealmIfMigrationNeeded()
                .migration(realmMigration)
                .deleteRealmIfMigrationNeeded()
                .allowWritesOnUiThread(true)
                .build()
            // Every Realm.getDefaultInstance() call made afterwards, including the warm-up in the
            // migration coroutine, uses this configuration.
            Realm.setDefaultConfiguration(config)
        } catch (e: RealmError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Initialize the Google Mobile Ads SDK on a background thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Started from a new IO scope that is not appScope. The completion callback writes one
            // debug line per adapter in the status map, giving its name, initialization state,
            // description and latency.
            MobileAds.initialize(
                this@MsgAllApplication,
                InitializationConfig.Builder("ca-app-pub-0000000000000000~0000000000")
                    .build()
            ) { initializationStatus ->
                // Called when initialization is complete.
                val statusMap: Map<String, AdapterStatus> = initializationStatus.adapterStatusMap
                // Each value is looked up again by a key taken from the same map, which is why the
                // cast of the nullable get result to AdapterStatus is expected to hold.
                for (adapterClass in statusMap.keys) {
                    val status: AdapterStatus = statusMap.get(adapterClass) as AdapterStatus
                    Log.d(
                        "MyApp", String.format(
                            "Adapter name: %s, Status code: %s, Status string: %s, Latency: %d",
                            adapterClass, status.initializationState,
                            status.description, status.latency
                        )
                    )
                }
            }
        }

        // RxDogTag installs global RxJava hooks that add the subscribe location to errors from
        // observers with no error handler. configureWith AutoDisposeConfigurer extends this to
        // observers wrapped by AutoDispose.
        RxDogTag.builder().configureWith(AutoDisposeConfigurer::configure).install()
        // Must run after anything else in onCreate that sets a default handler and is meant to
        // keep receiving crashes. The handler read inside is whatever default exists at this
        // moment.
        setupUncaughtExceptionHandler()
        try {
            // Any exception while applying the theme is printed, so the emoji and consent setup
            // below still run.
            nightModeManager.updateCurrentTheme()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        appScope.launch {
        }
        // Runs on appScope's IO dispatcher under a SupervisorJob, so an exception escaping this
        // child would not cancel the migration job launched next.
        appScope.launch {
            try {
                // Returns as soon as the fetch task is started. The JSON loaders run later in the
                // Task listener, which Play services Tasks call on the main thread when no
                // executor is given.
                getConfig()

                // A second token request that only logs success. Failures here are ignored,
                // whereas notificationFirebase prints them.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        run {
                            Log.d("@@@TAG", "token received")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // If getSystemService returns null, the cast in isDefaultSmsApp throws. That
                // exception is caught here, and Util.isDefult keeps its previous value.
                Util.isDefult = isDefaultSmsApp(this@MsgAllApplication)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 🔹 3. Migration Background Me Chalao
        appScope.launch {


            // The steps are ordered: migration first, then opening the default Realm, then
            // deleting old messages. An exception in any step skips the rest and is only printed.
            try {
                // The first Lazy.get() builds SmsMigration here on an appScope IO thread.
                smsMigration.get().performMigration()


                // use closes this Realm instance when the block ends, even if it throws. The empty
                // transaction opens the file with the default configuration, so its schema check
                // and migration run on this background thread.
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransaction {
                        // Sirf Realm ko warm-up kar rahe hain, kuch update nahi kar rahe
                    }
                }
                // the auto-delete setting takes away what has aged past it since the last start
                getAppComponent().deleteOldMessages().execute(Unit)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Sets up EmojiCompat to load the emoji font through the Play services downloadable-fonts
        // provider, checked against the certificate array resource. setReplaceAll(false) makes it
        // replace only the emoji the system font cannot render, and any setup exception is
        // printed.
        try {
            val request = FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs
            )
            EmojiCompat.init(
                FontRequestEmojiCompatConfig(this, request)
                    .setReplaceAll(false)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stored in a companion field so other code can reach it without a context. It stays null
        // until this last step of onCreate has run.
        consentManager = GoogleMobileAdsConsentManager.getInstance(this)
    }

    /**
     * Called from both catch branches around the first Realm.init in onCreate.
     */
    fun handleMissingLibrary() {
        try {
            // ReLinker tries the "realm-jni" library again, and once it loads Realm.init runs
            // again. A failure is only printed, and onCreate goes on to configure Realm anyway.
            ReLinker.loadLibrary(this, "realm-jni")
            Realm.init(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the messaging token only to report failures. A failed task's exception is printed,
     * while a successful token is not used. It runs inside the same try as
     * FirebaseApp.initializeApp.
     */
    fun notificationFirebase() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(object : OnCompleteListener<String> {
                override fun onComplete(task: Task<String>) {
                    if (!task.isSuccessful) {
                        task.exception?.printStackTrace()
                    }
                }
            })
    }



    /**
     * Installs a default handler that tests the exception against a fixed sequence of predicates
     * in order. The first match logs under its own tag and returns without rethrowing. Only when
     * nothing matches is the previously installed default handler called, and if there was none,
     * nothing further is called.
     */
    fun setupUncaughtExceptionHandler() {

        // Read before the new handler is installed. Reading it inside the lambda would return the
        // lambda itself and send unmatched exceptions back into it.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

        Thread.setDefaultUncaughtExceptionHandler { thread, exception ->

            fun isConfigurationCallbackCrash(e: Throwable): Boolean {
                // All three conditions are required: a RuntimeException, a message containing
                // "Only the original thread", and at least one frame in a configuration-change
                // method. For example, the wrong-thread view error thrown from
                // onConfigurationChanged matches, but the same error thrown from a click listener
                // does not.
                return e is RuntimeException &&
                        e.message?.contains("Only the original thread") == true &&
                        e.stackTrace.any {
                            it.methodName == "onConfigurationChanged" ||
                                    it.methodName == "dispatchConfigurationChanged" ||
                                    it.methodName == "updateConfiguration"
                        }
            }

            // jo crash skip karna hai uske conditions evaluate karo
            val configurationCallbackCrash = isConfigurationCallbackCrash(exception)

            // The same "not attached to window manager" IllegalArgumentException test as
            // isWindowManagerCrash, but compared ignoring case and limited to throwables with a
            // frame from the listed ad activity or ad package.
            val facebookAdCrash =
                exception is IllegalArgumentException &&
                        exception.message?.contains(
                            "not attached to window manager",
                            ignoreCase = true
                        ) == true &&
                        exception.stackTrace.any {
                            it.className.contains("AudienceNetworkActivity", ignoreCase = true) ||
                                    it.className.contains("com.facebook.ads", ignoreCase = true)
                        }

            // The same case-insensitive window-manager test, limited to throwables with a frame in
            // the user messaging platform package.
            val umpCrash =
                exception is IllegalArgumentException &&
                        exception.message?.contains(
                            "not attached to window manager",
                            ignoreCase = true
                        ) == true &&
                        exception.stackTrace.any {
                            it.className.contains("com.google.android.ump", ignoreCase = true)
                        }

            // Checked first, so any exception type whose cause chain has a frame from the checked
            // package is dropped before the other tests are tried.
            if (isInMobiCrash(exception)) {
                Log.e("InMobiCrash", "Suppressed InMobi SDK crash: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // SKIP THE CONFIG/CALLBACK CRASH
            if (configurationCallbackCrash) {
                // Reached only for the configuration-callback case tested above; the thread that
                // threw it does not continue.
                Log.e("CrashHandler", "Suppressed crash: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }


            // These flags are tested before isWindowManagerCrash, which checks the same lowercase
            // message without a frame condition. A match here is therefore logged under the SDK
            // tag instead of the window-manager tag.
            if (facebookAdCrash || umpCrash) {
                Log.e("CrashHandler", "Suppressed SDK lifecycle crash: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // WEBVIEW CRASHES
            if (isWebViewCrash(exception)) {
                // Reached when isWebViewCrash finds a Chromium or WebView marker anywhere in the
                // cause chain. Its frame-name check comes ahead of the narrower vendor and Play
                // services checks below.
                Log.e("WebView", "WebView crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // OEM CRASHES
            if (isOemFirmwareCrash(exception)) {
                // Reached when a throwable in the chain has a frame under one of the vendor
                // package prefixes, or a message naming one of the listed firmware symbols.
                Log.e("OEMCrash", "OEM crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }


            // MEDIATEK CRASHES
            if (isMediaTekCrash(exception)) {
                // Reached only when the vendor check above did not match. It picks up class names
                // that contain, rather than start with, the listed vendor strings.
                Log.e("OEMCrash", "MediaTek crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }


            // GOOGLE PLAY SERVICES CRASHES
            if (isGooglePlayServicesCrash(exception)) {
                // Reached when any throwable in the chain passes isGmsThrowable, which always
                // needs a Dynamite or chimera frame.
                Log.e("PlayServices", "GMS crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // BILLING LIBRARY CRASHES
            if (isBillingCrash(exception)) {
                // Reached only for a NullPointerException at the top level, not one that appears
                // as a cause.
                Log.e("BillingCrash", "Billing library crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }


            // DEAD SYSTEM EXCEPTIONS
            if (isDeadSystemCrash(exception)) {
                // Checks the exception and its direct cause only, not deeper causes.
                Log.e("DeadSystem", "DeadSystemException ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // WINDOW MANAGER CRASHES
            if (isWindowManagerCrash(exception)) {
                // Matches any IllegalArgumentException with this exact lowercase message, wherever
                // it was thrown.
                Log.e("WindowManager", "Window manager crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // VIEW DESCENDANT CRASHES
            if (isViewDescendantCrash(exception)) {
                // Reached only for the descendant-view message when a ViewRootImpl or ViewGroup
                // frame is present.
                Log.e("ViewCrash", "View descendant crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // SPAN INDEX CRASHES
            if (isSpanIndexCrash(exception)) {
                // Reached for setSpan index errors coming from span builders or editor classes.
                Log.e("SpanCrash", "Span index crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // MAGNIFIER CRASHES
            if (isMagnifierCrash(exception)) {
                // Reached for any NullPointerException with a frame from a class whose name
                // contains Magnifier.
                Log.e("Magnifier", "Magnifier crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // GMS DYNAMITE CRASHES
            if (isGmsDynamiteCrash(exception)) {
                // Reached for a ClassNotFoundException with a DynamiteLoaderImpl or chimera frame
                // that the Play services check above did not already catch.
                Log.e("GMS", "GMS Dynamite crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // SQLITE FULL CRASHES
            if (isSQLiteFullCrash(exception)) {
                // Matches either the SQLite exception type or its disk-full message on any
                // exception type.
                Log.e("SQLite", "SQLite full crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // Comes after the SQLite check; only a NoSuchElementException with the death-link
            // message can match.
            if (isBinderDeathCrash(exception)) {
                Log.e("Binder", "Binder death crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // Reached when any throwable in the cause chain is an OutOfMemoryError from starting a
            // native thread.
            if (isThreadCreationCrash(exception)) {
                Log.e("ThreadCreation", "Thread creation crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // Reached only when the top-level exception is an InternalError with the shutdown
            // message.
            if (isRuntimeShutdownCrash(exception)) {
                Log.e("ShutdownCrash", "Runtime shutdown crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }


            // Comes after isThreadCreationCrash, so an OutOfMemoryError from thread creation is
            // logged under that tag even if it also has coroutine frames.
            if (isCoroutineOOM(exception)) {
                Log.e("CoroutineOOM", "Coroutine OOM crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // Reached when any throwable in the chain is an UnsatisfiedLinkError naming the Realm
            // native library or pthread_cond_signal.
            if (isRealmJniCrash(exception)) {
                Log.e("RealmJNI", "Realm JNI crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }

            // The last filter; whatever reaches past it goes to the previous default handler.
            if (isAdSdkCrash(exception)) {
                Log.e("AdSDK", "Ad SDK crash ignored: ${exception.message}")
                return@setDefaultUncaughtExceptionHandler
            }


            // ALL OTHER CRASHES - PASS TO DEFAULT HANDLER
            defaultHandler?.uncaughtException(thread, exception)
        }
    }



    /**
     * Matches only a NoSuchElementException whose message contains "Death link does not exist" in
     * any case and whose trace has at least one frame from a BinderProxy class. The same message
     * without such a frame returns false.
     */
    fun isBinderDeathCrash(e: Throwable): Boolean {

        if (e is NoSuchElementException) {
            if (e.message?.contains("Death link does not exist", ignoreCase = true) == true) {

                val fromBinder = e.stackTrace.any { frame ->
                    frame.className.contains("BinderProxy")
                }

                return fromBinder
            }
        }
        return false
    }

    /**
     * Walks the throwable and then each cause. It returns true as soon as any frame's class name
     * contains the checked package, ignoring case, and returns false for a null argument or when
     * the chain ends.
     */
    fun isInMobiCrash(e: Throwable?): Boolean {
        var current = e
        while (current != null) {
            if (current.stackTrace.any {
                    it.className.contains("com.inmobi", ignoreCase = true)
                }) {
                return true
            }
            current = current.cause
        }
        return false
    }

    /**
     * Walks the cause chain for an OutOfMemoryError whose message mentions pthread_create or
     * nativeCreate. For example, "pthread_create (1040KB stack) failed: Try again" matches, while
     * a plain heap-exhaustion OutOfMemoryError does not.
     */
    fun isThreadCreationCrash(e: Throwable?): Boolean {
        var current = e
        while (current != null) {
            // A null message becomes empty text, so the contains checks below simply return false.
            val msg = current.message ?: ""

            val isNativeThreadCrash =
                current is OutOfMemoryError &&
                        (msg.contains("pthread_create", ignoreCase = true) ||
                                msg.contains("nativeCreate", ignoreCase = true))

            if (isNativeThreadCrash) return true
            current = current.cause
        }
        return false
    }

    /**
     * Checks only the top-level throwable, not its causes, and the message match ignores case.
     */
    fun isRuntimeShutdownCrash(e: Throwable): Boolean {
        return e is InternalError &&
                e.message?.contains("starting during runtime shutdown",
                    ignoreCase = true) == true
    }

    /**
     * Matches an OutOfMemoryError with at least one kotlinx.coroutines frame on the top-level
     * throwable only; causes are not inspected.
     */
    fun isCoroutineOOM(e: Throwable): Boolean {
        return e is OutOfMemoryError &&
                e.stackTrace.any {
                    it.className.contains("kotlinx.coroutines")
                }
    }

    /**
     * Walks the cause chain for an UnsatisfiedLinkError whose message names the Realm native
     * library or pthread_cond_signal. Other link errors are not matched.
     */
    fun isRealmJniCrash(e: Throwable?): Boolean {
        var current = e
        while (current != null) {
            val msg = current.message ?: ""

            val jniCrash =
                current is UnsatisfiedLinkError &&
                        (msg.contains("librealm-jni.so") ||
                                msg.contains("pthread_cond_signal"))

            if (jniCrash) return true
            current = current.cause
        }
        return false
    }

    /**
     * There are two independent tests. The second matches any throwable type on its message alone,
     * so even an exception from app code whose message mentions dispatchCancelPendingInputEvents
     * is dropped.
     */
    fun isAdSdkCrash(e: Throwable): Boolean {

        // 1. NPE from Ads MobileSDK
        if (e is NullPointerException) {
            if (e.stackTrace.any {
                    it.className.contains("ads_mobile_sdk")
                }) {
                return true
            }
        }

        // 2. Unsupported dispatchCancelPendingInputEvents
        if (e.message?.contains("dispatchCancelPendingInputEvents") == true) {
            return true
        }

        return false
    }

    /**
     * For each throwable in the chain, it matches if any frame's class name starts with one of the
     * package prefixes, or if the message contains one of the listed names. The names are compared
     * with the message only, never with frames. For example, an NPE whose message mentions
     * getRenderThreadTid matches even with no vendor frame.
     */
    fun isOemFirmwareCrash(e: Throwable?): Boolean {

        val oemPackages = listOf(
            "com.mediatek",
            "com.samsung.android",
            "com.miui",
            "com.oppo",
            "com.vivo",
            "com.huawei",
            "com.oneplus",
            "miui.os"
        )

        val oemMethods = listOf(
            "FramePolicyV2",
            "getRenderThreadTid",
            "boostfwk",
            "mRenderThreadTid"
        )

        var current = e

        while (current != null) {

            val packageMatch = current.stackTrace.any { frame ->
                oemPackages.any { frame.className.startsWith(it) }
            }

            val messageMatch = oemMethods.any {
                // current is read with ?. because it is a var captured by this lambda, so Kotlin
                // cannot smart-cast it to non-null.
                current?.message?.contains(it) == true
            }

            if (packageMatch || messageMatch) return true

            current = current.cause
        }

        return false
    }

    /**
     * For each throwable in the chain, the first test accepts a Chromium or WebView frame class,
     * either thermal-listener message fragment, or an exception class name containing chromium or
     * JniAndroid. The second test adds OutOfMemoryErrors whose frames contain lowercase "webview"
     * or "chromium".
     */
    fun isWebViewCrash(e: Throwable?): Boolean {

        var current = e

        while (current != null) {

            // Chromium native / abort
            val isChromiumCrash =
                current.stackTrace.any { frame ->
                            val className = frame.className
                            className.contains("chromium") ||
                                    className.contains("org.chromium") ||
                                    className.contains("android.webkit") ||
                                    className.contains("com.google.android.webview") ||
                                    className.contains("JniAndroid") ||
                                    className.contains("TaskRunnerImpl")
                        } ||
                        current.message?.contains("Thermal status listener") == true ||
                        current.message?.contains("addThermalStatusListener") == true ||
                        // Chromium internal exception names
                        current.javaClass.name.contains("chromium") ||
                        current.javaClass.name.contains("JniAndroid")

            if (isChromiumCrash) return true

            // WebView OOM crash
            val isWebViewCrash =
                current is OutOfMemoryError &&
                        current.stackTrace.any { frame ->
                            frame.className.contains("webview") ||
                                    frame.className.contains("chromium")
                        }

            if (isWebViewCrash) return true

            current = current.cause
        }

        return false
    }

    /**
     * Looks only at frame class names along the cause chain; messages are never inspected here.
     */
    fun isMediaTekCrash(e: Throwable?): Boolean {

        var current = e

        while (current != null) {

            val isMTK = current.stackTrace.any { frame ->
                frame.className.contains("com.mediatek") ||
                        frame.className.contains("mediatek.boostfwk") ||
                        frame.className.contains("FramePolicyV2") ||
                        frame.className.contains("com.mediatek.boostfwk")
            }

            if (isMTK) return true

            current = current.cause
        }

        return false
    }

    /**
     * Applies isGmsThrowable to the throwable and then to each cause in turn, and stops at the
     * first match.
     */
    fun isGooglePlayServicesCrash(e: Throwable?): Boolean {

        var current = e

        while (current != null) {

            if (isGmsThrowable(current)) return true

            current = current.cause
        }

        return false
    }

    /**
     * The final condition always requires a Dynamite, DynamiteLoader or chimera frame, so a Play
     * services frame alone is not enough. For example, a ClassNotFoundException thrown through
     * DynamiteModule matches, but an NPE whose only frames are under com.google.android.gms.ads
     * does not.
     */
    fun isGmsThrowable(e: Throwable): Boolean {

        val msg = e.message ?: ""

        val isDynamiteClassLoad =
            e is ClassNotFoundException &&
                    e.stackTrace.any {
                        it.className.contains("DynamiteModule") ||
                                it.className.contains("DynamiteLoader") ||
                                it.className.contains("com.google.android.gms.chimera") ||
                                it.className.contains("com.google.android.gms.dynamite")
                    }

        val isGmsStackCrash =
            e.stackTrace.any { frame ->
                frame.className.startsWith("com.google.android.gms")
            }

        return (isDynamiteClassLoad || isGmsStackCrash) &&
                e.stackTrace.any {
                    it.className.contains("DynamiteModule") ||
                            it.className.contains("DynamiteLoader") ||
                            it.className.contains("com.google.android.gms.chimera") ||
                            it.className.contains("com.google.android.gms.dynamite")

                }
    }

    /**
     * Only a NullPointerException can match. The return inside forEach leaves isBillingCrash
     * itself, because forEach is inline, so the first matching frame decides the result.
     */
    fun isBillingCrash(e: Throwable): Boolean {
        if (e is NullPointerException) {
            e.stackTrace.forEach { frame ->
                if (frame.className.contains("ProxyBillingActivity")) return true
                if (frame.className.contains("com.android.billingclient")) return true
            }
        }
        return false
    }

    /**
     * Looks one level deep: the exception itself or its direct cause, not causes further down.
     */
    fun isDeadSystemCrash(e: Throwable): Boolean {
        return e is DeadSystemException || e.cause is DeadSystemException
    }

    /**
     * The message match is case-sensitive and any stack trace qualifies, unlike the
     * case-insensitive SDK-limited flags in the handler.
     */
    fun isWindowManagerCrash(e: Throwable): Boolean {
        return e is IllegalArgumentException &&
                e.message?.contains("not attached to window manager") == true
    }

    /**
     * Requires both the descendant message and a frame from ViewRootImpl or ViewGroup. The same
     * message thrown with neither frame present returns false.
     */
    fun isViewDescendantCrash(e: Throwable): Boolean {
        if (e is IllegalArgumentException) {
            if (e.message?.contains("parameter must be a descendant of this view") == true) {
                e.stackTrace.forEach { frame ->
                    if (frame.className.contains("ViewRootImpl")) return true
                    if (frame.className.contains("ViewGroup")) return true
                }
            }
        }
        return false
    }

    /**
     * Requires an IndexOutOfBoundsException mentioning setSpan plus a frame whose class name
     * contains one of the three strings. "Editor" matches android.widget.Editor as well as any
     * other class name containing it.
     */
    fun isSpanIndexCrash(e: Throwable): Boolean {
        if (e is IndexOutOfBoundsException) {
            if (e.message?.contains("setSpan") == true) {
                e.stackTrace.forEach { frame ->
                    if (frame.className.contains("SpannableStringBuilder")) return true
                    if (frame.className.contains("SpannableBuilder")) return true
                    if (frame.className.contains("Editor")) return true
                }
            }
        }
        return false
    }

    /**
     * Any NullPointerException with a frame from a class whose name contains "Magnifier" matches,
     * wherever the null came from.
     */
    fun isMagnifierCrash(e: Throwable): Boolean {
        if (e is NullPointerException) {
            e.stackTrace.forEach { frame ->
                if (frame.className.contains("Magnifier")) return true
            }
        }
        return false
    }

    /**
     * Matches a ClassNotFoundException with a frame from DynamiteLoaderImpl or a chimera class. It
     * checks the top-level throwable only, not its causes.
     */
    fun isGmsDynamiteCrash(e: Throwable): Boolean {
        if (e is ClassNotFoundException) {
            e.stackTrace.forEach { frame ->
                if (frame.className.contains("DynamiteLoaderImpl")) return true
                if (frame.className.contains("com.google.android.gms.chimera")) return true
            }
        }
        return false
    }

    /**
     * Either condition is enough, and the message test applies to every exception type. For
     * example, a RuntimeException carrying SQLite's "database or disk is full" text matches.
     */
    fun isSQLiteFullCrash(e: Throwable): Boolean {
        return e is SQLiteFullException ||
                e.message?.contains("database or disk is full") == true
    }

    /**
     * A minimum fetch interval of zero means each call may fetch from the server instead of
     * serving the cached values. The settings task is not awaited before remoteMethod starts the
     * fetch.
     */
    fun getConfig() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val build = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(build)
        remoteMethod(firebaseRemoteConfig)
    }

    /**
     * On success it reads nine string parameters and passes each to its own loader. Each loader
     * catches its own JSONException, so one badly formed parameter does not stop the others. On
     * failure nothing is written, and the values stored earlier stay in place.
     */
    fun remoteMethod(mFirebaseRemoteConfig: FirebaseRemoteConfig) {
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(
                OnCompleteListener<Boolean?> { task ->
                    if (task.isSuccessful) {
                        val message_alldata = mFirebaseRemoteConfig.getString("message_alldata")
                        val message_inter = mFirebaseRemoteConfig.getString("message_inter")
                        val message_native = mFirebaseRemoteConfig.getString("message_native")
                        val message_open = mFirebaseRemoteConfig.getString("message_open")
                        val message_banner = mFirebaseRemoteConfig.getString("message_banner")
                        val message_back = mFirebaseRemoteConfig.getString("message_back")
                        val message_reward = mFirebaseRemoteConfig.getString("message_reward")
                        val message_key = mFirebaseRemoteConfig.getString("ai_api_key")
                        val taicchitresholds =
                            mFirebaseRemoteConfig.getString("taichi_thresholds")

                        loadBannerDATA(message_banner)
                        loadAllDATA(message_alldata)
                        loadInterDATA(message_inter)
                        loadNativeDATA(message_native)
                        loadOpenDATA(message_open)
                        loadBackDATA(message_back)
                        loadRewardDATA(message_reward)
                        loadKey(message_key)
                        loadTheshHold(taicchitresholds)
                    }
                })
    }

    /**
     * RoleManager and ROLE_SERVICE exist from API 29. The result is true only while this package
     * holds the SMS role.
     */
    fun isDefaultSmsApp(context: Context): Boolean {
        val roleManager = context.getSystemService(Context.ROLE_SERVICE) as RoleManager
        return roleManager.isRoleHeld(RoleManager.ROLE_SMS)
    }

    /**
     * Levels at or above TRIM_MEMORY_MODERATE (60), such as TRIM_MEMORY_COMPLETE (80), clear
     * Glide's memory cache, while TRIM_MEMORY_UI_HIDDEN (20) does nothing extra. The work is
     * posted to the main looper because Glide's clearMemory must run on the main thread.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            Handler(Looper.getMainLooper()).post {
                try {
                    Glide.get(this).clearMemory()
                } catch (_: Exception) {}
            }
        }
    }

    /**
     * Clears Glide's memory cache on every low-memory call, with no level check, posted to the
     * main thread for the same reason as onTrimMemory.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Handler(Looper.getMainLooper()).post {
            try {
                Glide.get(this).clearMemory()
            } catch (_: Exception) {}
        }
    }

    /**
     * Static state shared with the rest of the app through the class name.
     */
    companion object {
        /**
         * onCreate sets this to true; nothing in this class sets it to false.
         */
        var isAppActive = true // ✅ initial state = foreground

        /**
         * Lint's static-field-leak warning is suppressed because the stored manager is built from
         * the application context passed in onCreate.
         */
        @SuppressLint("StaticFieldLeak")
        var consentManager: GoogleMobileAdsConsentManager? = null
    }

    /**
     * All three overrides hand back the dispatching injectors filled by
     * getAppComponent().inject(this), so they work only after that call in onCreate.
     */
    override fun serviceInjector(): AndroidInjector<Service> = dispatchingServiceInjector

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingActivityInjector

    override fun broadcastReceiverInjector(): AndroidInjector<BroadcastReceiver> = dispatchingBroadcastReceiverInjector

    /**
     * It is a property initialiser, so it exists before onCreate runs even though it is declared
     * further down. SupervisorJob keeps one child's failure from cancelling the others, and
     * nothing in this class cancels the scope.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Parses an array of objects. Each object overwrites the same Util fields and preference keys,
     * so with several elements the last complete one wins. getString throws on any missing key,
     * which ends the loop, but values already written stay. For example, an only object without
     * overlay_guide leaves every Util field above set and the three price preferences saved, but
     * nothing after them.
     */
    fun loadAllDATA(s: String) {
        try {
            val jsonArray = JSONArray(s)
            for (i in 0..<jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                Util.APP_STATUS = jsonObject.getString("app_status")
                Util.APP_LINK = jsonObject.getString("app_link")
                Util.PRIVACY_POLICY = jsonObject.getString("Privacy_Policy_link")
                Util.TERMSCONDITION = jsonObject.getString("term_condition")
                Util.splashOpenInter = jsonObject.getString("splashOpenInter")
                Util.FBAppID = jsonObject.getString("fbAppID")
                Util.FBClientToken = jsonObject.getString("fbClientToken")
                Util.emailid = jsonObject.getString("emailid")
                Util.gameApi = jsonObject.getString("gameApi")
                Util.callServices = jsonObject.getString("callServices")
                Util.webUrl = jsonObject.getString("webUrl")
                Util.callServicesShow = jsonObject.getString("callServicesShow")
                Util.callServicesLink = jsonObject.getString("callServicesLink")
                Util.monthPrice = jsonObject.getString("monthPrice")
                Util.yearPrice = jsonObject.getString("yearPrice")
                Util.lifetimePrice = jsonObject.getString("lifetimePrice")

                // The three prices are stored under the key names held in Util's constants, not
                // under literal keys like the lines below.
                PrefUtil.putString(Util.MONTHPRICE, Util.monthPrice)
                PrefUtil.putString(Util.YEARPRICE, Util.yearPrice)
                PrefUtil.putString(Util.LIFETIMEPRICE, Util.lifetimePrice)
                PrefUtil.putString("OVERLAYGUIDE", jsonObject.getString("overlay_guide"))
                PrefUtil.putString("APPERONTOP", jsonObject.getString("apper_on_top"))
                PrefUtil.putString("callServices", Util.callServices)
                PrefUtil.putString("callServicesShow", Util.callServicesShow)
                PrefUtil.putString("callServicesLink", Util.callServicesLink)
                PrefUtil.putString("webUrl", Util.webUrl)
                PrefUtil.putString(Util.GAMEAPI, Util.gameApi)
                Util.game_link = jsonObject.getString("game_link")
                PrefUtil.putString("game_link", Util.game_link)
                Util.countryMessageNotShow = jsonObject.getString("countryMessageNotShow")
                PrefUtil.putString("countryMessageNotShow", Util.countryMessageNotShow)

                PrefUtil.putString("TXTMESSAGE", jsonObject.getString("textMessage"))
                PrefUtil.putString("SOCIALMESSAGE", jsonObject.getString("socialMessage"))
                PrefUtil.putString(
                    "countryMessageShowTime",
                    jsonObject.getString("countryMessageShowTime")
                )
                PrefUtil.putString(
                    "SOCIALSHOWTIME",
                    jsonObject.getString("soicalMessageShowTime")
                )
                PrefUtil.putString("emailid", Util.emailid)
                PrefUtil.putString("app_link", Util.APP_LINK)
                PrefUtil.putString("splashOpenInter", Util.splashOpenInter)
                PrefUtil.putString(
                    "LANGUAGESCREENPOSITION",
                    jsonObject.getString("language_screen_position")
                )
                PrefUtil.putString("LANGUAGEFLAG", jsonObject.getString("language_flag"))
                PrefUtil.putString("AIAPI", jsonObject.getString("ai_api"))
                PrefUtil.putString(
                    "current_ai_model",
                    jsonObject.getString("current_ai_model")
                )
                PrefUtil.putString("WEEKLYOFF", jsonObject.getString("weekly_off"))
                PrefUtil.putString("MONTHLYOFF", jsonObject.getString("monthly_off"))
                PrefUtil.putString("YEARLYOFF", jsonObject.getString("yearly_off"))
                PrefUtil.putString("LIFETIMEOFF", jsonObject.getString("lifetime_off"))
                PrefUtil.putString("PERMISSIONUI", jsonObject.getString("permission_ui"))
                PrefUtil.putString(
                    "SUBSCRIPTIONUI",
                    jsonObject.getString("subscription_ui")
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Stores an on/off flag, an Admob value and a counter for each screen. Several local keys
     * differ from their remote names, for example landuageselectInteronoff taken from
     * languageSelectInterOnOff, so readers must use the names on the left. A missing remote key
     * stops the loop at that point.
     */
    fun loadInterDATA(allInter: String) {
        try {
            val jsonArray = JSONArray(allInter)
            for (i in 0..<jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                PrefUtil.putString("mainInter", jsonObject.getString("mainInter"))
                PrefUtil.putString(
                    "mainInterAdmob",
                    jsonObject.getString("mainInterAdmob")
                )
                PrefUtil.putString(
                    "landuageselectInteronoff",
                    jsonObject.getString("languageSelectInterOnOff")
                )
                PrefUtil.putString(
                    "landuageselectinterAdmob",
                    jsonObject.getString("ActLanguageSelect_InteAdmob")
                )
                PrefUtil.putString(
                    "languageselect_counter",
                    jsonObject.getString("languageselect_counter")
                )
                PrefUtil.putString(
                    "backupInterOnOff",
                    jsonObject.getString("backupInterOnOff")
                )
                PrefUtil.putString(
                    "backupInterAdmob",
                    jsonObject.getString("backupInterAdmob")
                )
                PrefUtil.putString(
                    "backup_counter",
                    jsonObject.getString("backup_counter")
                )
                PrefUtil.putString(
                    "conversationInterOnOff",
                    jsonObject.getString("conversationInterOnOff")
                )
                PrefUtil.putString(
                    "conversationInterAdmob",
                    jsonObject.getString("conversationInterAdmob")
                )
                PrefUtil.putString(
                    "conversation_counter",
                    jsonObject.getString("conversation_counter")
                )
                PrefUtil.putString(
                    "conversationInfoInterOnOff",
                    jsonObject.getString("conversationInfoInterOnOff")
                )
                PrefUtil.putString(
                    "conversationInfoInterAdmob",
                    jsonObject.getString("conversationInfoInterAdmob")
                )
                PrefUtil.putString(
                    "conversationinfo_counter",
                    jsonObject.getString("conversationinfo_counter")
                )
                PrefUtil.putString(
                    "scheduleInterOnOff",
                    jsonObject.getString("scheduleInterOnOff")
                )
                PrefUtil.putString(
                    "scheduleInterAdmob",
                    jsonObject.getString("scheduleInterAdmob")
                )
                PrefUtil.putString(
                    "schedule_counter",
                    jsonObject.getString("schedule_counter")
                )
                PrefUtil.putString(
                    "settingInterOnOff",
                    jsonObject.getString("settingInterOnOff")
                )
                PrefUtil.putString(
                    "settingInterAdmob",
                    jsonObject.getString("settingInterAdmob")
                )
                PrefUtil.putString(
                    "setting_counter",
                    jsonObject.getString("setting_counter")
                )
                PrefUtil.putString(
                    "blockInterOnOff",
                    jsonObject.getString("blockInterOnOff")
                )
                PrefUtil.putString(
                    "blockInterAdmob",
                    jsonObject.getString("blockInterAdmob")
                )
                PrefUtil.putString(
                    "block_counter",
                    jsonObject.getString("block_counter")
                )
                PrefUtil.putString(
                    "compose_inter_onoff",
                    jsonObject.getString("compose_inter_onoff")
                )
                PrefUtil.putString(
                    "compose_inter_admob",
                    jsonObject.getString("compose_inter_admob")
                )
                PrefUtil.putString(
                    "compose_counter",
                    jsonObject.getString("compose_counter")
                )
                PrefUtil.putString(
                    "notification_inter_onoff",
                    jsonObject.getString("notification_inter_onoff")
                )
                PrefUtil.putString(
                    "notification_inter_admob",
                    jsonObject.getString("notification_inter_admob")
                )
                PrefUtil.putString(
                    "notification_counter",
                    jsonObject.getString("notification_counter")
                )
                PrefUtil.putString(
                    "swipeaction_inter_onoff",
                    jsonObject.getString("swipeaction_inter_onoff")
                )
                PrefUtil.putString(
                    "swipeaction_inter_admob",
                    jsonObject.getString("swipeaction_inter_admob")
                )
                PrefUtil.putString(
                    "swipeaction_counter",
                    jsonObject.getString("swipeaction_counter")
                )
                PrefUtil.putString(
                    "theme_inter_onoff",
                    jsonObject.getString("theme_inter_onoff")
                )
                PrefUtil.putString(
                    "theme_inter_admob",
                    jsonObject.getString("theme_inter_admob")
                )
                PrefUtil.putString(
                    "theme_counter",
                    jsonObject.getString("theme_counter")
                )
                PrefUtil.putString(
                    "PERMISSIONINTERONOFF",
                    jsonObject.getString("permission_inter_onoff")
                )
                PrefUtil.putString(
                    "PERMISSIONINTERADMOB",
                    jsonObject.getString("permission_inter_admob")
                )
                PrefUtil.putString(
                    "PERMISSIONINTERCOUNTER",
                    jsonObject.getString("permission_counter")
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Stores an OnOff and an Admob value for each native placement, last element winning. Here too
     * one local key differs from its remote name: languageNativeAdmob comes from
     * language_nativeAdmob.
     */
    fun loadNativeDATA(allNative: String) {
        try {
            val jsonArray = JSONArray(allNative)
            for (i in 0..<jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                PrefUtil.putString(
                    "callDetailServiceNativeOnOff",
                    jsonObject.getString("callDetailServiceNativeOnOff")
                )
                PrefUtil.putString(
                    "callDetailServiceNativeAdmob",
                    jsonObject.getString("callDetailServiceNativeAdmob")
                )
                PrefUtil.putString(
                    "languagNativeOnOff",
                    jsonObject.getString("languagNativeOnOff")
                )
                PrefUtil.putString(
                    "languageNativeAdmob",
                    jsonObject.getString("language_nativeAdmob")
                )
                PrefUtil.putString(
                    "exitNativeOnOff",
                    jsonObject.getString("exitNativeOnOff")
                )
                PrefUtil.putString(
                    "exitNativeAdmob",
                    jsonObject.getString("exitNativeAdmob")
                )
                PrefUtil.putString(
                    "introViewNativeOnOff",
                    jsonObject.getString("introViewNativeOnOff")
                )
                PrefUtil.putString(
                    "introViewNativeAdmob",
                    jsonObject.getString("introViewNativeAdmob")
                )
                PrefUtil.putString(
                    "backupNativeOnOff",
                    jsonObject.getString("backupNativeOnOff")
                )
                PrefUtil.putString(
                    "backupNativeAdmob",
                    jsonObject.getString("backupNativeAdmob")
                )
                PrefUtil.putString(
                    "conversationInfoNativeOnOff",
                    jsonObject.getString("conversationInfoNativeOnOff")
                )
                PrefUtil.putString(
                    "conversationInfoNativeAdmob",
                    jsonObject.getString("conversationInfoNativeAdmob")
                )
                PrefUtil.putString(
                    "settingNativeOnOff",
                    jsonObject.getString("settingNativeOnOff")
                )
                PrefUtil.putString(
                    "settingNativeAdmob",
                    jsonObject.getString("settingNativeAdmob")
                )
                PrefUtil.putString(
                    "notification_native_onoff",
                    jsonObject.getString("notification_native_onoff")
                )
                PrefUtil.putString(
                    "notification_native_admob",
                    jsonObject.getString("notification_native_admob")
                )
                PrefUtil.putString(
                    "msgconversation_native_onoff",
                    jsonObject.getString("msgconversation_native_onoff")
                )
                PrefUtil.putString(
                    "msgconversation_native_admob",
                    jsonObject.getString("msgconversation_native_admob")
                )
                PrefUtil.putString(
                    "swipeaction_native_onoff",
                    jsonObject.getString("swipeaction_native_onoff")
                )
                PrefUtil.putString(
                    "swipeaction_native_admob",
                    jsonObject.getString("swipeaction_native_admob")
                )
                PrefUtil.putString(
                    "mainscroll_native_onoff",
                    jsonObject.getString("mainscroll_native_onoff")
                )
                PrefUtil.putString(
                    "mainscroll_native_admob",
                    jsonObject.getString("mainscroll_native_admob")
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Stores an OnOff and an Admob value for each banner placement. Several local keys differ from
     * their remote names: the permission, splash and premium keys are renamed, and the
     * messageOther and messagescreen native keys are filled from the social-message and
     * text-message banner fields.
     */
    fun loadBannerDATA(allBanner: String) {
        try {
            val jsonArray = JSONArray(allBanner)
            for (i in 0..<jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                PrefUtil.putString(
                    "homeBannerOnOff",
                    jsonObject.getString("homeBannerOnOff")
                )
                PrefUtil.putString(
                    "homeBannerAdmob",
                    jsonObject.getString("homeBannerAdmob")
                )
                PrefUtil.putString(
                    "languageBannerOnOff",
                    jsonObject.getString("languageBannerOnOff")
                )
                PrefUtil.putString(
                    "languageBannerAdmob",
                    jsonObject.getString("languageBannerAdmob")
                )
                PrefUtil.putString(
                    "conversationBannerOnOff",
                    jsonObject.getString("conversationBannerOnOff")
                )
                PrefUtil.putString(
                    "conversationBannerAdmob",
                    jsonObject.getString("conversationBannerAdmob")
                )
                PrefUtil.putString(
                    "sheduleBannerOnOff",
                    jsonObject.getString("sheduleBannerOnOff")
                )
                PrefUtil.putString(
                    "sheduleBannerAdmob",
                    jsonObject.getString("sheduleBannerAdmob")
                )
                PrefUtil.putString(
                    "settingBannerOnOff",
                    jsonObject.getString("settingBannerOnOff")
                )
                PrefUtil.putString(
                    "settingBannerAdmob",
                    jsonObject.getString("settingBannerAdmob")
                )
                PrefUtil.putString(
                    "blockBannerOnOff",
                    jsonObject.getString("blockBannerOnOff")
                )
                PrefUtil.putString(
                    "blockBannerAdmob",
                    jsonObject.getString("blockBannerAdmob")
                )
                PrefUtil.putString(
                    "permissionBannerOnOff",
                    jsonObject.getString("permission_banner_onoff")
                )
                PrefUtil.putString(
                    "permissionBannerAdmob",
                    jsonObject.getString("permission_banner_admob")
                )
                PrefUtil.putString(
                    "spashBannerOnOff",
                    jsonObject.getString("splash_banner_onoff")
                )
                PrefUtil.putString(
                    "spashBannerAdmob",
                    jsonObject.getString("splash_banner_admob")
                )
                PrefUtil.putString(
                    "premiumBannerOnOff",
                    jsonObject.getString("premium_banner_onoff")
                )
                PrefUtil.putString(
                    "premiumBannerAdmob",
                    jsonObject.getString("premium_banner_admob")
                )
                PrefUtil.putString(
                    "bakupandrestore_banner_onoff",
                    jsonObject.getString("bakupandrestore_banner_onoff")
                )
                PrefUtil.putString(
                    "bakupandrestore_banner_admob",
                    jsonObject.getString("bakupandrestore_banner_admob")
                )
                PrefUtil.putString(
                    "notification_banner_onoff",
                    jsonObject.getString("notification_banner_onoff")
                )
                PrefUtil.putString(
                    "notification_banner_admob",
                    jsonObject.getString("notification_banner_admob")
                )
                PrefUtil.putString(
                    "theme_banner_onoff",
                    jsonObject.getString("theme_banner_onoff")
                )
                PrefUtil.putString(
                    "theme_banner_admob",
                    jsonObject.getString("theme_banner_admob")
                )
                PrefUtil.putString(
                    "searchcontact_banner_onoff",
                    jsonObject.getString("searchcontact_banner_onoff")
                )
                PrefUtil.putString(
                    "searchcontact_banner_admob",
                    jsonObject.getString("searchcontact_banner_admob")
                )
                PrefUtil.putString(
                    "overlay_banner_onoff",
                    jsonObject.getString("overlay_banner_onoff")
                )
                PrefUtil.putString(
                    "overlay_banner_admob",
                    jsonObject.getString("overlay_banner_admob")
                )
                PrefUtil.putString(
                    "cant_replay_message_banner_onoff",
                    jsonObject.getString("cant_replay_message_banner_onoff")
                )
                PrefUtil.putString(
                    "cant_replay_message_banner_admob",
                    jsonObject.getString("cant_replay_message_banner_admob")
                )
                PrefUtil.putString(
                    "messageOther_native_onoff",
                    jsonObject.getString("soical_message_banner_onoff")
                )
                PrefUtil.putString(
                    "messageOther_native_admob",
                    jsonObject.getString("soical_message_banner_admob")
                )
                PrefUtil.putString(
                    "messagescreen_native_onoff",
                    jsonObject.getString("text_message_banner_onoff")
                )
                PrefUtil.putString(
                    "messagescreen_native_admob",
                    jsonObject.getString("text_message_banner_admob")
                )
                PrefUtil.putString(
                    "call_end_banner_onoff",
                    jsonObject.getString("call_end_banner_onoff")
                )
                PrefUtil.putString(
                    "call_end_banner_admob",
                    jsonObject.getString("call_end_banner_admob")
                )
                PrefUtil.putString(
                    "one_last_step_banner_onoff",
                    jsonObject.getString("one_last_step_banner_onoff")
                )
                PrefUtil.putString(
                    "one_last_step_banner_admob",
                    jsonObject.getString("one_last_step_banner_admob")
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Stores only the two reward values under upper-case local keys; later elements overwrite
     * earlier ones.
     */
    fun loadRewardDATA(allReward: String) {
        try {
            val jsonArray = JSONArray(allReward)
            for (i in 0..<jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                PrefUtil.putString(
                    "AIREWARDONOFF",
                    jsonObject.getString("ai_reward_onoff")
                )
                PrefUtil.putString(
                    "AIREWARDADMOB",
                    jsonObject.getString("ai_reward_admob")
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the on/off and Admob values for each open-ad placement under local names that differ
     * from the remote ones. For example, CALLENDOPENONOFF comes from call_end_open and CALLENDOPEN
     * from call_end_openAdmob.
     */
    fun loadOpenDATA(allOpen: String) {
        try {
            val jsonArray = JSONArray(allOpen)
            for (i in 0..<jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                PrefUtil.putString(
                    "recentappOpen",
                    jsonObject.getString("recent_open")
                )
                PrefUtil.putString(
                    "recentappOpenonoff",
                    jsonObject.getString("recent_openonoff")
                )
                PrefUtil.putString(
                    "CALLENDOPENONOFF",
                    jsonObject.getString("call_end_open")
                )
                PrefUtil.putString(
                    "CALLENDOPEN",
                    jsonObject.getString("call_end_openAdmob")
                )
                PrefUtil.putString("splashOpenonoff", jsonObject.getString("splashOpen"))
                PrefUtil.putString(
                    "splashopenadmob",
                    jsonObject.getString("splash_openAdmob")
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Stores an on/off flag, an Admob value and a counter for each back-press placement, with
     * local keys matching their remote names. A missing key ends the loop after the values already
     * written.
     */
    fun loadBackDATA(allBack: String) {
        try {
            val jsonArray = JSONArray(allBack)
            for (i in 0..<jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                PrefUtil.putString(
                    "languageBackInterOnOff",
                    jsonObject.getString("languageBackInterOnOff")
                )
                PrefUtil.putString(
                    "languageBackInterAdmob",
                    jsonObject.getString("languageBackInterAdmob")
                )
                PrefUtil.putString(
                    "language_back_counter",
                    jsonObject.getString("language_back_counter")
                )
                PrefUtil.putString(
                    "backupBackInterOnOff",
                    jsonObject.getString("backupBackInterOnOff")
                )
                PrefUtil.putString(
                    "backupBackInterAdmob",
                    jsonObject.getString("backupBackInterAdmob")
                )
                PrefUtil.putString(
                    "backup_back_counter",
                    jsonObject.getString("backup_back_counter")
                )
                PrefUtil.putString(
                    "conversationBackInterOnOff",
                    jsonObject.getString("conversationBackInterOnOff")
                )
                PrefUtil.putString(
                    "conversationBackInterAdmob",
                    jsonObject.getString("conversationBackInterAdmob")
                )
                PrefUtil.putString(
                    "conversation_back_counter",
                    jsonObject.getString("conversation_back_counter")
                )
                PrefUtil.putString(
                    "conversationInfoBackInterOnOff",
                    jsonObject.getString("conversationInfoBackInterOnOff")
                )
                PrefUtil.putString(
                    "conversationInfoBackInterAdmob",
                    jsonObject.getString("conversationInfoBackInterAdmob")
                )
                PrefUtil.putString(
                    "conversationinfo_back_counter",
                    jsonObject.getString("conversationinfo_back_counter")
                )
                PrefUtil.putString(
                    "scheduleBackInterOnOff",
                    jsonObject.getString("scheduleBackInterOnOff")
                )
                PrefUtil.putString(
                    "scheduleBackInterAdmob",
                    jsonObject.getString("scheduleBackInterAdmob")
                )
                PrefUtil.putString(
                    "schedule_back_counter",
                    jsonObject.getString("schedule_back_counter")
                )
                PrefUtil.putString(
                    "settingBackInterOnOff",
                    jsonObject.getString("settingBackInterOnOff")
                )
                PrefUtil.putString(
                    "settingBackInterAdmob",
                    jsonObject.getString("settingBackInterAdmob")
                )
                PrefUtil.putString(
                    "setting_back_counter",
                    jsonObject.getString("setting_back_counter")
                )
                PrefUtil.putString(
                    "blockBackInterOnOff",
                    jsonObject.getString("blockBackInterOnOff")
                )
                PrefUtil.putString(
                    "blockBackInterAdmob",
                    jsonObject.getString("blockBackInterAdmob")
                )
                PrefUtil.putString(
                    "block_back_counter",
                    jsonObject.getString("block_back_counter")
                )
                PrefUtil.putString(
                    "premiumBackInterOnOff",
                    jsonObject.getString("premiumBackInterOnOff")
                )
                PrefUtil.putString(
                    "premiumBackInterAdmob",
                    jsonObject.getString("premiumBackInterAdmob")
                )
                PrefUtil.putString(
                    "premium_back_counter",
                    jsonObject.getString("premium_back_counter")
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces Util.apisKeys with a new empty list before parsing, so a bad parameter leaves the
     * list empty instead of keeping earlier keys. A bad element keeps only the keys read before
     * it. For example, [{"key":"a"},{}] leaves the list as ["a"].
     */
    fun loadKey(allKey: String) {
        Util.apisKeys = ArrayList()
        try {
            val jsonArray = JSONArray(allKey)
            for (i in 0..<jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                Util.apisKeys.add(jsonObject.getString("key"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other loaders it uses optDouble, so a missing or non-numeric field falls back to
     * its default instead of throwing. For example, an object holding only tcpa_top_50 = 0.03
     * stores TAICHI_50 = "0.03", TAICHI_40 = "0.02", TAICHI_30 = "0.04", TAICHI_20 = "0.05" and
     * TAICHI_10 = "0.1".
     */
    fun loadTheshHold(allTithold: String) {
        try {
            val array = JSONArray(allTithold)
            for (i in 0..<array.length()) {
                val jsonObject = array.getJSONObject(i)

                // TCPA values fetch karein
                PrefUtil.putString("TAICHI_50", jsonObject.optDouble("tcpa_top_50", 0.01).toString())

                PrefUtil.putString("TAICHI_40", jsonObject.optDouble("tcpa_top_40", 0.02).toString())
                PrefUtil.putString("TAICHI_30", jsonObject.optDouble("tcpa_top_30", 0.04).toString())
                PrefUtil.putString("TAICHI_20", jsonObject.optDouble("tcpa_top_20", 0.05).toString())
                PrefUtil.putString("TAICHI_10", jsonObject.optDouble("tcpa_top_10", 0.1).toString())
            }
        } catch (e: JSONException) {
            // Reached only when the text is not a JSON array or an element is not an object; the
            // message goes to the log under the tag before the stack trace is printed.
            Log.e("@@@TAG", "e1==>${e.message}")
            e.printStackTrace()
        }
    }
}
