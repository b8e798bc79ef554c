/*
 * Hosts the blocking screens in a Conductor router. BlockingController is the root and pushes the
 * blocked-conversations and blocked-numbers controllers onto it. Back goes to the router first,
 * and the activity closes only when the router has nothing left to pop.
 */
package messages.chatsms.freechatmsg.activity.blocking

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.activity.baseactivity.ActMsgThemed
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.databinding.ContainerActivityBinding

/** Blocking: hosts BlockingController, which opens the blocked conversations and the blocked numbers. */
class ActBlocking : ActMsgThemed() {

    lateinit var binding: ContainerActivityBinding
    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, as dagger-android requires.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Shows the entry interstitial, keyed by its remote id and counter names.
        AdInflater().displayInterstitialAd(this, "blockInterAdmob", "block_counter", Util.Companion::blockinter)
        binding = ContainerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // NEVER keeps the root from being popped, so back on the root returns false and the
        // activity finishes.
        router = Conductor.attachRouter(this, binding.container, savedInstanceState)
            .setPopRootControllerMode(Router.PopRootControllerMode.NEVER)
        // After recreation the router restores its stack from savedInstanceState, so the root is
        // set only the first time.
        if (!router.hasRootController()) router.setRoot(RouterTransaction.with(BlockingController()))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!router.handleBack()) finish()
            }
        })
    }
}
