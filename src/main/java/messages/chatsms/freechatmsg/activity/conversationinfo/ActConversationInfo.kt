/*
 * Attaches a Conductor router to the container and puts a ConversationInfoController for the
 * thread id at its root. Back presses go to the router first.
 */
package messages.chatsms.freechatmsg.activity.conversationinfo

import android.os.Bundle
import android.view.ViewGroup
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.ActMsgThemed
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ads.Util

/** Hosts the conversation info screen of the thread the "threadId" extra names. */
class ActConversationInfo : ActMsgThemed() {

    private lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The ad call comes before setContentView; its keys are passed as they stand.
        AdInflater().displayInterstitialAd(this, "conversationInfoInterAdmob", "conversationinfo_counter", Util.Companion::conversationinfointer)
        setContentView(R.layout.container_activity)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // A missing extra gives 0, which is still passed to the stream and to the controller.
        val threadId = intent.getLongExtra("threadId", 0L)
        this.threadId.onNext(threadId)
        router = Conductor.attachRouter(this, findViewById<ViewGroup>(R.id.container), savedInstanceState)
            .setPopRootControllerMode(Router.PopRootControllerMode.NEVER)
        // After a recreation the router restores its controllers from savedInstanceState, so a new
        // root is set only on the first start.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(ConversationInfoController(threadId)))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With NEVER the router keeps its root, so back on the info screen falls through to the
        // activity and closes it.
        if (!router.handleBack()) super.onBackPressed()
    }
}
