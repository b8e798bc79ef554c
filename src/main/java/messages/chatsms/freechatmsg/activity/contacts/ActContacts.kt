/*
 * A search field feeds PublishSubjects that ContactsPresenter subscribes to in bindIntents. The
 * presenter computes a ContactsState and calls render, which swaps the adapter's rows and shows or
 * hides the clear button. Tapping a row, or pressing done in the field, makes the presenter call
 * finish with the chosen recipients, which go back as a result extra under CHIPS_KEY. The view
 * lookups in onCreate must come after setContentView, and the listeners must be attached before
 * bindIntents runs.
 */
package messages.chatsms.freechatmsg.activity.contacts

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.ActMsgThemed
import messages.chatsms.freechatmsg.activity.baseactivity.MsgViewHolder
import messages.chatsms.freechatmsg.activity.compose.editing.ComposeItem
import messages.chatsms.freechatmsg.activity.compose.editing.PhoneNumberAction
import messages.chatsms.freechatmsg.domain.extensions.Optional
import javax.inject.Inject

/**
 * The recipient picker of a new message: type a number or a name, then take the number or a contact's number.
 * Returns the chosen recipients ("chips": address to contact lookup key) to the compose screen.
 */
class ActContacts : ActMsgThemed(), ContactsContract {

    companion object {
        /**
         * Extra key for the recipient map, used both in the starting intent (read by
         * ContactsActivityModule) and in the result this screen sets.
         */
        const val CHIPS_KEY = "chips"
        /**
         * Extra key for the sharing flag that ContactsActivityModule reads from the starting
         * intent.
         */
        const val SHARING_KEY = "sharing"
    }

    @Inject lateinit var presenter: ContactsPresenter

    private val phoneNumberSelected: Subject<Optional<Long>> = PublishSubject.create()
    private val composeItemLongPressed: Subject<ComposeItem> = PublishSubject.create()
    private val phoneNumberAction: Subject<PhoneNumberAction> = PublishSubject.create()
    private val composeItemPressed: Subject<ComposeItem> = PublishSubject.create()
    /**
     * Each change of the search text, as raw text. The presenter trims it and drops repeats.
     */
    private val queries: Subject<CharSequence> = PublishSubject.create()
    /**
     * The IME action id of each editor action. The presenter acts only on done.
     */
    private val editorActions: Subject<Int> = PublishSubject.create()
    private val queryCleared: Subject<Unit> = PublishSubject.create()

    private lateinit var search: EditText
    private val adapter = ItemsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the presenter is set when bindIntents runs
        // below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contacts_activity)
        showBackButton(true)
        search = findViewById(R.id.search)
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Fires after every edit, including the one made by clearQuery, so clearing the field
            // also reruns the search with an empty query.
            override fun afterTextChanged(s: Editable?) = queries.onNext(s ?: "")
        })
        // Returning true consumes every action, so the field does no default handling of it.
        search.setOnEditorActionListener { _, actionId, _ -> editorActions.onNext(actionId); true }
        // The cancel button only signals. The presenter answers by calling clearQuery.
        findViewById<View>(R.id.cancel).setOnClickListener { queryCleared.onNext(Unit) }
        findViewById<RecyclerView>(R.id.contacts).apply {
            layoutManager = LinearLayoutManager(this@ActContacts)
            adapter = this@ActContacts.adapter
        }
        // Subscribes the presenter to the subjects above. The presenter's own start value gives
        // the first list before anything is typed.
        presenter.bindIntents(this)
        openKeyboard()
    }

    /**
     * Called by the presenter with each new state. The cancel button shows only while the trimmed
     * query is not empty.
     */
    override fun render(state: ContactsState) {
        adapter.items = state.composeItems
        findViewById<View>(R.id.cancel).isVisible = state.query.isNotEmpty()
    }

    override fun getPhoneNumberSelectedIntent(): Subject<Optional<Long>> = phoneNumberSelected
    override fun getComposeItemLongPressedIntent(): Subject<ComposeItem> = composeItemLongPressed
    override fun getPhoneNumberActionIntent(): Subject<PhoneNumberAction> = phoneNumberAction
    override fun getComposeItemPressedIntent(): Subject<ComposeItem> = composeItemPressed
    override fun getQueryChangedIntent(): Observable<CharSequence> = queries
    override fun getQueryEditorActionIntent(): Observable<Int> = editorActions
    override fun getQueryClearedIntent(): Observable<*> = queryCleared

    override fun openKeyboard() {
        search.requestFocus()
        // SHOW_IMPLICIT asks for the keyboard without forcing it. A missing service skips the
        // call.
        getSystemService(InputMethodManager::class.java)?.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun hideKeyboard() {
        getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(search.windowToken, 0)
    }

    /**
     * Puts the map under CHIPS_KEY with RESULT_OK, then closes through the platform finish().
     */
    override fun finish(chips: HashMap<String, String>) {
        setResult(RESULT_OK, Intent().putExtra(CHIPS_KEY, chips))
        finish()
    }

    override fun clearQuery() = search.setText("")

    private inner class ItemsAdapter : RecyclerView.Adapter<MsgViewHolder>() {
        var items: List<ComposeItem> = emptyList()
            set(value) {
                field = value
                // Every assignment redraws the whole list, because the new rows come with no diff.
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder =
            MsgViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contact_list_item, parent, false))

        override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
            val item = items[position]
            // A typed number shows itself as the title. A contact shows its name, with the number
            // as the subtitle.
            holder.containerView.findViewById<TextView>(R.id.title).text = when (item) {
                is ComposeItem.New -> item.address
                is ComposeItem.Person -> item.name
            }
            holder.containerView.findViewById<TextView>(R.id.subtitle).text = when (item) {
                is ComposeItem.New -> getString(R.string.new_message)
                is ComposeItem.Person -> item.address
            }
            // The listener is reset on each bind so a recycled view sends the item it shows now.
            holder.containerView.setOnClickListener { composeItemPressed.onNext(item) }
        }
    }
}
