/*
 * Shows a list of canned replies and a free-text field. Tapping a reply shares its text through a
 * chooser and then rebuilds the list. Typing reveals a send button that opens an SMS app with the
 * typed text as the body. showReplies must run before chooseSMS, since chooseSMS indexes the list
 * that showReplies fills.
 */
package messages.chatsms.freechatmsg.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import messages.chatsms.freechatmsg.databinding.FragmentTwoBinding

class TwoFragment : Fragment() {

    lateinit var binding: FragmentTwoBinding
    /**
     * Replaced on every showReplies call.
     */
    var adapter: AdapterResponceSend? = null
    /**
     * Holds exactly the four strings set in showReplies, so positions 0 to 3 are valid.
     */
    var replies = arrayListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentTwoBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showReplies()
        // Visibility follows the text on each change: empty text hides the button and any
        // character shows it. Before the first edit, the state is whatever the layout sets.
        binding.edtMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    binding.btnSend.visibility = View.GONE
                } else {
                    binding.btnSend.visibility = View.VISIBLE
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding.btnSend.setOnClickListener {
            val smsIntent = Intent(Intent.ACTION_SENDTO)
            // The recipient part is empty, so the SMS app opens without a number and the user
            // picks one. sms_body prefills the typed text.
            smsIntent.data = Uri.fromParts("smsto", "", null)
            smsIntent.putExtra("sms_body", binding.edtMsg.text.toString())
            // A failure to start the activity is printed, and the click has no other effect.
            try {
                startActivity(smsIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun showReplies() {
        // A new list is assigned rather than clearing the old one, so the old list object is left
        // unchanged.
        replies = arrayListOf()
        replies.add("Can't talk right now.")
        replies.add("I'll call you later.")
        replies.add("I'm on my way")
        replies.add("Can't talk now. Call me later.")

        adapter = AdapterResponceSend(requireContext(), replies, object : OnClickLan {
            override fun onClick(position: Int, name: String) {
                chooseSMS(position)
                // chooseSMS reads replies before this call replaces the list and adapter.
                showReplies()
            }
        })
        // The layout manager and adapter are set again on every call, replacing the previous ones.
        binding.rvData.layoutManager = LinearLayoutManager(requireContext())
        binding.rvData.adapter = adapter
    }

    fun chooseSMS(position: Int) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            // Throws IndexOutOfBoundsException if position is outside 0..3.
            putExtra(Intent.EXTRA_TEXT, replies[position])
        }
        val shareIntent = Intent.createChooser(sendIntent, "Choose an app to send the message")
        // Started through the context rather than the fragment; the chooser lets the user pick the
        // receiving app.
        requireContext().startActivity(shareIntent)
    }

}
