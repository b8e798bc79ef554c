/*
 * Shows the after-call screen. onCreate sets up, once, the four-page pager, its tab buttons, the
 * chat shortcuts and the optional native ad. show() fills in the caller's details from the intent
 * extras. Because show() runs from both onCreate and onNewIntent, a new call reuses the open
 * screen and only its details change. The number read in show() is kept in a field that the chat
 * buttons read when tapped.
 */
package messages.chatsms.freechatmsg.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.ShowFloting
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.databinding.ActivityCallEndDetailSecondBinding

/**
 * The after-call screen CallReceiver opens: who called, the call type, when and how long, and the
 * after-call pages (quick actions, replies, shortcuts, reminders) under tabs btn1..btn4.
 * Extras: "mobile_number", "start_time" and "end_time" (epoch millis as text), "call_type".
 */
class ActivityCE : AppCompatActivity() {

    lateinit var binding: ActivityCallEndDetailSecondBinding
    var number = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallEndDetailSecondBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PrefUtil.getInstance(this)
        PrefUtils.getInstance(this)
        Util.logEndScreen(FirebaseAnalytics.getInstance(this))

        // Pages are created on demand and only the visible one is resumed; the page order here
        // must match the order of the tab buttons below.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 4
            override fun getItem(position: Int): Fragment =
                when (position) { 0 -> OneFragment(); 1 -> TwoFragment(); 2 -> ThreeFragment(); else -> FourthFragment() }
        }
        val tabs = listOf(binding.btn1, binding.btn2, binding.btn3, binding.btn4)
        val marks = listOf(binding.view1, binding.view2, binding.view3, binding.view4)
        // Tab i selects page i, so tabs, marks and pages share list positions.
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { binding.viewPager.currentItem = i } }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Only the mark under the selected page shows; the others are INVISIBLE, so the
                // tab row keeps its layout.
                marks.forEachIndexed { i, mark -> mark.isInvisible = i != position }
            }
        })

        binding.btnWp.setOnClickListener { openChat("com.whatsapp", "https://wa.me/" + number.filter { it.isDigit() }, R.string.something_went_wrong) }
        binding.btnWpb.setOnClickListener { openChat("com.whatsapp.w4b", "https://wa.me/" + number.filter { it.isDigit() }, R.string.something_went_wrong) }
        binding.btntelegram.setOnClickListener { openChat("org.telegram.messenger", "tg://resolve?phone=" + number.filter { it.isDigit() }, R.string.telegram_not_installed) }
        binding.imgAppIntent.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java).putExtra("isAdshow", "no"))
            finish()
        }

        // The ad shows only while the stored switch is "on", which is also the value used when
        // nothing is stored; otherwise its container is removed.
        if (PrefUtil.getString("callDetailServiceNativeOnOff", "on") == "on") {
            AdInflater().showAdmobNativeSmall(this, binding.rlNative, PrefUtil.getString("callDetailServiceNativeAdmob", ""), binding.mainADLay)
        } else {
            binding.mainADLay.visibility = View.GONE
        }
        show(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the activity's intent keeps getIntent() in step with the details now shown.
        setIntent(intent)
        show(intent)
    }

    private fun show(intent: Intent) {
        number = intent.getStringExtra("mobile_number").orEmpty()
        // A missing or non-numeric start time becomes 0.
        val start = intent.getStringExtra("start_time")?.toLongOrNull() ?: 0L
        // A missing or unreadable end time falls back to the start, which makes the duration zero.
        val end = intent.getStringExtra("end_time")?.toLongOrNull() ?: start

        // Falls back from the contact name to the raw number, and to the private-number text when
        // no number was passed.
        binding.txtCallerName.text = ShowFloting.getContactNameFromNumber(this, number)
            ?: number.ifEmpty { getString(R.string.private_number) }
        ShowFloting.getContactPhoto(number, this)?.let { binding.callerAvatar.setImageBitmap(it) }
        // Any other or missing call_type shows the outgoing label, not only a real outgoing call.
        binding.txtCallType.text = getString(when (intent.getStringExtra("call_type")) {
            "Missed Call" -> R.string.missed_call
            "Incoming Call" -> R.string.incoming_call
            else -> R.string.outgoing_call
        })
        binding.txtTime.text = DateFormat.getTimeFormat(this).format(Date(start))
        // The gap is clamped, then turned from milliseconds into seconds: start 1000 and end
        // 126000 give 125 seconds. An end before the start shows zero.
        binding.txtDuration.text = DateUtils.formatElapsedTime(maxOf(end - start, 0L) / 1000)
    }

    private fun openChat(pkg: String, link: String, missing: Int) {
        try {
            // setPackage limits the view intent to that one app, so when it is not installed the
            // start throws and the toast is shown instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(pkg))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, missing, Toast.LENGTH_SHORT).show()
        }
    }
}
