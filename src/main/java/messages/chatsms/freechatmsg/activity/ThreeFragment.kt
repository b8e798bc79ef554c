/*
 * Wires five buttons to outside actions: viewing the call log, opening a stored web address,
 * sharing plain text, creating a calendar event and writing a support email. Each handler runs
 * only while the fragment has a context. The first two catch any exception from startActivity. The
 * last three check resolveActivity first and show a toast when no app can handle the intent.
 */
package messages.chatsms.freechatmsg.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.util.Date
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.databinding.FragmentThreeBinding

class ThreeFragment : Fragment() {

    lateinit var binding: FragmentThreeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentThreeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnEdit.setOnClickListener {
            context?.let {
                try {
                    // An ACTION_VIEW on the call-log content URI. If nothing handles it, the
                    // exception is printed and the click has no visible effect.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("content://call_log/calls"))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        binding.btnWeb.setOnClickListener {
            context?.let {
                try {
                    // The address comes from PrefUtil under "webUrl", with a fixed default when
                    // unset. A value no app can open fails inside the try and is only printed.
                    val newUrl = PrefUtil.getString("webUrl", "https://www.google.com")
                    val openURL = Intent(Intent.ACTION_VIEW)
                    openURL.data = Uri.parse(newUrl)
                    startActivity(openURL)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        binding.btnMsg.setOnClickListener {
            context?.let {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    // The text is empty, so the chosen app opens with no prefilled message.
                    putExtra(Intent.EXTRA_TEXT, "")
                }
                val shareIntent = Intent.createChooser(sendIntent, "Choose an app to send the message")
                // The check is made on the inner send intent, not on the chooser. The toast
                // therefore appears only when no app accepts plain-text sends.
                if (sendIntent.resolveActivity(it.packageManager) != null) {
                    startActivity(shareIntent)
                } else {
                    Toast.makeText(it, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.btnCal.setOnClickListener {
            context?.let {
                val cal = Intent(Intent.ACTION_EDIT).apply {
                    // This MIME type with ACTION_EDIT asks a calendar app to open a new-event
                    // editor prefilled with the times and title below.
                    type = "vnd.android.cursor.item/event"
                    // Begin and end come from two separate Date() calls, so the event lasts one
                    // hour plus the few milliseconds between the calls. For a start of 1,000,000
                    // ms, the end is about 4,600,000 ms.
                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Date().time)
                    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, Date().time + DateUtils.HOUR_IN_MILLIS)
                    putExtra(CalendarContract.Events.TITLE, "New Event")
                }
                if (cal.resolveActivity(it.packageManager) != null) {
                    startActivity(cal)
                } else {
                    Toast.makeText(it, getString(R.string.no_calendar_app), Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.btnMail.setOnClickListener {
            context?.let {
                val email = Intent(Intent.ACTION_SENDTO).apply {
                    // A bare mailto: URI with ACTION_SENDTO limits the match to email apps. The
                    // recipient, subject and body come from the extras.
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "Support & Feedback on your Experience")
                    putExtra(Intent.EXTRA_TEXT, "Messages\nhttps://play.google.com/store/apps/details?id=messages.chatsms.freechatmsg")
                }
                if (email.resolveActivity(it.packageManager) != null) {
                    startActivity(email)
                } else {
                    Toast.makeText(it, getString(R.string.no_email_app), Toast.LENGTH_SHORT).show()
                }
            }
        }

    }



}
