/*
 * Keeps SettingsState in step with the stored preferences and the sync progress, and turns the
 * view's events into preference writes, dialogs and actions. The subscriptions in init own the
 * state: a write from bindIntents reaches the screen only by coming back through the preference's
 * observable into newState. Label arrays are loaded once and indexed by stored ids, except for the
 * MMS size, which is stored as a value and mapped through its id array. bindIntents ties each view
 * stream to the view's lifecycle scope, while the coroutine scope used for the auto-delete warning
 * lives until onCleared.
 */
package messages.chatsms.freechatmsg.activity.settings

import android.content.Context
import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgPresenter
import messages.chatsms.freechatmsg.common.Navigator
import messages.chatsms.freechatmsg.data.util.NightModeManager
import messages.chatsms.freechatmsg.domain.interactor.DeleteOldMessages
import messages.chatsms.freechatmsg.domain.repository.SyncRepository
import messages.chatsms.freechatmsg.domain.util.Preferences
import javax.inject.Inject

/** The settings screen: its state follows the stored preferences and the sync progress. */
class SettingsPresenter @Inject constructor(
    context: Context,
    private val prefs: Preferences,
    private val nightModeManager: NightModeManager,
    private val syncRepo: SyncRepository,
    private val navigator: Navigator,
    private val deleteOldMessages: DeleteOldMessages
) : MsgPresenter<SettingsViewView, SettingsState>(SettingsState()) {

    /**
     * MainScope runs on the main thread with a SupervisorJob, so one failed launch does not cancel
     * the others; it is cancelled in onCleared.
     */
    private val scope = MainScope()

    init {
        // Read once. Each stored id is used directly as an index, so it must lie within its array;
        // for example, night mode 1 shows night_modes[1].
        val nightModes = context.resources.getStringArray(R.array.night_modes)
        val textSizes = context.resources.getStringArray(R.array.text_sizes)
        val delays = context.resources.getStringArray(R.array.delayed_sending_labels)
        val mmsSizes = context.resources.getStringArray(R.array.mms_sizes)
        val mmsSizeIds = context.resources.getIntArray(R.array.mms_sizes_ids)

        disposables += prefs.nightMode.asObservable()
            .subscribe { id -> newState { copy(nightModeSummary = nightModes[id], nightModeId = id) } }
        disposables += prefs.nightStart.asObservable().subscribe { newState { copy(nightStart = it) } }
        disposables += prefs.nightEnd.asObservable().subscribe { newState { copy(nightEnd = it) } }
        disposables += prefs.black.asObservable().subscribe { newState { copy(black = it) } }
        disposables += prefs.autoEmoji.asObservable().subscribe { newState { copy(autoEmojiEnabled = it) } }
        disposables += prefs.sendDelay.asObservable()
            .subscribe { id -> newState { copy(sendDelaySummary = delays[id], sendDelayId = id) } }
        disposables += prefs.delivery.asObservable().subscribe { newState { copy(deliveryEnabled = it) } }
        disposables += prefs.signature.asObservable().subscribe { newState { copy(signature = it) } }
        disposables += prefs.textSize.asObservable()
            .subscribe { id -> newState { copy(textSizeSummary = textSizes[id], textSizeId = id) } }
        disposables += prefs.autoColor.asObservable().subscribe { newState { copy(autoColor = it) } }
        disposables += prefs.unicode.asObservable().subscribe { newState { copy(stripUnicodeEnabled = it) } }
        disposables += prefs.mobileOnly.asObservable().subscribe { newState { copy(mobileOnly = it) } }
        disposables += prefs.autoDelete.asObservable().subscribe { newState { copy(autoDelete = it) } }
        disposables += prefs.longAsMms.asObservable().subscribe { newState { copy(longAsMms = it) } }
        // mmsSize stores a size, not an index. indexOf finds the size's position in mms_sizes_ids,
        // and that position picks the label. A size missing from the list gives -1 and an empty
        // summary, while maxMmsSizeId still holds the size.
        disposables += prefs.mmsSize.asObservable().subscribe { size ->
            val index = mmsSizeIds.indexOf(size)
            newState { copy(maxMmsSizeSummary = mmsSizes.getOrElse(index) { "" }, maxMmsSizeId = size) }
        }
        // distinctUntilChanged drops repeats of the same progress, so equal values in a row do not
        // each produce a new state.
        disposables += syncRepo.syncProgress
            .distinctUntilChanged()
            .subscribe { newState { copy(syncProgress = it) } }
    }

    override fun bindIntents(view: SettingsViewView) {
        super.bindIntents(view)

        view.preferenceClicks()
            .autoDisposable(view.scope())
            .subscribe {
                // Matched by the PreferenceView's id; ids not listed here are ignored.
                when (it.id) {
                    R.id.night -> view.showNightModeDialog()
                    // The stored "hour:minute" string is parsed so the picker opens at the current
                    // value.
                    R.id.nightStart -> time(prefs.nightStart.get()).let { (hour, minute) -> view.showStartTimePicker(hour, minute) }
                    R.id.nightEnd -> time(prefs.nightEnd.get()).let { (hour, minute) -> view.showEndTimePicker(hour, minute) }
                    // Toggles write the inverse of the stored value; the subscription in init then
                    // carries it into the state.
                    R.id.black -> prefs.black.set(!prefs.black.get())
                    R.id.autoEmoji -> prefs.autoEmoji.set(!prefs.autoEmoji.get())
                    R.id.delayed -> view.showDelayDurationDialog()
                    R.id.delivery -> prefs.delivery.set(!prefs.delivery.get())
                    R.id.signature -> view.showSignatureDialog(prefs.signature.get())
                    R.id.textSize -> view.showTextSizePicker()
                    R.id.autoColor -> prefs.autoColor.set(!prefs.autoColor.get())
                    R.id.unicode -> prefs.unicode.set(!prefs.unicode.get())
                    R.id.mobileOnly -> prefs.mobileOnly.set(!prefs.mobileOnly.get())
                    R.id.autoDelete -> view.showAutoDeleteDialog(prefs.autoDelete.get())
                    R.id.longAsMms -> prefs.longAsMms.set(!prefs.longAsMms.get())
                    R.id.mmsSize -> view.showMmsSizePicker()
                    R.id.swipeActions -> view.showSwipeActions()
                    R.id.notifications -> navigator.showNotificationChannel()
                    R.id.privacySettings -> view.showPrivacyOptionsForm()
                    // Runs the sync on the io scheduler, off the main thread; errors are only
                    // printed.
                    R.id.sync -> Completable.fromAction { syncRepo.syncMessages() }
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, Throwable::printStackTrace)
                }
            }

        view.nightModeSelected()
            .autoDisposable(view.scope())
            .subscribe { mode ->
                prefs.nightMode.set(mode)
                // Called after the new mode is stored.
                nightModeManager.updateCurrentTheme()
            }

        // Start and end share one handler: each picked time is paired with the preference it
        // belongs to. It is stored as the hour, a colon and a two-digit minute, so (7, 5) gives
        // "7:05" and (21, 30) gives "21:30", the form that time() reads back.
        Observable.merge(
            view.nightStartSelected().map { prefs.nightStart to it },
            view.nightEndSelected().map { prefs.nightEnd to it })
            .autoDisposable(view.scope())
            .subscribe { (pref, time) ->
                pref.set("${time.first}:%02d".format(time.second))
                nightModeManager.updateCurrentTheme()
            }

        // The text size, send delay and MMS size choices are stored exactly as emitted: indexes
        // for the first two, and a size for the MMS one.
        view.textSizeSelected()
            .autoDisposable(view.scope())
            .subscribe(prefs.textSize::set)

        view.sendDelaySelected()
            .autoDisposable(view.scope())
            .subscribe(prefs.sendDelay::set)

        view.signatureChanged()
            .autoDisposable(view.scope())
            .subscribe(prefs.signature::set)

        view.mmsSizeSelected()
            .autoDisposable(view.scope())
            .subscribe(prefs.mmsSize::set)

        // A day count other than never is kept, and the old messages deleted, only once the user
        // agrees to the warning.
        view.autoDeleteChanged()
            .autoDisposable(view.scope())
            .subscribe { days ->
                scope.launch(Dispatchers.Main.immediate) {
                    // A count of 0 is stored at once, with no dialog. Any other count suspends
                    // until the user answers, and a refusal leaves the preference unchanged.
                    // Main.immediate starts this right away when already on the main thread.
                    if (days == 0 || view.showAutoDeleteWarningDialog(days)) {
                        prefs.autoDelete.set(days)
                        deleteOldMessages.execute(Unit)
                    }
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Also cancels a warning dialog still waiting for an answer, so nothing is stored after
        // the presenter is cleared.
        scope.cancel()
    }

    /**
     * Expects "hour:minute", so "21:05" gives (21, 5). A value without a colon, or with a
     * non-numeric part, throws.
     */
    private fun time(value: String): Pair<Int, Int> =
        value.split(":").map { it.trim().toInt() }.let { (hour, minute) -> hour to minute }
}
