/*
 * Offers three buttons: two open the compose screen through showCompose, and one opens the main
 * screen. showCompose sets a shared flag, reads two stored preferences and launches the compose
 * activity. It passes the shared text, any attachments, and an "isAdshow" extra whose value
 * depends on those preferences.
 */
package messages.chatsms.freechatmsg.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.databinding.FragmentOneBinding

class OneFragment : Fragment() {

    lateinit var binding: FragmentOneBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentOneBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both this button and the schedule button call showCompose with no text or attachments,
        // so they launch the same screen with identical extras.
        binding.btnSendMessage.setOnClickListener {
            showCompose(requireContext())
        }
        binding.btnScheduleMessage.setOnClickListener {
            showCompose(requireContext())
        }
        binding.btnArchive.setOnClickListener {
            val intent = Intent(requireContext(), MainActivity::class.java)
            // Starts MainActivity in a new task and marks it with isAdshow set to "no",
            // independent of any preference.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("isAdshow","no")
            startActivity(intent)
        }
    }
    /**
     * Only isLoadAdsPref equal to "1" together with conversationInterOnOff equal to "on" yields
     * isAdshow "yes"; every other path sends "no". All three branches set EXTRA_TEXT, which is
     * null when no text is given. They attach sharedAttachments only when it is non-null and
     * non-empty, and set NOTIFICATION to "no". For example, isLoadAdsPref "0" gives "no" without
     * reading the second preference.
     */
    fun showCompose(context: Context, sharedText: String? = null, sharedAttachments: List<Uri>? = null) {

        // Set on every call, before any branch runs and before the activity starts.
        Util.isCompose = true

        // getInstance is called on both preference classes before the static getString reads
        // below; the returned instances are not kept.
        PrefUtil.getInstance(context)
        PrefUtils.getInstance(context)
        val intent = Intent(context, ComposeActivity::class.java)

        // A missing value counts as "1", so the first branch is taken by default.
        val td = PrefUtils.getString("isLoadAdsPref", "1")
        if (td == "1")
        {
            // A missing value counts as "on".
            val conversationInterOnOff = PrefUtil.getString("conversationInterOnOff", "on")
            if (conversationInterOnOff == "on") {
                intent.putExtra(Intent.EXTRA_TEXT, sharedText)
                if (sharedAttachments != null && sharedAttachments.isNotEmpty()) {
                    // Copied into an ArrayList because putParcelableArrayListExtra takes that
                    // type.
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(sharedAttachments))
                }
                intent.putExtra("isAdshow","yes")
                intent.putExtra("NOTIFICATION","no")
                startActivity(intent)
            }
            else
            {
                intent.putExtra(Intent.EXTRA_TEXT, sharedText)
                if (sharedAttachments != null && sharedAttachments.isNotEmpty()) {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(sharedAttachments))
                }
                intent.putExtra("isAdshow","no")
                intent.putExtra("NOTIFICATION","no")
                startActivity(intent)
            }
        }
        else
        {
            intent.putExtra(Intent.EXTRA_TEXT, sharedText)
            if (sharedAttachments != null && sharedAttachments.isNotEmpty()) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(sharedAttachments))
            }
            intent.putExtra("isAdshow","no")
            intent.putExtra("NOTIFICATION","no")
            startActivity(intent)
        }
    }
}
