/*
 * Renders each Conversation from MsgRealmAdapter as a list row with title, date, snippet, avatars
 * and unread and pinned marks, and turns taps and long presses into selection changes or opening
 * the conversation. For conversations whose snippet came from the user, it asks the sent-SMS
 * provider on an IO coroutine whether sending failed, stores the answer per conversation id in
 * deliveryStatusCache, and paints failed rows red. That cache is emptied whenever the whole data
 * set changes. Snippets containing an OTP keyword get a copy button holding the first 4 to 6 digit
 * number, and adapterScope is cancelled when the adapter leaves its RecyclerView.
 */
package messages.chatsms.freechatmsg.activity.conversations

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.provider.Telephony
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgRealmAdapter
import messages.chatsms.freechatmsg.activity.baseactivity.MsgViewHolder
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.activity.widget.GroupAvatarView
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.Navigator
import messages.chatsms.freechatmsg.common.util.Colors
import messages.chatsms.freechatmsg.common.util.FormateDate
import messages.chatsms.freechatmsg.data.util.PhoneNumberUtils
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.domain.model.Conversation

/**
 * Row contents come from the base class's getItem, and selection state comes from its selection,
 * toggleSelection and isSelected. The injected context supplies strings, toasts, the READ_SMS
 * permission check and the content resolver.
 */
@SuppressLint("MissingPermission", "ClickableViewAccessibility")
class ConversationsAdapter @Inject constructor(
    val colors: Colors,
    val context: Context,
    val formateDate: FormateDate,
    val navigator: Navigator,
    val phoneNumberUtils: PhoneNumberUtils
) : MsgRealmAdapter<Conversation>() {
    /**
     * Keywords are matched case-insensitively as substrings of the snippet. A match only decides
     * whether extractOTP runs and whether the copy button can appear.
     */
    val otpKeywords = listOf("Otp", "One-Time Password", "verification code", "One Time Password")
    /**
     * SupervisorJob keeps one failed status lookup from cancelling the other lookups. Main is only
     * the default dispatcher, and each lookup switches to IO itself.
     */
    val adapterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        // Stable ids work together with getItemId, which returns the conversation id.
        setHasStableIds(true)
        registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Only a whole-data onChanged empties the cache. Range notifications keep cached
                // statuses, so a conversation is queried again only after a full refresh.
                deliveryStatusCache.clear()
            }
        })
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels pending delivery-status lookups so they stop updating row views after
        // detachment.
        adapterScope.cancel()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.conversation_list_item, parent, false)
        val checkView: ImageView = view.findViewById(R.id.btnCheck)
        val avatarsView: GroupAvatarView = view.findViewById(R.id.avatars)

        val holder = MsgViewHolder(view)
        view.setOnClickListener {
            // The position is read when the click happens, not captured at creation, because the
            // holder is reused for different rows. A null item ends the handler.
            val conversation = getItem(holder.adapterPosition) ?: return@setOnClickListener
            // The boolean from toggleSelection decides between two paths. When it is true, only
            // the selection visuals change, and the check icon or avatar is picked from whether
            // selection now holds this id.
            val selected = toggleSelection(conversation.id, false)
            if (selected) {
                if (selection.contains(conversation.id)) {
                    checkView.visibility = View.VISIBLE
                    avatarsView.visibility = View.INVISIBLE
                } else {
                    checkView.visibility = View.GONE
                    avatarsView.visibility = View.VISIBLE
                }
                view.isActivated = isSelected(conversation.id, view)
            } else {
                // When toggleSelection returns false, Util.isPro being true only shows a toast.
                // Otherwise the id is stored in Util.receiptId before the navigator opens the
                // conversation.
                if(Util.isPro) {
                    Toast.makeText(context, context.resources.getString(R.string.sync_running_message), Toast.LENGTH_SHORT).show()
                } else {
                    Util.receiptId = conversation.id
                    navigator.showConversation(conversation.id)
                }
            }
        }

        view.setOnLongClickListener {
            // Always returns true, so the long press is consumed and no click follows. Selection
            // changes only while MainActivity.selectionshow is set.
            val conversation = getItem(holder.adapterPosition) ?: return@setOnLongClickListener true
            holder.itemView.apply {
                if (MainActivity.selectionshow) {
                    toggleSelection(conversation.id)
                    val selected = isSelected(conversation.id, view)

                    if (selected) {
                        checkView.visibility = View.VISIBLE
                        avatarsView.visibility = View.INVISIBLE
                    } else {
                        checkView.visibility = View.GONE
                        avatarsView.visibility = View.VISIBLE
                    }
                    view.isActivated = selected
                }
            }
            true
        }

        return holder
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        // A recycled view may still hold a shifted or faded state from earlier use, so it is
        // restored before the row is filled.
        holder.itemView.translationX = 0f
        holder.itemView.alpha = 1f
        val conversation = getItem(position) ?: return
        val view = holder.containerView

        val mainlay = view.findViewById<ConstraintLayout>(R.id.mainlay)
        // A null snippet becomes the literal text "null", which is then shown and searched for OTP
        // keywords and digits.
        val snippet = conversation.snippet ?: "null"
        val titleView: MsgAllTextView = view.findViewById(R.id.title)
        val dateView: MsgAllTextView = view.findViewById(R.id.date)
        val snippetView: MsgAllTextView = view.findViewById(R.id.snippet)
        val avatarsView: GroupAvatarView = view.findViewById(R.id.avatars)
        val copyBtn: LinearLayout = view.findViewById(R.id.btnCopy)
        val txtOTP : TextView = view.findViewById(R.id.txtOTP)
        val unreadView: ImageView = view.findViewById(R.id.unread)
        val pinnedView: ImageView = view.findViewById(R.id.pinned)
        val checkView: ImageView = view.findViewById(R.id.btnCheck)

        val recipient = conversation.recipients.firstOrNull()
        // The tint colour comes from the first recipient. With no recipients, null is passed to
        // colors.theme.
        val theme = colors.theme(recipient)

        // Both branches set every typeface, text colour and unread visibility, because a recycled
        // view keeps the previous row's values.
        if (conversation.unread) {
            titleView.setTypeface(null, Typeface.BOLD)
            snippetView.setTypeface(null, Typeface.BOLD)
            dateView.setTypeface(null, Typeface.BOLD)
            snippetView.setTextColor(Color.parseColor("#FF212121"))
            dateView.setTextColor(Color.parseColor("#FF212121"))
            unreadView.visibility = View.VISIBLE
        } else {
            titleView.setTypeface(null, Typeface.NORMAL)
            snippetView.setTypeface(null, Typeface.NORMAL)
            dateView.setTypeface(null, Typeface.NORMAL)
            snippetView.setTextColor(Color.parseColor("#929292"))
            dateView.setTextColor(Color.parseColor("#929292"))
            unreadView.visibility = View.GONE
        }

        val selected = selection.contains(conversation.id)
        // The background's activated state comes from isSelected, while the check icon further
        // down uses selection.contains.
        holder.containerView.isActivated = isSelected(conversation.id, holder.itemView)

        avatarsView.setRecipients(conversation.recipients)
        titleView.isCollapseEnabled = conversation.recipients.count() > 1
        val title = SpannableStringBuilder()
        title.append(conversation.title)

        if (conversation.draft.isNotEmpty()) {
            // start is taken before appending, so the span covers only the space and the draft
            // label. For example, a 5-character title colours from index 5 to the new end.
            var start = title.length
            title.append(" " + context.getString(R.string.main_draft))
            title.setSpan(ForegroundColorSpan(theme.theme), start, title.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        titleView.text = SpannedString(title)

        // A date of zero or less (a draft-only conversation) skips formatting, and the row shows no date.
        val date = conversation.date.takeIf { it > 0 }?.let(formateDate::getConversationTimestamp)
        dateView.text = date ?: ""

        // A draft takes precedence over the last message. The user's own messages go through the
        // main_sender_you string, and the delivery check below may still replace this text.
        snippetView.text = when {
            conversation.draft.isNotEmpty() -> conversation.draft
            conversation.me -> context.getString(R.string.main_sender_you, snippet)
            else -> snippet
        }
        // The check icon can only show while some selection exists and this row is in it.
        // Otherwise the avatar is shown.
        if (selection.any()) {
            if (selected) {
                checkView.visibility = View.VISIBLE
                avatarsView.visibility = View.INVISIBLE
            } else {
                checkView.visibility = View.GONE
                avatarsView.visibility = View.VISIBLE
            }
        } else {
            checkView.visibility = View.GONE
            avatarsView.visibility = View.VISIBLE
        }

        // Show message delivery status only for messages sent by the user
        if (conversation.me && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            val conversationId = conversation.id

            // A cached true leaves the row as bound, and a cached false repaints it at once. No
            // entry starts a background lookup.
            when(deliveryStatusCache[conversationId]) {
                true -> {}
                false -> {
                    snippetView.text = context.getString(R.string.failed, snippet)
                    snippetView.setTextColor(Color.RED)
                }
                else -> {
                    // The result is cached for every outcome, but only a failure repaints. Back on
                    // Main, the holder may since have been rebound to another row, so it paints
                    // only if its current position still shows the same conversation id.
                    adapterScope.launch(Dispatchers.IO) {
                        val sent = fetchDeliveryStatus(conversationId)
                        deliveryStatusCache[conversationId] = sent
                        if (!sent) {
                            withContext(Dispatchers.Main) {
                                val position = holder.adapterPosition
                                if (position != RecyclerView.NO_POSITION) {
                                    val currentConversation = getItem(position)
                                    if (currentConversation?.id == conversationId) {
                                        snippetView.text = context.getString(R.string.failed, snippet)
                                        snippetView.setTextColor(Color.RED)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Restored on every bind, because the branch below may have hidden a recycled row.
        mainlay.visibility = View.VISIBLE
        if (otpKeywords.any { snippet.contains(it, ignoreCase = true) }) {
            val otp = extractOTP(snippet)
            // A keyword with a matching number shows the copy button and puts the number in
            // txtOTP.
            if(otp != null && otp.isNotEmpty()){
                copyBtn.visibility = View.VISIBLE
                txtOTP.text = otp
            } else {
                copyBtn.visibility = View.GONE
                // With MainActivity.isOTP set, a snippet that has a keyword but no 4 to 6 digit
                // number hides the whole row content.
                if(MainActivity.isOTP)
                {
                    mainlay.visibility = View.GONE
                }
            }
        } else {
            copyBtn.visibility = View.GONE
        }

        pinnedView.isVisible = conversation.pinned

        Utill.setTint(unreadView, theme.theme)
        // The listener is replaced on each bind, so it extracts from this bind's snippet. It shows
        // a toast in both the found and not-found cases.
        copyBtn.setOnClickListener {
            val otp = extractOTP(snippet)
            if (otp != null) {
                copyToClipboard(context, otp)
                Toast.makeText(context, context.getString(R.string.otp_copied, otp), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, context.getString(R.string.no_otp_found), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A concurrent map is used because IO coroutines write entries while the main thread reads and
     * clears them.
     */
    val deliveryStatusCache = ConcurrentHashMap<Long, Boolean>()
    /**
     * Runs the same provider query as fetchDeliveryStatus on the calling thread, but returns a
     * cached value when one exists and stores a fresh one. An exception returns true without
     * caching.
     */
    fun getCheck(conversationId: Long): Boolean {
        return deliveryStatusCache[conversationId] ?: try {
            val projection = arrayOf(Telephony.Sms._ID, Telephony.Sms.STATUS)
            val selection = "${Telephony.Sms.THREAD_ID} = ?"
            val selectionArgs = arrayOf(conversationId.toString())
            val result = context.contentResolver.query(Telephony.Sms.Sent.CONTENT_URI, projection, selection, selectionArgs, null)?.use {
                !(it.moveToFirst() && it.getInt(it.getColumnIndexOrThrow(Telephony.Sms.STATUS)) == Telephony.Sms.STATUS_FAILED)
            } ?: true
            deliveryStatusCache[conversationId] = result
            result
        } catch (_: Exception) { true }
    }

    /**
     * Queries the sent box for this thread id with no sort order and inspects only the first row
     * the provider returns. That row's STATUS equal to STATUS_FAILED gives false. No rows, a null
     * cursor or any exception give true.
     */
    fun fetchDeliveryStatus(conversationId: Long): Boolean = try {
        val projection = arrayOf(Telephony.Sms._ID, Telephony.Sms.STATUS)
        val selection = "${Telephony.Sms.THREAD_ID} = ?"
        val selectionArgs = arrayOf(conversationId.toString())
        context.contentResolver.query(Telephony.Sms.Sent.CONTENT_URI, projection, selection, selectionArgs, null)?.use {
            !(it.moveToFirst() && it.getInt(it.getColumnIndexOrThrow(Telephony.Sms.STATUS)) == Telephony.Sms.STATUS_FAILED)
        } ?: true
    } catch (_: Exception) { true }

    fun extractOTP(message: String): String? {
        // The number must be 4 to 6 digits with word boundaries on both sides. "Use 5821 to sign
        // in" gives "5821", while "1234567" gives null because no boundary falls after six of its
        // digits.
        val otpPattern = "\\b\\d{4,6}\\b".toRegex()
        return otpPattern.find(message)?.value
    }

    fun copyToClipboard(context: Context, otp: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the current primary clip with plain text labelled "OTP".
        val clip = ClipData.newPlainText("OTP", otp)
        clipboard.setPrimaryClip(clip)
    }

    override fun getItemId(position: Int): Long {
        // Rows without an item report NO_ID, and all other rows use the conversation id that
        // setHasStableIds relies on.
        return getItem(position)?.id ?: RecyclerView.NO_ID
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same view type, matching the single layout inflated in
        // onCreateViewHolder.
        return 0
    }
}
