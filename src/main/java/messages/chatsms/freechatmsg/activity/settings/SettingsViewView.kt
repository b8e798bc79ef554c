/*
 * Declares what the settings screen offers its presenter: streams of clicks and choices, and calls
 * that open the pickers and dialogs they come from.
 */
package messages.chatsms.freechatmsg.activity.settings

import io.reactivex.Observable
import messages.chatsms.freechatmsg.activity.baseactivity.MsgContractView
import messages.chatsms.freechatmsg.activity.widget.PreferenceView

interface SettingsViewView : MsgContractView<SettingsState> {

    fun preferenceClicks(): Observable<PreferenceView>
    fun viewsmsPlusClicks(): Observable<*>
    fun nightModeSelected(): Observable<Int>
    /**
     * Each pair is hour then minute, which is how the presenter formats them.
     */
    fun nightStartSelected(): Observable<Pair<Int, Int>>
    fun nightEndSelected(): Observable<Pair<Int, Int>>
    fun textSizeSelected(): Observable<Int>
    fun sendDelaySelected(): Observable<Int>
    fun signatureChanged(): Observable<String>
    fun autoDeleteChanged(): Observable<Int>
    /**
     * Emits the size value to store, not its position in the list.
     */
    fun mmsSizeSelected(): Observable<Int>

    fun showNightModeDialog()
    fun showStartTimePicker(hour: Int, minute: Int)
    fun showEndTimePicker(hour: Int, minute: Int)
    fun showTextSizePicker()
    fun showDelayDurationDialog()
    fun showSignatureDialog(signature: String)
    /**
     * days is the stored count, passed in so the dialog can show the current choice.
     */
    fun showAutoDeleteDialog(days: Int)

    /** True when the user agrees that messages older than [days] days are deleted. */
    suspend fun showAutoDeleteWarningDialog(days: Int): Boolean
    fun showMmsSizePicker()
    fun showPrivacyOptionsForm()
    fun showSwipeActions()
    fun showThemePicker()
}
