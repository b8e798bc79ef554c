/*
 * Lists the stored scheduled messages through a ScheduledMessagesAdapter whose row-tap, copy and
 * delete callbacks lead to this activity's showOptions, copy and delete. The options dialog reuses
 * those same copy and delete methods, and hands "send now" to SendScheduledMessage by the
 * message's id. A compose button opens a new message. Ads are set up last in onCreate.
 */
package messages.chatsms.freechatmsg.activity.scheduled

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.view.isVisible
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.ActMsgThemed
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.Navigator
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.databinding.ScheduledActivityBinding
import messages.chatsms.freechatmsg.domain.interactor.SendScheduledMessage
import messages.chatsms.freechatmsg.domain.model.ScheduledMessage
import messages.chatsms.freechatmsg.domain.repository.ScheduledMessageRepository
import javax.inject.Inject

/** The messages scheduled from the compose screen, soonest first: send one now, copy its text or delete it. */
class ActScheduled : ActMsgThemed() {

    @Inject lateinit var scheduledMessageRepo: ScheduledMessageRepository
    @Inject lateinit var sendScheduledMessage: SendScheduledMessage
    @Inject lateinit var navigator: Navigator

    lateinit var binding: ScheduledActivityBinding

    /**
     * Built at construction from method references. These are only called on clicks, which come
     * after onCreate has run.
     */
    private val adapter = ScheduledMessagesAdapter(::showOptions, ::copy, ::delete)

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ScheduledActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.scheduled_title)
        showBackButton(true)

        binding.messages.layoutManager = LinearLayoutManager(this)
        binding.messages.adapter = adapter
        adapter.emptyView = binding.empty
        adapter.updateData(scheduledMessageRepo.getScheduledMessages())
        binding.compose.setOnClickListener { navigator.showCompose(this) }
        // The entry interstitial, and the banner when its remote switch is on; a no-fill or premium hides it.
        AdInflater().displayInterstitialAd(this, "scheduleInterAdmob", "schedule_counter", Util.Companion::scheduleinter)
        // The static banner id is reset to empty before this screen's own id, read from PrefUtil,
        // is passed to displayBanner.
        Util.staticBannerId = ""
        // A missing value counts as "on", so the banner shows unless a stored switch holds another
        // value.
        binding.layBottomAds.isVisible = PrefUtil.getString("sheduleBannerOnOff", "on") == "on"
        if (binding.layBottomAds.isVisible) AdInflater().displayBanner(this, PrefUtil.getString("sheduleBannerAdmob", ""), binding.rlBanner, binding.layBottomAds)
    }

    private fun showOptions(message: ScheduledMessage) {
        AlertDialog.Builder(this)
            .setTitle(R.string.scheduled_options_title)
            .setItems(R.array.scheduled_options) { _, which ->
                when (which) {
                    // which is the item's index in R.array.scheduled_options, so that array must
                    // stay in the order send now, copy, delete.
                    0 -> sendScheduledMessage.execute(message.id)
                    1 -> copy(message)
                    2 -> delete(message)
                }
            }
            .show()
    }

    private fun copy(message: ScheduledMessage) {
        // The clip is plain text labelled "SMS" and holds only the body, without recipients or
        // attachments.
        getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("SMS", message.body))
        Toast.makeText(this, R.string.toast_copied, Toast.LENGTH_SHORT).show()
    }

    private fun delete(message: ScheduledMessage) = scheduledMessageRepo.deleteScheduledMessage(message.id)
}
