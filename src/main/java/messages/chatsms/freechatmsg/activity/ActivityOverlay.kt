/*
 * Presents the screen that asks for the draw-over-other-apps permission, then forwards the user to
 * the language picker or the main screen. onCreate logs an analytics event, reports the screen
 * through Util.callGetApi, styles the system bars, loads a banner, and wires three views to the
 * same permission flow. That flow opens the overlay settings page for result 102, starts
 * overlayCheckRunnable polling every 500 ms, and puts ActivityOverGuide on top. Whichever of
 * onActivityResult or the poll handles the return first clears isAwaitingGrant, removes the
 * runnable and navigates. Back presses and onDestroy also remove the runnable.
 */
package messages.chatsms.freechatmsg.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Locale

import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.language.ActLanguage
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ad.AppClass
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.databinding.ActivityOverlayBinding

class ActivityOverlay : AppCompatActivity() {
    lateinit var binding: ActivityOverlayBinding
    var isAvailable = false
    /**
     * Time of the last back press in ms. It starts at 0, so the first press always shows the
     * toast.
     */
    private var backPressedTime: Long = 0
    /**
     * Main-looper handler that schedules overlayCheckRunnable. Removing its callbacks is how every
     * exit path stops the polling.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set by a tap that opens the settings page, and cleared by a result, a detected grant or a
     * back press. The runnable only navigates while it is set.
     */
    var isAwaitingGrant = false
    /**
     * Builds the context before onCreate from the language stored under languageKey. It forces
     * fontScale to 1.0 on every non-null path, so the system font size never scales this screen.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val currentLang = PrefUtil.getString("languageKey", "")

            // With no stored language, only the font scale is reset and the system locale is kept.
            if (currentLang.isEmpty()) {
                val originalConfig = newBase.resources.configuration
                val resetConfig = Configuration(originalConfig)
                resetConfig.fontScale = 1.0f
                val resetContext = newBase.createConfigurationContext(resetConfig)
                super.attachBaseContext(resetContext)
                return
            }

            val locale = Locale(currentLang)
            // Locale.setDefault here and LocaleList.setDefault below change the process-wide
            // defaults, not only this activity.
            Locale.setDefault(locale)

            val resources = newBase.resources
            val config = Configuration(resources.configuration)
            // Layout direction follows the locale, so right-to-left languages mirror the layout.
            config.setLayoutDirection(locale)
            config.setLocale(locale)

            // Reset font scale to normal
            config.fontScale = 1.0f

            // Set complete locale configuration
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)

            // Update resources
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)

            val localizedContext = newBase.createConfigurationContext(config)
            super.attachBaseContext(localizedContext)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            // Locks the screen to portrait; a failure to set it is only logged.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Both preference helpers are initialised with this activity before the preference reads
        // below.
        PrefUtil.getInstance(this@ActivityOverlay)
        PrefUtils.getInstance(this@ActivityOverlay)
        AppClass.isFirstTime = true

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this@ActivityOverlay)
        val bundle = Bundle()
        bundle.putString("event_name", "appern_on_top_enter")
        firebaseAnalytics.logEvent("appern_on_top_screen", bundle)
        val country = PrefUtil.getString("COUNTRY", "")
        val fcmToken = PrefUtil.getString("FCM", "")
        // Reports the visit with the stored FCM token, the device id and the country, each read
        // with an empty default.
        Util.callGetApi(fcmToken, Util.getDeviceId(), country, "appear_on_top")
        applySystemBarStyle()
        loadAd()
        // The tool, ll2 and btnPer listeners run identical steps, so any change to the permission
        // flow must be made in all three. If the permission is already granted, the flow goes
        // straight to nextLunch.
        binding.tool.setOnClickListener {
            if (!Settings.canDrawOverlays(this@ActivityOverlay)) {
                isAwaitingGrant = true
                try {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(
                            "package:" + packageName
                        )
                    )
                    // resolveActivity covers devices with no overlay settings page. Those get a
                    // toast and continue without the permission.
                    if (intent.resolveActivity(packageManager) != null) {
                        // Settings is started before the guide, so the guide appears above the
                        // settings page. The poll starts 500 ms later and can detect a grant while
                        // settings is still open.
                        startActivityForResult(intent, 102)
                        handler.postDelayed(overlayCheckRunnable, 500)
                        startActivity(
                            Intent(
                                this@ActivityOverlay,
                                ActivityOverGuide::class.java
                            )
                        )
                    } else {
                        Toast.makeText(
                            this@ActivityOverlay, getString(R.string.overlay_settings_unavailable),
                            Toast.LENGTH_LONG
                        ).show()
                        nextLunch()
                    }
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        this@ActivityOverlay, getString(R.string.overlay_open_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    nextLunch()
                }
            } else {
                nextLunch()
            }
        }
        // Same flow as the tool listener.
        binding.ll2.setOnClickListener {
            if (!Settings.canDrawOverlays(this@ActivityOverlay)) {
                isAwaitingGrant = true
                try {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(
                            "package:" + packageName
                        )
                    )
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivityForResult(intent, 102)
                        handler.postDelayed(overlayCheckRunnable, 500)
                        startActivity(
                            Intent(
                                this@ActivityOverlay,
                                ActivityOverGuide::class.java
                            )
                        )
                    } else {
                        Toast.makeText(
                            this@ActivityOverlay, getString(R.string.overlay_settings_unavailable),
                            Toast.LENGTH_LONG
                        ).show()
                        nextLunch()
                    }
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        this@ActivityOverlay, getString(R.string.overlay_open_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    nextLunch()
                }
            } else {
                nextLunch()
            }
        }
        // Same flow as the tool listener.
        binding.btnPer.setOnClickListener {
            if (!Settings.canDrawOverlays(this@ActivityOverlay)) {
                isAwaitingGrant = true
                try {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(
                            "package:" + packageName
                        )
                    )
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivityForResult(intent, 102)
                        handler.postDelayed(overlayCheckRunnable, 500)
                        startActivity(
                            Intent(
                                this@ActivityOverlay,
                                ActivityOverGuide::class.java
                            )
                        )
                    } else {
                        Toast.makeText(
                            this@ActivityOverlay, getString(R.string.overlay_settings_unavailable),
                            Toast.LENGTH_LONG
                        ).show()
                        nextLunch()
                    }
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        this@ActivityOverlay, getString(R.string.overlay_open_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    nextLunch()
                }
            } else {
                nextLunch()
            }
        }
        // Starts the endless pulse on the permission button.
        startZoomPulseAnimation(binding.btnPer)
        handleBackPress()
    }

    /**
     * Checks every 500 ms and keeps re-posting itself until isAwaitingGrant is set and the
     * permission is granted. Back presses, result 102 and destroy remove it.
     */
    private val overlayCheckRunnable = object : Runnable {
        override fun run() {
            if (isAwaitingGrant) {
                // On a grant, the runnable stops itself and calls nextLunch2, which clears the
                // task so the settings page and guide stacked above are dropped too.
                if (Settings.canDrawOverlays(this@ActivityOverlay)) {
                    isAwaitingGrant = false
                    handler.removeCallbacks(this)
                    nextLunch2()
                } else {
                    handler.postDelayed(this, 500)
                }
            } else {
                handler.postDelayed(this, 500)
            }
        }
    }
    private fun handleBackPress() {
        // A second press within 2000 ms of the previous one closes every activity in the task via
        // finishAffinity; otherwise a toast asks for another press. For example, with presses at
        // 10000 and 11500 ms, 10000 + 2000 > 11500, so the app exits.
        onBackPressedDispatcher.addCallback(
            this@ActivityOverlay,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Any back press cancels the wait, so the poll cannot navigate afterwards.
                    isAwaitingGrant = false
                    handler.removeCallbacks(overlayCheckRunnable)
                    if (backPressedTime + 2000 > System.currentTimeMillis()) {
                        finishAffinity()
                    } else {
                        Toast.makeText(
                            this@ActivityOverlay,
                            getString(R.string.please_back_again_exit),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Updated on every press, so each press that shows the toast restarts the 2000
                    // ms window.
                    backPressedTime = System.currentTimeMillis()
                }
            })
    }
    fun startZoomPulseAnimation(view: View) {
        // Scales the view to 105% around its centre over 500 ms and back again, repeating forever
        // because REVERSE plays every other repeat backwards.
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.05f,  // fromX, toX
            1.0f, 1.05f,  // fromY, toY
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        scaleAnimation.duration = 250 * 2 // Total animation duration
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.interpolator = LinearInterpolator()
        view.startAnimation(scaleAnimation)
    }

    private fun loadAd() {
        // A banner is requested only when isLoadAdsPref is "1" and overlay_banner_onoff is "on",
        // each defaulting to the showing value. Otherwise mainADLay becomes INVISIBLE, which keeps
        // its space in the layout.
        if (PrefUtils.getString("isLoadAdsPref", "1") == "1") {
            if(PrefUtil.getString("overlay_banner_onoff", "on") == "on"){
                val admobId = PrefUtil.getString("overlay_banner_admob", "")

                // Util.staticBannerId is set to a fixed id before AdInflater receives the id read
                // from overlay_banner_admob, together with rlBanner and mainADLay.
                Util.staticBannerId = "ca-app-pub-0000000000000000/0000000000"
                val adInflater = AdInflater()
                adInflater.displayBanner2(this@ActivityOverlay, admobId, binding.rlBanner,binding.mainADLay)
            }else{
                binding.mainADLay.visibility = View.INVISIBLE
            }
        } else {
            binding.mainADLay.visibility = View.INVISIBLE
        }
    }
    private fun applySystemBarStyle() {
        // Picks bar styles from the night-mode bits: a transparent dark status bar at night, a
        // white light one by day, and an automatic transparent navigation bar in both cases.
        val currentNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDarkMode = (currentNightMode == Configuration.UI_MODE_NIGHT_YES)
        enableEdgeToEdge(
            statusBarStyle = if (isDarkMode) SystemBarStyle.dark(android.graphics.Color.TRANSPARENT) else SystemBarStyle.light(
                android.graphics.Color.parseColor("#FFFFFF"),
                android.graphics.Color.parseColor("#FFFFFF")
            ),
            navigationBarStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
        )
        // Pads the root by the system-bar and cutout insets on the left, top and right only; the
        // bottom stays 0 because the navigation bar is hidden below. Returning CONSUMED stops the
        // insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or  WindowInsetsCompat.Type.displayCutout())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            WindowInsetsCompat.CONSUMED
        }
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // The navigation bar is hidden and comes back only briefly when the user swipes from the
        // edge.
        insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // The tool image is matched to the same night-mode check.
        if (isDarkMode){
            binding.tool.setImageResource(R.drawable.ic_blackoverlay)
        }else{
            binding.tool.setImageResource(R.drawable.ic_whiteoverlay)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code and data are ignored, so returning from request 102 always stops the
        // poll and moves on, whether or not the permission was granted.
        if (requestCode == 102) {
            isAwaitingGrant = false
            handler.removeCallbacks(overlayCheckRunnable)
            nextLunch()
        }
    }

    override fun onDestroy() {
        // Stops the poll so it cannot run after the activity is destroyed.
        handler.removeCallbacks(overlayCheckRunnable)
        super.onDestroy()
    }

    /**
     * Goes to ActLanguage with isSplash until isopenLangAct is true. After that it goes to
     * MainActivity, passing isAdshow "yes" only when mainInter is "on"; any other value gives
     * "no". It also copies mainInterAdmob into Util.interAdmob, sets Util.staticInaterId, and
     * finishes this activity.
     */
    fun nextLunch() {
        val isLangOpenedOnce = PrefUtils.getBoolean("isopenLangAct", false)
        Util.interAdmob = PrefUtil.getString("mainInterAdmob", "")
        val mainInter = PrefUtil.getString("mainInter", "")
        Util.staticInaterId = "ca-app-pub-0000000000000000/1111111111"

        if (!isLangOpenedOnce) {
            val intent = Intent(this@ActivityOverlay, ActLanguage::class.java)
            intent.putExtra("isSplash", true)
            startActivity(intent)
        } else {
            val pushIntent = Intent(this@ActivityOverlay, MainActivity::class.java)
            if (mainInter == "on") {
                pushIntent.putExtra("isAdshow", "yes")
            } else {
                pushIntent.putExtra("isAdshow", "no")
            }
            startActivity(pushIntent)
        }
        finish()
    }
    /**
     * Same routing as nextLunch, except that NEW_TASK and CLEAR_TASK start the target in a cleared
     * task. This removes this screen, the guide, and everything else that was in the task.
     */
    fun nextLunch2() {
        val isLangOpenedOnce = PrefUtils.getBoolean("isopenLangAct", false)
        Util.interAdmob = PrefUtil.getString("mainInterAdmob", "")
        val mainInter = PrefUtil.getString("mainInter", "")
        Util.staticInaterId = "ca-app-pub-0000000000000000/1111111111"

        if (!isLangOpenedOnce) {
            val intent = Intent(this@ActivityOverlay, ActLanguage::class.java)
            intent.putExtra("isSplash", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        } else {
            val pushIntent = Intent(this@ActivityOverlay, MainActivity::class.java)
            if (mainInter == "on") {
                pushIntent.putExtra("isAdshow", "yes")
            } else {
                pushIntent.putExtra("isAdshow", "no")
            }
            pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(pushIntent)
        }
        finish()
    }
}
