package messages.chatsms.freechatmsg.activity.settings

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.ActMsgThemed
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.databinding.ContainerActivityBinding

/** Hosts the settings controllers, SettingsController at the root. */
class ActSettings : ActMsgThemed() {

    companion object {
        /** True while the swipe actions screen is shown over the settings. */
        var swipe = false

        /** True while the auto-delete choice is open. */
        var deleteOld = false
    }

    private lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        AdInflater().displayInterstitialAd(this, "settingInterAdmob", "setting_counter", Util.Companion::settinginter)
        setContentView(R.layout.container_activity)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val binding = ContainerActivityBinding.bind(findViewById(R.id.main))
        router = Conductor.attachRouter(this, binding.container, savedInstanceState)
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(SettingsController()))
        }
        // Back leaves a screen pushed over the settings (swipe actions) for them; from the
        // settings it closes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (router.backstack.lastOrNull()?.controller is SettingsController) {
                    finish()
                } else {
                    swipe = false
                    router.handleBack()
                }
            }
        })
    }
}
