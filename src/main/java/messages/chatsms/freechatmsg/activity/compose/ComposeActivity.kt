/*
 * Runs the conversation screen. onCreate wires the message list, the input with its part counter,
 * the attach panel, scheduling, the SIM chip and the ads, then reads the intent. A thread id or an
 * sms address opens that thread through openThread; otherwise the contacts picker's result does.
 * openThread sets conversationId and addresses, which send, the draft saving in onPause and the
 * menu all depend on. Attachments collect in one list from shared files and from gallery, camera
 * and contact picks.
 */
package messages.chatsms.freechatmsg.activity.compose

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.MediaStore
import android.provider.Telephony
import android.telephony.SmsMessage
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.location.LocationManagerCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import dagger.android.AndroidInjection
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.ActMsgThemed
import messages.chatsms.freechatmsg.activity.compose.data.SubscriptionManagerCompat
import messages.chatsms.freechatmsg.activity.contacts.ActContacts
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.activity.main.PrivateLock
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.api.GeminiContent
import messages.chatsms.freechatmsg.api.GeminiPart
import messages.chatsms.freechatmsg.api.GeminiRequest
import messages.chatsms.freechatmsg.api.RetrofitClient
import messages.chatsms.freechatmsg.common.Navigator
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.data.util.tryOrNull
import messages.chatsms.freechatmsg.databinding.ComposeActivityBinding
import messages.chatsms.freechatmsg.util.ActiveSubscriptionObservable
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * The conversation screen: a thread's messages ("threadId"), or a new message whose recipients come from the
 * contacts picker. Sends SMS through [MessageSender] (files, a group or, with "longAsMms", a long text as one MMS),
 * keeps the unsent text as the thread's draft, takes shared text and files (EXTRA_TEXT, EXTRA_STREAM), adds files
 * from the attach panel, marks a searched text ("query") and asks the Gemini API for reply texts to the last
 * received message.
 */
class ComposeActivity : ActMsgThemed() {

    /**
     * Request codes that tell apart the results of startActivityForResult and of permission
     * requests; each must differ from the others.
     */
    companion object {
        const val REQUEST_CONTACTS = 10101
        const val REQUEST_GALLERY = 10102
        const val REQUEST_CAMERA = 10103
        const val REQUEST_CONTACT_CARD = 10104
        const val REQUEST_LOCATION = 10105
        /**
         * The model name used when the "current_ai_model" preference is blank or missing.
         */
        const val DEFAULT_AI_MODEL = "gemini-2.0-flash"
    }

    @Inject lateinit var messagesAdapter: MessagesAdapter
    @Inject lateinit var messageSender: MessageSender
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var scheduleRow: ScheduleRow

    lateinit var binding: ComposeActivityBinding

    /** The open thread, 0 while a new message has no recipient yet. */
    var conversationId = 0L
        private set
    /**
     * Recipients of the open thread. Empty until a thread is open, which send treats as having no
     * recipient.
     */
    var addresses: List<String> = emptyList()
        private set
    /**
     * Files to send; showAttachments shows them, and the list is emptied after each send.
     */
    private val attachments = ArrayList<Uri>()
    /**
     * Where takePhoto asked the camera to write; the camera result is read from here.
     */
    private var photo: Uri? = null
    /**
     * A tapped AI reply replaces the whole input text.
     */
    private val aiAdapter = AiRepliesAdapter { text -> binding.message.setText(text) }
    /**
     * True only for an intent whose "NOTIFICATION" extra is "YES".
     */
    private val fromNotification get() = intent.getStringExtra("NOTIFICATION") == "YES"
    /** Set by a send: the list goes to the row the send adds. */
    private var followSend = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ComposeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        showBackButton(true)

        // stackFromEnd keeps a short thread at the bottom, next to the input.
        binding.messageList.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.messageList.adapter = messagesAdapter
        // a new row shows when it is the one just sent or the list was at its end
        messagesAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // The item count at the last change, used to tell a grown list from a plain redraw.
            var count = 0
            override fun onChanged() {
                val grew = messagesAdapter.itemCount > count
                count = messagesAdapter.itemCount
                // For example, going from 5 to 6 items scrolls to row 5 after a send, or when the
                // list was already at its end. A shrink or a redraw only updates count.
                if (grew && (followSend || !binding.messageList.canScrollVertically(1))) binding.messageList.scrollToPosition(count - 1)
                // Cleared only once the sent row has appeared, so a redraw before that does not
                // lose the scroll.
                if (grew) followSend = false
            }
        })
        binding.messagesEmpty.setText(R.string.compose_messages_empty)
        binding.rvData.layoutManager = LinearLayoutManager(this)
        binding.rvData.adapter = aiAdapter
        binding.attachments.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.message.setHint(R.string.compose_hint)
        binding.message.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit recomputes the part counter.
            override fun afterTextChanged(s: Editable?) = showCounter(s?.toString().orEmpty())
        })
        binding.send.setOnClickListener { send() }
        bindAttachPanel()
        binding.txtGenerate.setOnClickListener { generateAiReplies() }
        binding.aiLoader.isVisible = false
        binding.cardAi.isVisible = false
        binding.scheduledGroup.isVisible = false
        // scheduleRow works on this binding; send asks it before sending anything.
        scheduleRow.bind(this, binding)
        ActiveSubscriptionObservable(SubscriptionManagerCompat(this))
            .autoDisposable(scope())
            .subscribe { subscriptions -> binding.sim.isVisible = subscriptions.size > 1 }
        loadAds()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // opened from a notification, the inbox is not below this screen
                if (fromNotification) startActivity(Intent(this@ComposeActivity, MainActivity::class.java))
                finish()
            }
        })

        // Shared text goes in first. An "sms_body" extra or a body= in the address, read below,
        // replaces it; for example, body=Hi%20there gives "Hi there".
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { binding.message.setText(it) }
        // A list of files is read first; a single EXTRA_STREAM is read only when no list is
        // present.
        @Suppress("DEPRECATION")
        intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let { attachments.addAll(it) }
            ?: intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { attachments.add(it) }
        showAttachments()

        // an smsto: intent's "sms_body", or the body of an sms:NUMBERS?body=TEXT address
        (intent.getStringExtra("sms_body") ?: intent.data?.encodedQuery?.split('&')?.find { it.startsWith("body=") }
            ?.let { Uri.decode(it.substringAfter('=')) })?.let { binding.message.setText(it) }
        // "threadId", or the recipients of an sms:/smsto: intent (SENDTO)
        val threadId = intent.getLongExtra("threadId", 0L).takeIf { it != 0L }
            ?: intent.getStringExtra("threadId")?.toLongOrNull()
            ?: intent.data?.takeIf { it.scheme == "sms" || it.scheme == "smsto" }?.schemeSpecificPart
                ?.substringBefore('?')?.split(',', ';')?.map { it.trim() }?.filter { it.isNotEmpty() }
                ?.takeIf { it.isNotEmpty() }?.let { Telephony.Threads.getOrCreateThreadId(this, it.toSet()) }
            ?: 0L
        // A missing or 0 long extra falls through to the string extra, then to the address. For
        // example, sms:123,456?body=Hi gives the set {123, 456}, whose thread getOrCreateThreadId
        // finds or creates.
        if (threadId != 0L) {
            // A thread opened as private shows the PIN pad over this screen.
            if (intent.getStringExtra("PRIVATE") == "YES") askPin()
            // Removes the notification posted under this thread's id, cut to an Int.
            NotificationManagerCompat.from(this).cancel(threadId.toInt())
            openThread(threadId)
        } else {
            setTitle(R.string.new_message)
            // Only on a fresh start, so a recreated screen does not open the picker again.
            if (savedInstanceState == null) pickContacts()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.compose, menu)
        // Info needs a thread; openThread calls invalidateOptionsMenu, so this runs again once a
        // thread is open.
        menu?.findItem(R.id.info)?.isVisible = conversationId != 0L
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.info) return super.onOptionsItemSelected(item)
        // Navigator opens the info screen for the open thread.
        navigator.showConversationInfo(conversationId)
        return true
    }

    override fun onResume() {
        super.onResume()
        Utill.activityContaxt = this // Navigator starts conversation info from the activity in front
    }

    override fun onPause() {
        // The unsent text becomes the thread's draft; a new message with no thread keeps none.
        if (conversationId != 0L) messageSender.saveDraft(conversationId, binding.message.text.toString())
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every other request code is treated as an attachment result.
        if (requestCode != REQUEST_CONTACTS) return onAttachmentResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val chips = data?.getSerializableExtra(ActContacts.CHIPS_KEY) as? HashMap<String, String> ?: return
        if (chips.isEmpty()) return
        openThread(Telephony.Threads.getOrCreateThreadId(this, chips.keys))
    }

    /**
     * Current recipients go in as chips with empty values, so the picker starts from them.
     */
    private fun pickContacts() {
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, ActContacts::class.java)
            .putExtra(ActContacts.CHIPS_KEY, HashMap(addresses.associateWith { "" })), REQUEST_CONTACTS)
    }

    private fun openThread(threadId: Long) {
        // Set first, so draft saving, send and the info menu all use the new thread.
        conversationId = threadId
        // Also emits the id on threadId.
        this.threadId.onNext(threadId)
        val conversation = conversationRepo.getConversation(threadId)
        if (conversation != null) {
            addresses = conversation.recipients.map { it.address }
            setTitle(conversation.title)
            // A stored draft fills the input only when the input is empty, so text from the intent
            // wins.
            if (binding.message.text.isNullOrEmpty() && conversation.draft.isNotEmpty()) {
                binding.message.setText(conversation.draft)
            }
        } else {
            // A thread not yet in the app's store takes its addresses from the system store, or
            // gets none when that lookup fails.
            addresses = tryOrNull { threadAddresses(threadId) }.orEmpty()
            setTitle(addresses.joinToString())
        }
        messagesAdapter.conversation = conversation
        messagesAdapter.emptyView = binding.messagesEmpty
        // The send-as-group row shows only with more than one recipient.
        binding.sendAsGroup.isVisible = addresses.size > 1
        val query = intent.getStringExtra("query")
        messagesAdapter.highlight = query
        val messages = messageRepo.getMessages(threadId)
        messagesAdapter.updateData(messages)
        // Scrolls to the first message whose summary contains the searched text, ignoring case;
        // with no match the list stays where it is.
        if (!query.isNullOrEmpty()) messages.indexOfFirst { it.summary.contains(query, true) }.takeIf { it >= 0 }?.let(binding.messageList::scrollToPosition)
        // Opening a thread marks its messages read.
        messageRepo.markRead(threadId)
        invalidateOptionsMenu()
    }

    /**
     * A private conversation opened from its notification shows once the PIN of private chat is entered; a forgotten
     * PIN is set again once the security answer matches, as on the inbox's pad.
     */
    private fun askPin() = PrivateLock(this, binding.root) {}.show()

    /** The addresses of a thread of the SMS store that the app has not copied yet (a new one). */
    private fun threadAddresses(threadId: Long): List<String> {
        // For example, recipient ids "3 7" give ids 3 and 7. Each id is then looked up in the
        // canonical address table, and ids with no row are dropped.
        val ids = contentResolver.query(Uri.parse("content://mms-sms/conversations?simple=true"),
            arrayOf(Telephony.Threads.RECIPIENT_IDS), "_id = ?", arrayOf("$threadId"), null)
            ?.use { if (it.moveToFirst()) it.getString(0).orEmpty() else "" }.orEmpty()
        // An empty or missing ids string yields no addresses.
        return ids.split(" ").mapNotNull { it.toLongOrNull() }.mapNotNull { id ->
            contentResolver.query(Uri.parse("content://mms-sms/canonical-address/$id"), null, null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow("address")) else null }
        }
    }

    private fun send() {
        val body = binding.message.text.toString()
        // Blank text with no file is ignored.
        if (body.isBlank() && attachments.isEmpty()) return
        // Without recipients, the picker opens instead and send must be tapped again.
        if (addresses.isEmpty()) {
            Toast.makeText(this, R.string.compose_contact_error, Toast.LENGTH_SHORT).show()
            pickContacts()
            return
        }
        // When schedule returns true, nothing is sent now; either way the input, files and draft
        // are cleared below.
        if (!scheduleRow.schedule(addresses, body, attachments)) {
            // Set just before sending, so the list observer scrolls to the row the send adds.
            followSend = true
            // For example, a 200-character GSM text has two parts, so with longAsMms on it goes as
            // MMS. An error while counting parts counts as one part.
            if (sendsAsMms(body)) messageSender.sendMms(addresses, body, attachments, prefs.mmsSize.get())
            else messageSender.sendSms(conversationId, addresses, body)
        }
        binding.message.setText("")
        attachments.clear()
        showAttachments()
        // The stored draft is emptied at once, not only at onPause.
        messageSender.saveDraft(conversationId, "")
        // A thread the adapter had no conversation for is opened again, so the conversation is
        // looked up once more.
        if (messagesAdapter.conversation == null) openThread(conversationId)
    }

    private fun showAttachments() {
        binding.attachments.isVisible = attachments.isNotEmpty()
        // A new adapter on each call, built from the current list.
        binding.attachments.adapter = AttachmentsAdapter(attachments.map { uri ->
            Attachment(uri, mimeType(uri), null)
        })
    }

    /** Files, a group with send-as-group on, or a text of several parts with "longAsMms" on go as one MMS. */
    private fun sendsAsMms(body: String) = attachments.isNotEmpty() ||
        (addresses.size > 1 && binding.sendAsGroupSwitch.isChecked) ||
        (prefs.longAsMms.get() && tryOrNull(false) { SmsMessage.calculateLength(body, false)[0] > 1 } == true)

    /** The attach panel, which [ComposeActivityBinding.attach] opens and closes, and the send-as-group switch. */
    private fun bindAttachPanel() {
        binding.attaching.isVisible = false
        // The attach button toggles the panel; the close button only hides it.
        binding.attach.setOnClickListener { binding.attaching.isVisible = !binding.attaching.isVisible }
        binding.btnClose.setOnClickListener { binding.attaching.isVisible = false }
        val gallery = { pick(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY, R.string.no_gallery_found) }
        val camera = { withPermission(REQUEST_CAMERA, Manifest.permission.CAMERA) { takePhoto() } }
        val contact = { pick(Intent(Intent.ACTION_PICK, Phone.CONTENT_URI), REQUEST_CONTACT_CARD, R.string.no_contacts_found) }
        val location = { withPermission(REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION) { addLocation() } }
        mapOf(binding.gallery to gallery, binding.galleryLabel to gallery, binding.camera to camera, binding.cameraLabel to camera,
            binding.contact to contact, binding.contactLabel to contact, binding.location to location, binding.locationLabel to location)
            .forEach { (view, action) -> view.setOnClickListener { binding.attaching.isVisible = false; action() } }
        // The whole row toggles the switch, not just the switch itself.
        binding.sendAsGroupBackground.setOnClickListener { binding.sendAsGroupSwitch.toggle() }
    }

    /**
     * When no app handles the intent, the notFound text is shown instead of failing.
     */
    private fun pick(intent: Intent, requestCode: Int, notFound: Int) = try {
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, notFound, Toast.LENGTH_SHORT).show()
    }

    private fun withPermission(requestCode: Int, permission: String, action: () -> Unit) {
        // If granted, the action runs now. Otherwise onRequestPermissionsResult runs it after the
        // grant, matched by requestCode.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) action()
        else requestPermissions(arrayOf(permission), requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as from a cancelled request, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        when (requestCode) {
            // The action waits for the grant; a refusal only shows a toast.
            REQUEST_CAMERA -> if (granted) takePhoto() else Toast.makeText(this, R.string.camera_permission_required, Toast.LENGTH_SHORT).show()
            REQUEST_LOCATION -> if (granted) addLocation() else Toast.makeText(this, R.string.location_permission_required, Toast.LENGTH_SHORT).show()
        }
    }

    /** The camera app saves its photo into a file of this app. */
    private fun takePhoto() {
        // Kept under cacheDir/mms and named by the current time in milliseconds.
        val file = File(File(cacheDir, "mms").apply { mkdirs() }, "IMG_${System.currentTimeMillis()}.jpg")
        // The authority must match a FileProvider declared as "$packageName.provider", or
        // getUriForFile throws.
        photo = FileProvider.getUriForFile(this, "$packageName.provider", file)
        // Write permission lets the camera app fill the file through the content URI.
        pick(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photo)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA, R.string.no_camera_found)
    }

    /** Adds a map link to the phone's current place to the message. */
    @SuppressLint("MissingPermission")
    private fun addLocation() {
        Toast.makeText(this, R.string.searching_location, Toast.LENGTH_SHORT).show()
        val manager = getSystemService(LocationManager::class.java)
        // Uses the network provider when it is enabled, otherwise GPS.
        val provider = if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) LocationManager.NETWORK_PROVIDER
        else LocationManager.GPS_PROVIDER
        // Asks for one fix, delivered on the main thread; a null location shows a toast. A newline
        // goes before the link only when the input already has text, so "hi" becomes "hi", a
        // newline, then the label and the link.
        LocationManagerCompat.getCurrentLocation(manager, provider, null, ContextCompat.getMainExecutor(this)) { location ->
            if (location == null) Toast.makeText(this, R.string.no_address_found, Toast.LENGTH_SHORT).show()
            else binding.message.append("${if (binding.message.text.isNullOrBlank()) "" else "\n"}${getString(R.string.your_location)}: https://maps.google.com/maps?q=${location.latitude},${location.longitude}")
        }
    }

    /** A picked image, a taken photo or a picked contact (as a vCard) becomes an attachment. */
    private fun onAttachmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) return
        // Each request code maps to its file; an unknown code or a missing uri adds nothing.
        val uri = when (requestCode) {
            REQUEST_GALLERY -> data?.data
            REQUEST_CAMERA -> photo
            REQUEST_CONTACT_CARD -> data?.data?.let { vCard(it) }
            else -> null
        } ?: return
        attachments.add(uri)
        showAttachments()
    }

    /** The contact of a picked phone number as a vCard file. */
    private fun vCard(phone: Uri): Uri? {
        // Reads the first row's name and number; no row or a failed query gives no attachment.
        val (name, number) = contentResolver.query(phone, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0).orEmpty() to it.getString(1).orEmpty() else null } ?: return null
        // Falls back to the number when the name is empty, and replaces "/" so the name stays a
        // single file name; for example, "A/B" becomes "A B.vcf".
        val file = File(File(cacheDir, "mms").apply { mkdirs() }, "${name.ifEmpty { number }.replace('/', ' ')}.vcf")
        // A vCard 3.0 with CRLF line ends, holding only the name and the number.
        file.writeText("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:$name\r\nTEL:$number\r\nEND:VCARD\r\n")
        return FileProvider.getUriForFile(this, "$packageName.provider", file)
    }

    /** The characters left in the current part and the number of parts, once the text is near a part's end. */
    private fun showCounter(text: String) {
        // calculateLength gives the number of parts in [0] and the units left in [2].
        val length = tryOrNull(false) { SmsMessage.calculateLength(text, false) }
        // For example, 100 GSM characters leave 60 and hide the counter; 155 leave 5 and show "5";
        // 170 show "136 / 2".
        binding.counter.isVisible = length != null && text.isNotEmpty() && (length[0] > 1 || length[2] <= 10)
        if (length != null) binding.counter.text = if (length[0] > 1) "${length[2]} / ${length[0]}" else "${length[2]}"
    }

    /** The entry interstitial, the banner and the native ad each when its remote switch is on; a no-fill or premium hides its container. */
    private fun loadAds() {
        AdInflater().displayInterstitialAd(this, "conversationInterAdmob", "conversation_counter", Util.Companion::conversationinter)
        Util.staticBannerId = ""
        Util.staticNativeId = ""
        // Each ad container shows only when its preference is "on", which is also the default, and
        // the ad loads only then.
        binding.mainADLay.isVisible = PrefUtil.getString("conversationBannerOnOff", "on") == "on"
        if (binding.mainADLay.isVisible) AdInflater().displayBanner(this, PrefUtil.getString("conversationBannerAdmob", ""), binding.rlBanner, binding.mainADLay)
        binding.mainADLaySmall.isVisible = PrefUtil.getString("msgconversation_native_onoff", "on") == "on"
        if (binding.mainADLaySmall.isVisible) AdInflater().showAdmobNativeSmall2(this, binding.rlNativeSmall, PrefUtil.getString("msgconversation_native_admob", ""), binding.mainADLaySmall)
    }

    /** Asks the Gemini API for reply texts to the thread's last received message. */
    private fun generateAiReplies() {
        // Takes the first item of getLastIncomingMessage; without one, or when its text is blank,
        // a toast shows and no request is made.
        val last = messageRepo.getLastIncomingMessage(conversationId).firstOrNull()?.summary
        if (last.isNullOrBlank()) {
            Toast.makeText(this, R.string.compose_messages_empty, Toast.LENGTH_SHORT).show()
            return
        }
        val model = PrefUtil.getString("current_ai_model", DEFAULT_AI_MODEL).ifBlank { DEFAULT_AI_MODEL }
        // A key picked at random from Util.apisKeys for each request.
        val key = Util.apisKeys.randomOrNull().orEmpty()
        // The message is quoted inside the prompt; the answer is expected as one reply per line,
        // which is how it is split below.
        val prompt = "Write three short replies to this SMS, one per line, with no other text: \"$last\""
        val request = GeminiRequest(listOf(GeminiContent(listOf(GeminiPart(prompt)))))
        // The card and loader show, and old replies are cleared, before the call.
        binding.cardAi.isVisible = true
        binding.aiLoader.isVisible = true
        aiAdapter.items = emptyList()
        // The call blocks, so it runs on the io scheduler with the result back on the main thread.
        // The result is dropped once the activity's scope ends.
        Single.fromCallable {
            // The joined text of the first candidate's parts is the result. A missing body or
            // candidate becomes an error carrying the HTTP code, handled like any other failure.
            val response = RetrofitClient.instance.generateContent(model, key, request).execute()
            response.body()?.candidates?.firstOrNull()?.content?.parts?.joinToString("") { it.text }
                ?: throw IOException("HTTP ${response.code()}")
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scope())
            .subscribe({ text ->
                binding.aiLoader.isVisible = false
                // For example, "Sure!\n\n On my way \nThanks" gives three rows: "Sure!", "On my
                // way" and "Thanks".
                aiAdapter.items = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
            }, { error ->
                binding.aiLoader.isVisible = false
                // A failure hides the whole card and shows the error message.
                binding.cardAi.isVisible = false
                Toast.makeText(this, getString(R.string.failed, error.message), Toast.LENGTH_SHORT).show()
            })
    }
}
