/*
 * Runs the settings screen as a Conductor controller. It inflates the settings layout, draws each
 * SettingsState the presenter sends through render, and turns user actions into Observables that
 * the presenter subscribes to in bindIntents. Those actions come from three sources: clicks on
 * PreferenceView rows, item clicks in the injected AllDialog pickers, and PublishSubjects fed by
 * time pickers and hand-built dialogs. The presenter asks for dialogs and new screens through the
 * show methods, and showAutoDeleteWarningDialog suspends until the user answers. Besides the
 * presenter flow, the screen shows ads and caller rows according to string and boolean prefs, and
 * it shares flags through ActSettings and the companion isSyncing.
 */
package messages.chatsms.freechatmsg.activity.settings

import android.animation.ObjectAnimator
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.ump.FormError
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import messages.chatsms.freechatmsg.GoogleMobileAdsConsentManager
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.ActivityCallerSetting
import messages.chatsms.freechatmsg.activity.baseactivity.MsgController
import messages.chatsms.freechatmsg.activity.settings.swipe.SwipeActionsController
import messages.chatsms.freechatmsg.activity.subscription.ActSubscription
import messages.chatsms.freechatmsg.activity.subscription.ActSubscriptionAB
import messages.chatsms.freechatmsg.activity.themepicker.ThemePickerController
import messages.chatsms.freechatmsg.activity.widget.MsgAllSwitch
import messages.chatsms.freechatmsg.activity.widget.PreferenceView
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.AllDialog
import messages.chatsms.freechatmsg.common.MsgAllChangeHandler
import messages.chatsms.freechatmsg.common.util.Colors
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.databinding.ItemAutodeleteBinding
import messages.chatsms.freechatmsg.databinding.ItemDeleteAutoBinding
import messages.chatsms.freechatmsg.databinding.ItemSignatureBinding
import messages.chatsms.freechatmsg.databinding.SettingsControllerBinding
import messages.chatsms.freechatmsg.domain.repository.SyncRepository
import messages.chatsms.freechatmsg.domain.util.Preferences
import messages.chatsms.freechatmsg.injection.appComponent

/**
 * Acts as both the Conductor controller and the SettingsViewView that SettingsPresenter drives.
 * Every Observable the presenter reads comes from the methods below, and every visual change goes
 * through render or a show method.
 */
class SettingsController :
    MsgController<SettingsViewView, SettingsState, SettingsPresenter>(),
    SettingsViewView {

    /**
     * These subjects are PublishSubjects, so a value emitted while no one is subscribed is lost.
     * The presenter must subscribe in bindIntents before any dialog or picker can emit.
     */
    private val viewSmsPlusSubject: Subject<Unit> = PublishSubject.create()
    private val startTimeSelectedSubject: Subject<Pair<Int, Int>> = PublishSubject.create()
    private val endTimeSelectedSubject: Subject<Pair<Int, Int>> = PublishSubject.create()
    /**
     * Emits the new signature text. Save emits the field's text, and Delete emits an empty string
     * at once. Cancel emits nothing.
     */
    private val signatureSubject: Subject<String> = PublishSubject.create()

    /**
     * Assigned in onCreateView. Every method that touches a view depends on that having run.
     */
    lateinit var binding: SettingsControllerBinding

    @Inject
    lateinit var context: Context

    @Inject
    override lateinit var presenter: SettingsPresenter

    /**
     * The four AllDialog pickers share one pattern. onCreateView loads their labels, render marks
     * the selected item, a show method opens them, and the adapter's menuItemClicks is the
     * matching Observable.
     */
    @Inject
    lateinit var nightModeDialog: AllDialog

    @Inject
    lateinit var textSizeDialog: AllDialog

    @Inject
    lateinit var sendDelayDialog: AllDialog

    @Inject
    lateinit var colors: Colors

    @Inject
    lateinit var mmsSizeDialog: AllDialog

    /**
     * Declared above the init block so that it already exists when init builds the AutoDispose
     * scope through lifecycle. Kotlin runs property initializers and init blocks in the order they
     * appear.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    /**
     * Fed by the Save button of the auto-delete dialog with a day count, where 0 means never.
     * Unlike the other subjects it is public and mutable.
     */
    var autoDeleteSubject: Subject<Int> = PublishSubject.create()

    init {
        // Injection must come first, because the next lines and every lateinit field read injected
        // values such as colors.
        appComponent.inject(this)
        // RETAIN_DETACH keeps the view while the controller is detached. onCreateView can
        // therefore be skipped on a reattach, but onAttach runs again each time.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        layoutRes = R.layout.settings_controller
        // Each theme emission sets Util.isRecrete. AutoDispose ties the subscription to this
        // controller's lifecycleRegistry.
        colors.themeObservable()
            .`as`(AutoDispose.autoDisposable<Colors.Theme>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                Util.isRecrete = true
            }
    }

    /**
     * Inflates the binding and fills the picker dialogs. It must run before onAttach, because
     * onAttach and render read binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        binding = SettingsControllerBinding.inflate(inflater)
        // These run before onAttach and loadAdsNative read PrefUtil and PrefUtils through their
        // static getters.
        PrefUtil.getInstance(activity!!)
        PrefUtils.getInstance(activity!!)
        // Layout-change animation on the preferences container is switched on 100 ms after
        // inflation, not at once.
        binding.preferences.postDelayed({
            if (binding.preferences != null) {
                Utill.setAnimateLayoutChanges(
                    binding.preferences,
                    true
                )
            }
        }, 100)
        // Each picker gets its labels from a string array. The MMS size picker also gets a
        // matching id array, passed as a resource id.
        nightModeDialog.adapter.setData2(resources!!.getStringArray(R.array.night_modes))
        textSizeDialog.adapter.setData2(resources!!.getStringArray(R.array.text_sizes))
        sendDelayDialog.adapter.setData2(resources!!.getStringArray(R.array.delayed_sending_labels))
        mmsSizeDialog.adapter.setData2(resources!!.getStringArray(R.array.mms_sizes), R.array.mms_sizes_ids)

        return binding.root
    }

    /**
     * Shows or hides the banner and small native ad containers. Everything depends on
     * isLoadAdsPref, which counts as "1" when unset. With any other value both containers are
     * hidden and nothing loads.
     */
    fun loadAdsNative() {
        if (PrefUtils.getString(
                "isLoadAdsPref",
                "1"
            ) == "1") {
            val activity = activity
            if (activity != null) {
                // The banner shows only when settingBannerOnOff is "on", which is also its
                // default. The ad unit comes from settingBannerAdmob, which defaults to an empty
                // string.
                if (PrefUtil.getString("settingBannerOnOff",
                        "on") == "on") {
                    binding.mainADLay.visibility = View.VISIBLE
                    val admobId = PrefUtil.getString("settingBannerAdmob","")
                    Util.staticBannerId = "YOUR_BANNER_AD_UNIT_ID"
                    AdInflater().displayBanner(
                        activity,
                        admobId,
                        binding.rlBanner,
                        binding.mainADLay
                    )
                } else {
                    binding.mainADLay.visibility = View.GONE
                }
            } else {
                binding.mainADLay.visibility = View.GONE
            }
            // The native ad loads 300 ms after the banner. The activity is checked again inside
            // the delayed block, because the controller may have lost its activity by then.
            if (getActivity() != null) {
                Handler().postDelayed({
                    val activity = activity
                    if (activity != null) {
                        // The native ad follows the same rule as the banner, using
                        // settingNativeOnOff and settingNativeAdmob.
                        if (PrefUtil.getString("settingNativeOnOff",
                                "on") == "on") {
                            binding.mainADLaySmall.visibility = View.VISIBLE
                            val admobId = PrefUtil.getString("settingNativeAdmob","")
                            Util.staticNativeId = "YOUR_NATIVE_AD_UNIT_ID"
                            AdInflater().showAdmobNativeSmall2(
                                activity,
                                binding.rlNativeSmall,
                                admobId,
                                binding.mainADLaySmall
                            )
                        } else {
                            binding.mainADLaySmall.visibility = View.GONE
                        }
                    } else {
                        binding.mainADLaySmall.visibility = View.GONE
                    }
                }, 300)
            } else {
                binding.mainADLaySmall.visibility = View.GONE
            }
        } else {
            binding.mainADLaySmall.visibility = View.GONE
            binding.mainADLay.visibility = View.GONE
        }
    }

    /**
     * Runs on every attach, so bindIntents and all click listeners are set again each time the
     * screen comes back. Ads load before the caller rows are set up.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.bindIntents(this)
        setTitle(R.string.title_settings)
        showBackButton(true)
        loadAdsNative()
        // Without an activity none of the rows below are set up. They keep whatever visibility
        // they already had.
        if (getActivity() != null) {
            // The same isLoadAdsPref gate as loadAdsNative. With ads on, the caller row is always
            // shown and the two toggles that control it stay hidden.
            if (PrefUtils.getString(
                    "isLoadAdsPref",
                    "1"
                ) == "1") {
                binding.layCaller.visibility = View.VISIBLE
                binding.callEnd.visibility = View.GONE
                binding.diaplyPopup.visibility = View.GONE
            } else {
                // With ads off, two switches appear. CALLENDSHOW (default true) controls both its
                // switch and whether the caller row is visible. MESSAGEDISPLAY (default false)
                // only controls its own switch.
                binding.callEnd.visibility = View.VISIBLE
                binding.diaplyPopup.visibility = View.VISIBLE
                binding.callEnd.findViewById<MsgAllSwitch>(R.id.checkbox).isChecked = PrefUtil.getBoolean("CALLENDSHOW", true)
                binding.layCaller.visibility = if (PrefUtil.getBoolean("CALLENDSHOW", true)) View.VISIBLE else View.GONE
                binding.diaplyPopup.findViewById<MsgAllSwitch>(R.id.checkbox).isChecked = PrefUtil.getBoolean("MESSAGEDISPLAY", false)
                // Each tap reads the switch, not the pref, then writes the opposite to both. The
                // switch and the pref stay in step only because both were set from the pref just
                // above.
                binding.callEnd.setOnClickListener {
                    val check = binding.callEnd.findViewById<MsgAllSwitch>(R.id.checkbox)
                    if (check.isChecked) {
                        binding.layCaller.visibility = View.GONE
                        check.isChecked = false
                        PrefUtil.putBoolean("CALLENDSHOW", false)
                    } else {
                        binding.layCaller.visibility = View.VISIBLE
                        check.isChecked = true
                        PrefUtil.putBoolean("CALLENDSHOW", true)
                    }
                }
                // Same pattern for MESSAGEDISPLAY, except that no other view depends on it.
                binding.diaplyPopup.setOnClickListener {
                    val check = binding.diaplyPopup.findViewById<MsgAllSwitch>(R.id.checkbox)
                    if (check.isChecked) {
                        PrefUtil.putBoolean("MESSAGEDISPLAY", false)
                        check.isChecked = false
                    } else {
                        PrefUtil.putBoolean("MESSAGEDISPLAY", true)
                        check.isChecked = true
                    }
                }
            }
            binding.noads.setOnClickListener {
                // SUBSCRIPTIONUI picks the purchase screen. "1", which is also the default, opens
                // ActSubscription, and any other value opens ActSubscriptionAB.
                if (PrefUtil.getString(
                        "SUBSCRIPTIONUI",
                        "1"
                    ) == "1") {
                    startActivity(Intent(activity!!, ActSubscription::class.java))
                } else {
                    startActivity(
                        Intent(
                            activity!!,
                            ActSubscriptionAB::class.java
                        )
                    )
                }
            }
            binding.btnCaller.setOnClickListener {
                startActivity(
                    Intent(
                        activity!!,
                        ActivityCallerSetting::class.java
                    )
                )
            }
            // The switch shows LOCKSCREEN and each tap flips both. An unset LOCKSCREEN counts as
            // true, so the first tap stores false.
            binding.switchMsg.isChecked = PrefUtil.getBoolean("LOCKSCREEN", true)
            binding.btnMow.setOnClickListener {
                binding.switchMsg.toggle()
                if (PrefUtil.getBoolean(
                        "LOCKSCREEN",
                        true
                    ))
                    PrefUtil.putBoolean("LOCKSCREEN", false)
                else
                    PrefUtil.putBoolean("LOCKSCREEN", true)
            }
        }
    }

    /**
     * Builds one stream that emits the clicked row itself, so the presenter can tell rows apart by
     * view. Only direct children of the preferences container that are PreferenceView are
     * included. The list is captured when the method is called, so rows added later emit nothing.
     */
    override fun preferenceClicks(): Observable<PreferenceView> {
        return ArrayList<View>().apply {
            // For example, a container holding a header TextView and three PreferenceView rows
            // gives three click streams, merged into one.
            for (i in 0 until binding.preferences.childCount) {
                add(binding.preferences.getChildAt(i))
            }
        }.filterIsInstance(PreferenceView::class.java)
            .map { view -> RxView.clicks(view).map(VoidToUnit).map { view } }
            .let { Observable.merge(it) }
    }

    override fun viewsmsPlusClicks(): Observable<*> {
        return viewSmsPlusSubject
    }

    /**
     * The selector methods below return the dialog adapters' menuItemClicks or the subjects above.
     * They add no logic of their own.
     */
    override fun nightModeSelected(): Observable<Int> {
        return nightModeDialog.adapter.menuItemClicks
    }

    override fun nightStartSelected(): Observable<Pair<Int, Int>> {
        return startTimeSelectedSubject
    }

    override fun nightEndSelected(): Observable<Pair<Int, Int>> {
        return endTimeSelectedSubject
    }

    override fun textSizeSelected(): Observable<Int> {
        return textSizeDialog.adapter.menuItemClicks
    }

    override fun sendDelaySelected(): Observable<Int> {
        return sendDelayDialog.adapter.menuItemClicks
    }

    override fun signatureChanged(): Observable<String> {
        return signatureSubject
    }
    /**
     * Emits from the auto-delete dialog only. The warning dialog returns its answer directly as a
     * Boolean.
     */
    override fun autoDeleteChanged(): Observable<Int> {
        return autoDeleteSubject
    }


    override fun mmsSizeSelected(): Observable<Int> {
        return mmsSizeDialog.adapter.menuItemClicks
    }

    /**
     * Applies the whole state on every call, so each view reflects the latest SettingsState,
     * whatever changed. Row summaries, switch states and the dialogs' selected items are all set
     * here.
     */
    override fun render(state: SettingsState) {
        // The privacy row shows only when the consent manager reports that privacy options are
        // required. This is checked again on each render.
        binding.privacySettings.visibility = if (GoogleMobileAdsConsentManager.getInstance(activity!!)
                .isPrivacyOptionsRequired()
        ) View.VISIBLE else View.GONE
        binding.night.setSummary(state.nightModeSummary)
        nightModeDialog.adapter.setSelectedItem(state.nightModeId)
        // The start and end time rows appear only when the night mode is NIGHT_MODE_AUTO. Any
        // other mode hides them.
        with(Utill) { binding.nightStart.setVisible(state.nightModeId == Preferences.NIGHT_MODE_AUTO) }
        binding.nightStart.setSummary(state.nightStart)
        with(Utill) { binding.nightEnd.setVisible(state.nightModeId == Preferences.NIGHT_MODE_AUTO) }
        binding.nightEnd.setSummary(state.nightEnd)
        binding.autoEmoji.findViewById<MsgAllSwitch>(R.id.checkbox).isChecked = state.autoEmojiEnabled
        binding.delayed.setSummary(state.sendDelaySummary)
        sendDelayDialog.adapter.setSelectedItem(state.sendDelayId)
        binding.delivery.findViewById<MsgAllSwitch>(R.id.checkbox).isChecked = state.deliveryEnabled
        // A blank signature, including one that is only spaces, shows the default summary text.
        binding.signature.setSummary(state.signature.ifBlank { context.getString(R.string.settings_signature_summary) })
        binding.textSize.setSummary(state.textSizeSummary)
        textSizeDialog.adapter.setSelectedItem(state.textSizeId)
        binding.autoColor.findViewById<MsgAllSwitch>(R.id.checkbox).isChecked = state.autoColor
        binding.black.findViewById<MsgAllSwitch>(R.id.checkbox).isChecked = state.black
        PrefUtil.putBoolean("QUICKOTP",state.black)
        binding.unicode.findViewById<MsgAllSwitch>(R.id.checkbox).isChecked = state.stripUnicodeEnabled
        binding.mobileOnly.findViewById<MsgAllSwitch>(R.id.checkbox).isChecked = state.mobileOnly
        // 0 shows the never text. Any other value uses the plural resource with the count as both
        // quantity and argument, so 7 picks the plural form for 7 and inserts 7.
        binding.autoDelete.setSummary(
            if (state.autoDelete == 0) {
                context.getString(R.string.settings_auto_delete_never)
            } else {
                context.resources.getQuantityString(R.plurals.settings_auto_delete_summary, state.autoDelete, state.autoDelete)
            }
        )
        binding.longAsMms.findViewById<MsgAllSwitch>(R.id.checkbox).isChecked = state.longAsMms
        binding.mmsSize.setSummary(state.maxMmsSizeSummary)
        mmsSizeDialog.adapter.setSelectedItem(state.maxMmsSizeId)

        // Sync progress also sets the shared isSyncing flag. The progress bar and percentage text
        // are hidden when idle and shown while running.
        when (val syncProgress = state.syncProgress) {
            is SyncRepository.SyncProgress.Idle -> {
                isSyncing =false
                binding.syncingProgress.visibility = View.GONE
                binding.progressPercentage.visibility = View.GONE
            }
            is SyncRepository.SyncProgress.Running -> {
                isSyncing =true
                binding.syncingProgress.visibility = View.VISIBLE
                binding.progressPercentage.visibility = View.VISIBLE
                binding.syncingProgress.isIndeterminate = syncProgress.indeterminate
                val max = syncProgress.max
                val progress = syncProgress.progress
                // A percentage is shown only for a determinate sync with max above 0. Otherwise
                // the syncing text is shown, which also avoids dividing by zero.
                if (max > 0 && !syncProgress.indeterminate) {
                    binding.syncingProgress.max = max
                    // The bar animates from its current progress to the new value, not jumping
                    // straight to it.
                    progressAnimator.run {
                        target = binding.syncingProgress
                        setIntValues(binding.syncingProgress.progress, progress)
                        start()
                    }
                    // Example: progress 45 of max 200 gives 22.5, which truncates to 22 and shows
                    // "22%". Progress 198 of 200 gives 99, which reaches the threshold below and
                    // calls Utill.setIsmainloadlist(true).
                    val progressPercentage = (progress.toFloat() / max * 100).toInt().coerceIn(0, 100)
                    if (progressPercentage >= 99) {
                       Utill.setIsmainloadlist(true)
                    }
                    binding.progressPercentage.text = "$progressPercentage%"
                } else {
                    binding.progressPercentage.text = context.getString(R.string.syncing_text)
                }
            }
        }
    }

    /**
     * Opens the night mode picker. The choice comes back through nightModeSelected, not here.
     */
    override fun showNightModeDialog() {
        nightModeDialog.show(activity!!, context.getString(R.string.settings_night_title))
    }

    /**
     * Opens at the given time in the device's 12- or 24-hour format. The listener's hour and
     * minute shadow the parameters and carry the picked time, for example Pair(22, 30) for 22:30.
     * Cancelling emits nothing.
     */
    override fun showStartTimePicker(hour: Int, minute: Int) {
        TimePickerDialog(
            activity,
            TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                startTimeSelectedSubject.onNext(Pair(hour, minute))
            },
            hour,
            minute,
            DateFormat.is24HourFormat(activity)
        ).show()
    }

    /**
     * Same as showStartTimePicker, but the picked time goes to endTimeSelectedSubject.
     */
    override fun showEndTimePicker(hour: Int, minute: Int) {
        TimePickerDialog(
            activity,
            TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                endTimeSelectedSubject.onNext(Pair(hour, minute))
            },
            hour,
            minute,
            DateFormat.is24HourFormat(activity)
        ).show()
    }

    override fun showTextSizePicker() {
        textSizeDialog.show(activity!!, context.getString(R.string.settings_text_size_title))
    }

    override fun showDelayDurationDialog() {
        sendDelayDialog.show(activity!!, context.getString(R.string.settings_delayed_title))
    }

    /**
     * Builds a custom dialog with no title, full width and a transparent background, then fills
     * the field with the current signature.
     */
    override fun showSignatureDialog(signature: String) {
        val signatureBinding = ItemSignatureBinding.inflate(LayoutInflater.from(activity!!))
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(signatureBinding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dialog.isShowing)
            dialog.show()
        // The text is set after show, and the Delete button is made visible only when there is a
        // signature to delete.
        signatureBinding.edtSig.setText(signature)
        if(signature.length>0)
        {
            signatureBinding.btnDelete.visibility = View.VISIBLE
        }
        signatureBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Delete clears the field and emits an empty signature at once, but the dialog stays open.
        // A later Save then emits the field's text again.
        signatureBinding.btnDelete.setOnClickListener{
            signatureBinding.edtSig.setText("")
            signatureSubject.onNext(signatureBinding.edtSig.text.toString())
            signatureBinding.btnDelete.visibility = View.GONE
        }
        // Save emits the text exactly as typed, untrimmed, and closes the dialog.
        signatureBinding.btnSave.setOnClickListener{
            signatureSubject.onNext(signatureBinding.edtSig.text.toString())
            dialog.dismiss()
        }
    }

    /**
     * Lets the user pick a day count for auto-delete. Five radio rows stand for 0, 1, 7, 30 and
     * 365, and a number field takes any other count. The result goes out through
     * autoDeleteSubject. ActSettings.deleteOld is set when the dialog opens and cleared only by
     * the warning dialog's buttons.
     */
    override fun showAutoDeleteDialog(days:Int) {
        // radioDays is the radio choice used when the number field is empty on Save. It starts at the
        // stored days, and only btn1 to btn5 change it.
        var radioDays = days
        ActSettings.deleteOld = true
        val deleteBinding = ItemAutodeleteBinding.inflate(LayoutInflater.from(activity!!))
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(deleteBinding.root)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dialog.isShowing) dialog.show()
        // Sets the starting look from days. A day count with no radio row, such as 14, checks no
        // radio and puts "14" in the field. These setText calls run before the watcher below is
        // attached, so they trigger no callback.
        when {
            days == 0 -> {
                deleteBinding.imgNever.setImageResource(R.drawable.ic_radio_checked2)
                deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.editNumber.setText("")
            }
            days == 1 -> {
                deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgDaily.setImageResource(R.drawable.ic_radio_checked2)
                deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.editNumber.setText("")
            }
            days == 7 -> {
                deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgWeekly.setImageResource(R.drawable.ic_radio_checked2)
                deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.editNumber.setText("")
            }
            (days == 30)->
            {
                deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgMonthly.setImageResource(R.drawable.ic_radio_checked2)
                deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.editNumber.setText("")
            }
            (days == 365)->
            {
                deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgYearly.setImageResource(R.drawable.ic_radio_checked2)
                deleteBinding.editNumber.setText("")
            }

            else -> {
                deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                deleteBinding.editNumber.setText(days.toString())
            }

        }
        // Each radio row first stores its value in radioDays and then clears the field. Clearing
        // fires the watcher, which reads radioDays, so the order matters: reversed, the watcher
        // would redraw the old choice.
        deleteBinding.btn1.setOnClickListener {
            radioDays = 0
            deleteBinding.editNumber.setText("")
            deleteBinding.imgNever.setImageResource(R.drawable.ic_radio_checked2)
            deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
        }
        deleteBinding.btn2.setOnClickListener {
            radioDays = 1
            deleteBinding.editNumber.setText("")
            deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgDaily.setImageResource(R.drawable.ic_radio_checked2)
            deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
        }
        deleteBinding.btn3.setOnClickListener {
            radioDays = 7
            deleteBinding.editNumber.setText("")
            deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgWeekly.setImageResource(R.drawable.ic_radio_checked2)
            deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
        }
        deleteBinding.btn4.setOnClickListener {
            radioDays = 30
            deleteBinding.editNumber.setText("")
            deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgMonthly.setImageResource(R.drawable.ic_radio_checked2)
            deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
        }
        deleteBinding.btn5.setOnClickListener {
            radioDays = 365
            deleteBinding.editNumber.setText("")
            deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
            deleteBinding.imgYearly.setImageResource(R.drawable.ic_radio_checked2)
        }
        // A typed number and the radios exclude each other. Any text unchecks every radio, and
        // clearing the field brings back the radio held in radioDays.
        deleteBinding.editNumber.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // With an empty field, the radio held in radioDays is redrawn. A radioDays with no
                // row, such as 14 from the example above, matches no branch, so every radio stays
                // unchecked and Save still sends 14.
                if(s.length==0){
                    when(radioDays){
                        0 -> {
                            deleteBinding.imgNever.setImageResource(R.drawable.ic_radio_checked2)
                            deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                        }
                        1 -> {
                            deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgDaily.setImageResource(R.drawable.ic_radio_checked2)
                            deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                        }
                        7 -> {
                            deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgWeekly.setImageResource(R.drawable.ic_radio_checked2)
                            deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                        }
                        (30)->
                        {
                            deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgMonthly.setImageResource(R.drawable.ic_radio_checked2)
                            deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                        }
                        (365)->
                        {
                            deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                            deleteBinding.imgYearly.setImageResource(R.drawable.ic_radio_checked2)
                        }
                    }
                }else{
                    deleteBinding.imgNever.setImageResource(R.drawable.radio_unchecked)
                    deleteBinding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                    deleteBinding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                    deleteBinding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                    deleteBinding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // An empty field sends radioDays. Otherwise the text is parsed, and text that does not parse
        // as an Int ("abc", or a number too big for Int) becomes 0, the same value render shows as
        // never. A negative number only shows a toast and sends nothing.
        deleteBinding.btnSave.setOnClickListener{
            // Example: "30" sends 30, "-5" shows the toast, and an empty field sends radioDays.
            val number = deleteBinding.editNumber.text.toString()
            if(number.length==0){
                autoDeleteSubject.onNext(radioDays)
            }else{
                val days = number.toIntOrNull() ?: 0
                if (days < 0) {
                    // If the activity is gone, the handler returns here, so no toast is shown and
                    // the dialog is not dismissed.
                    val activity = activity ?: return@setOnClickListener
                    Toast.makeText(activity,context.getString(R.string.please_enter_valid_days), Toast.LENGTH_SHORT).show()
                } else {
                    autoDeleteSubject.onNext(days)
                }
            }
            // The dialog is dismissed after every other path, including after the invalid-days
            // toast.
            dialog.dismiss()
        }
    }

    // Suspends until the user confirms (true) or cancels/dismisses (false) the warning.
    override suspend fun showAutoDeleteWarningDialog(days: Int): Boolean = withContext(Dispatchers.Main) {
        // The continuation resumes exactly once. A button resumes it with its answer, and the
        // dismiss listener resumes it with false only if it is still active.
        // withContext(Dispatchers.Main) makes sure the dialog is built and shown on the main
        // thread.
        suspendCancellableCoroutine { continuation ->
            val dialog = Dialog(activity!!)
            val deleteBinding = ItemDeleteAutoBinding.inflate(activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            dialog.setContentView(deleteBinding.root)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            val layoutParams = WindowManager.LayoutParams()
            // The window's current attributes are copied first, so only width, height and gravity
            // change.
            dialog.window?.attributes?.let { layoutParams.copyFrom(it) }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            dialog.window?.setAttributes(layoutParams)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The warning text is formatted with the day count being confirmed.
            deleteBinding.txt.text = context.resources.getString(R.string.settings_auto_delete_warning_message, days)
            // Cancel and Yes differ only in the Boolean they resume with. Both then clear
            // ActSettings.swipe and deleteOld and push a new SettingsController.
            deleteBinding.btnCancel.setOnClickListener {
                dialog.dismiss()
                continuation.resume(false)
                ActSettings.swipe = false
                ActSettings.deleteOld = false
                router.pushController(
                    RouterTransaction.with(SettingsController())
                        .pushChangeHandler(MsgAllChangeHandler())
                        .popChangeHandler(MsgAllChangeHandler()))
            }
            deleteBinding.btnYes.setOnClickListener {
                dialog.dismiss()
                continuation.resume(true)
                ActSettings.swipe = false
                ActSettings.deleteOld = false
                router.pushController(
                    RouterTransaction.with(SettingsController())
                        .pushChangeHandler(MsgAllChangeHandler())
                        .popChangeHandler(MsgAllChangeHandler())
                )
            }
            // Covers a back press or an outside tap. The isActive check stops a second resume
            // after a button or a cancellation has already finished the continuation.
            dialog.setOnDismissListener {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
            // If the calling coroutine is cancelled, the dialog is closed. Its dismiss listener
            // then finds the continuation inactive and does nothing.
            continuation.invokeOnCancellation {
                dialog.dismiss()
            }
            dialog.show()
        }
    }



    override fun showMmsSizePicker() {
        mmsSizeDialog.show(activity!!, context.getString(R.string.auto_compress))
    }

    /**
     * Errors from the consent form show as a toast with the error message. When formError is null
     * nothing is shown.
     */
    override fun showPrivacyOptionsForm() {
        GoogleMobileAdsConsentManager.getInstance(activity!!)
            .showPrivacyOptionsForm(activity!!) { formError: FormError? ->
                if (formError != null) {
                    Toast.makeText(activity!!, formError.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }
    }

    /**
     * ActSettings.swipe is set before the swipe screen is pushed. The warning dialog's buttons
     * clear it again.
     */
    override fun showSwipeActions() {
        ActSettings.swipe = true
        router.pushController(
            RouterTransaction.with(SwipeActionsController())
                .pushChangeHandler(MsgAllChangeHandler())
                .popChangeHandler(MsgAllChangeHandler())
        )
    }

    /**
     * Pushes the theme picker with the same change handler as the other screens pushed from here.
     */
    override fun showThemePicker() {
        router.pushController(
            RouterTransaction.with(ThemePickerController())
                .pushChangeHandler(MsgAllChangeHandler())
                .popChangeHandler(MsgAllChangeHandler())
        )
    }

    companion object {
        /**
         * Shared across instances. render writes it from the sync state: true while running and
         * false when idle.
         */
        var isSyncing = false
    }

    /**
     * The animator is created on first use. Each start points it at the syncingProgress view of
     * the current binding, and the 0, 0 range is only a placeholder, because setIntValues
     * replaces it before each start.
     */
    private val progressAnimator by lazy {
        // ObjectAnimator drives the view's "progress" property through its setter, so each
        // animation frame updates the bar.
        ObjectAnimator.ofInt(binding.syncingProgress, "progress", 0, 0)
    }
}
