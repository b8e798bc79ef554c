/*
 * Subscribes to the picker's intents. Each query is looked up on an io thread and stored in the
 * state together with its rows. A pressed row, or the done key, ends the picker with the earlier
 * recipients plus the chosen one. The injected chips map comes from the starting intent and is
 * copied before use, never changed.
 */
package messages.chatsms.freechatmsg.activity.contacts

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.telephony.PhoneNumberUtils
import android.view.inputmethod.EditorInfo
import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import io.reactivex.schedulers.Schedulers
import messages.chatsms.freechatmsg.activity.baseactivity.MsgPresenter
import messages.chatsms.freechatmsg.activity.compose.editing.ComposeItem
import messages.chatsms.freechatmsg.data.util.tryOrNull
import messages.chatsms.freechatmsg.domain.util.Preferences
import javax.inject.Inject

/** Finds the typed number and the matching numbers of the phone's contacts; a chosen one ends the picker. */
class ContactsPresenter @Inject constructor(
    private val context: Context,
    private val chips: HashMap<String, String>,
    private val prefs: Preferences
) : MsgPresenter<ContactsContract, ContactsState>(ContactsState()) {

    override fun bindIntents(view: ContactsContract) {
        super.bindIntents(view)

        // startWith("") fills the list before any typing: an empty query gives the pattern %%,
        // which matches every non-null name or number. Because trimming runs before
        // distinctUntilChanged, typing "ab" then "ab " runs only one lookup.
        view.queryChangedIntent
            .map { it.toString().trim() }
            .startWith("")
            .distinctUntilChanged()
            .observeOn(Schedulers.io())
            .map { query -> query to items(query) }
            .autoDisposable(view.scope())
            .subscribe { (query, items) -> newState { copy(query = query, composeItems = items) } }

        view.composeItemPressedIntent
            .autoDisposable(view.scope())
            .subscribe { item -> choose(view, item) }

        // Done takes the first row of the latest state. That is the typed number when it is a
        // well-formed SMS address, otherwise the first contact by name; with no rows, nothing
        // happens.
        view.queryEditorActionIntent
            .filter { it == EditorInfo.IME_ACTION_DONE }
            .withLatestFrom(state, { _: Int, state: ContactsState -> state })
            .autoDisposable(view.scope())
            .subscribe { state -> state.composeItems.firstOrNull()?.let { choose(view, it) } }

        view.queryClearedIntent
            .autoDisposable(view.scope())
            .subscribe { view.clearQuery() }
    }

    private fun choose(view: ContactsContract, item: ComposeItem) {
        view.hideKeyboard()
        // A number that is already a key is overwritten. A New item stores an empty lookup key.
        view.finish(HashMap(chips).apply { put(item.address, (item as? ComposeItem.Person)?.lookupKey.orEmpty()) })
    }

    /** The query itself when it is a number, then the contacts' numbers (mobile ones only with that setting) whose name or number matches. */
    private fun items(query: String): List<ComposeItem> {
        val typed = listOfNotNull(query.takeIf { it.isNotEmpty() && PhoneNumberUtils.isWellFormedSmsAddress(it) }
            ?.let { ComposeItem.New(it) })
        // With mobile-only on, the selection gains a type clause and the arguments gain a third
        // value, so placeholders and values still match. A failed query or a null cursor gives no
        // people.
        val people = tryOrNull {
            context.contentResolver.query(Phone.CONTENT_URI,
                arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.LOOKUP_KEY),
                "(${Phone.DISPLAY_NAME} LIKE ? OR ${Phone.NUMBER} LIKE ?)" + if (prefs.mobileOnly.get()) " AND ${Phone.TYPE} = ?" else "",
                arrayOf("%$query%", "%$query%") + if (prefs.mobileOnly.get()) arrayOf("${Phone.TYPE_MOBILE}") else arrayOf(),
                "${Phone.DISPLAY_NAME} ASC")?.use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor else null }
                    .map { ComposeItem.Person(it.getString(0).orEmpty(), it.getString(1).orEmpty(), it.getString(2).orEmpty()) }
                    .toList()
            }
        }.orEmpty()
        // Example: typing a number that a contact also has gives one row, the New one, because
        // compare drops the contact's copy.
        return typed + people.filter { person -> typed.none { PhoneNumberUtils.compare(it.address, person.address) } }
    }
}
