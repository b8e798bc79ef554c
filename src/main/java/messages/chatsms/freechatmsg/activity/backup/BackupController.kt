/*
 * Screen for backing up and restoring messages. It draws each BackupState from the presenter as
 * either a progress panel or an idle view with a backup button and a last-backup summary. Its view
 * methods give the presenter Observables of clicks, dialog answers and picked Uris. Dialog buttons
 * and the two system pickers push into PublishSubjects, so only subscribers present when an event
 * fires receive it. The pickers have to be registered in onContextAvailable before selectFolder or
 * selectFile can launch them. The custom dialogs are kept in nullable fields that act as guards,
 * so repeated renders do not stack copies.
 */
package messages.chatsms.freechatmsg.activity.backup

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgController
import messages.chatsms.freechatmsg.activity.widget.PreferenceView
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.ActMsgResultContracts
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.databinding.BackupControllerBinding
import messages.chatsms.freechatmsg.databinding.ItemBackupConfirmBinding
import messages.chatsms.freechatmsg.databinding.ItemBakupLocBinding
import messages.chatsms.freechatmsg.databinding.ItemRestoreLocBinding
import messages.chatsms.freechatmsg.databinding.ItemRestoreStopBinding
import messages.chatsms.freechatmsg.domain.repository.BackupRepository
import messages.chatsms.freechatmsg.injection.getAppComponent

class BackupController : MsgController<BackupViewView, BackupState, BackupPresenter>(), BackupViewView {

    /**
     * Filled by the injection in init, so it is set before onAttach calls bindIntents.
     */
    @Inject override lateinit var presenter: BackupPresenter

    /**
     * Backs the lifecycle property overridden below.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Each subject is a PublishSubject with no replay. A dialog answer or picker result emitted
     * before the presenter subscribes through the matching view method is lost.
     */
    private val confirmSubRestoreCancel: Subject<Unit> = PublishSubject.create()
    private val confirmSubRestoreConfirm: Subject<Unit> = PublishSubject.create()
    private val stopSubRestoreConfirmt: Subject<Unit> = PublishSubject.create()
    private val restoreSubErrorConfirm: Subject<Unit> = PublishSubject.create()
    private val stopRestoreCancelSubject: Subject<Unit> = PublishSubject.create()
    /**
     * Receives folders from the OpenDocumentTree picker and is read through documentTreeSelected.
     * A cancelled pick emits nothing.
     */
    private val documentTreeSelectedSubject: Subject<Uri> = PublishSubject.create()
    private val selectSubFolderCancel: Subject<Unit> = PublishSubject.create()
    private val selectSubFolderConfirm: Subject<Unit> = PublishSubject.create()
    /**
     * Receives files from the OpenDocument picker and is read through documentSelected.
     */
    private val documentSubSelected: Subject<Uri> = PublishSubject.create()

    /**
     * While one of these fields is non-null, the matching builder method shows nothing new.
     * Clearing the field is what lets the dialog appear again.
     */
    var restoreDialog: Dialog? = null
    var stopDialog: Dialog? = null
    var bakupDialog: Dialog? = null
    var backupConfirmDialog: Dialog? = null

    lateinit var binding: BackupControllerBinding
    private lateinit var openDirectory: ActivityResultLauncher<Uri?>
    private lateinit var openDocument: ActivityResultLauncher<ActMsgResultContracts.OpenDocumentParams>

    /**
     * Built on first access from the hosting activity, so it must not be read before the
     * controller has one. The buttons only emit to the subjects; AlertDialog then dismisses
     * itself.
     */
    val selectLocationRationaleDialog by lazy {
        AlertDialog.Builder(activity!!)
            .setTitle(R.string.backup_select_location_rationale_title)
            .setMessage(R.string.backup_select_location_rationale_message)
            .setPositiveButton(R.string.btn_continue, selectSubFolderConfirm)
            .setNegativeButton(R.string.btn_cancel, selectSubFolderCancel)
            .setCancelable(false)
            .create()
    }

    val selectedBackupErrorDialog by lazy {
        AlertDialog.Builder(activity!!)
            .setTitle(R.string.backup_selected_backup_error_title)
            .setMessage(R.string.backup_selected_backup_error_message)
            .setPositiveButton(R.string.btn_continue, restoreSubErrorConfirm)
            .setCancelable(false)
            .create()
    }

    /**
     * The answer goes to the same subjects as the custom stop dialog's buttons, so the presenter
     * cannot tell the two dialogs apart.
     */
    val stopRestoreDialog by lazy {
        AlertDialog.Builder(activity!!)
            .setTitle(R.string.backup_restore_stop_title)
            .setMessage(R.string.backup_restore_stop_message)
            .setPositiveButton(R.string.btn_stop, stopSubRestoreConfirmt)
            .setNegativeButton(R.string.btn_cancel, stopRestoreCancelSubject)
            .setCancelable(false)
            .create()
    }

    /**
     * Confirm and cancel feed the same subjects as the buttons built in restoreDialog.
     */
    val selectedBackupDetailsDialog by lazy {
        AlertDialog.Builder(activity!!)
            .setTitle(R.string.backup_selected_backup_details_title)
            .setPositiveButton(R.string.backup_restore_title, confirmSubRestoreConfirm)
            .setNegativeButton(R.string.btn_cancel, confirmSubRestoreCancel)
            .setCancelable(false)
            .create()
    }

    init {
        // Injection runs in the constructor, ahead of any view callback. layoutRes selects the
        // layout for the base controller.
        getAppComponent().inject(this)
        layoutRes = R.layout.backup_controller
    }

    private val backupConfirmSubject: Subject<Unit> = PublishSubject.create()

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * Turns a progress phase into the one-line summary under the progress title. Running fills in
     * count and max, so count 30 and max 120 are formatted into the running string. Any other
     * subtype gives null, which leaves the summary text empty, and render then hides it.
     */
    fun BackupRepository.Progress.getLabel(context: Context): String? {
        return when (this) {
            is BackupRepository.Progress.Parsing -> context.getString(R.string.backup_progress_parsing)
            is BackupRepository.Progress.Running -> context.getString(
                R.string.backup_progress_running,
                count,
                max
            )
            is BackupRepository.Progress.Saving -> context.getString(R.string.backup_progress_saving)
            is BackupRepository.Progress.Syncing -> context.getString(R.string.backup_progress_syncing)
            is BackupRepository.Progress.Finished -> context.getString(R.string.backup_progress_finished)
            else -> null
        }
    }

    /**
     * Wires a button so that pressing it sends Unit to the subject. The presenter hears the answer
     * through the subject, not through a click listener.
     */
    fun AlertDialog.Builder.setPositiveButton(
        @StringRes textRes: Int,
        subject: Subject<Unit>
    ): AlertDialog.Builder {
        return setPositiveButton(textRes) { _, _ -> subject.onNext(Unit) }
    }

    fun AlertDialog.Builder.setNegativeButton(
        @StringRes textRes: Int,
        subject: Subject<Unit>
    ): AlertDialog.Builder {
        return setNegativeButton(textRes) { _, _ -> subject.onNext(Unit) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // attachToParent is false because the caller adds the returned root view to the container
        // itself.
        binding = BackupControllerBinding.inflate(inflater, container, false)

        // These run during view creation, before the static getString reads in onAttach,
        // loadBanner and render.
        PrefUtil.getInstance(activity!!)
        PrefUtils.getInstance(activity!!)

        setTheamColor()
        setTitleBold()
        return binding.root
    }

    override fun onContextAvailable(context: Context) {
        // Result launchers must be registered before the activity is started, so they are set up
        // here rather than when a pick is requested. A null tree Uri comes from a cancelled pick;
        // the lambda returns and nothing is emitted.
        openDirectory = themedActivity!!.registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) {
            documentTreeSelectedSubject.onNext(it ?: return@registerForActivityResult)
        }
        openDocument = themedActivity!!.registerForActivityResult(ActMsgResultContracts.OpenDocument()) {
            // backing out of the picker gives Uri.EMPTY, which names no file: dropped as above
            if (it != Uri.EMPTY) documentSubSelected.onNext(it)
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Subscribing happens here, so clicks and subject events reach the presenter only after
        // each attach.
        presenter.bindIntents(this)

        setTitle(R.string.backup_title)
        showBackButton(true)

        loadBanner()

        // Sets the restore button straight away, without waiting for the first idle render.
        updateRestoreButton()
    }

    private fun loadBanner() {
        // Both flags must match for the banner to show. With the defaults "1" and "on", a fresh
        // install with neither preference stored shows ads. Every other value hides the banner
        // container.
        if (PrefUtils.getString("isLoadAdsPref", "1") == "1") {
            if (PrefUtil.getString("bakupandrestore_banner_onoff", "on") == "on") {
                binding.mainADLay.visibility = View.VISIBLE
                val admobId = PrefUtil.getString("bakupandrestore_banner_admob", "")
                // Cleared just before displayBanner, which receives the unit id read from
                // "bakupandrestore_banner_admob". That id is an empty string when the preference
                // is unset.
                Util.staticBannerId = ""

                AdInflater().displayBanner(activity!!, admobId, binding.rlBanner, binding.mainADLay)
            } else {
                binding.mainADLay.visibility = View.GONE
            }
        } else {
            binding.mainADLay.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
    }

    fun setTitleBold() {
        binding.linearLayout.children
            .mapNotNull { it as? PreferenceView }
            .map { it.title }
    }

    fun setTheamColor() {
        // When there is no themed activity or no theme, nothing is tinted and the views keep their
        // layout colours.
        themedActivity?.colors?.theme()?.let {
            val color = it.theme
            binding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(color))
            binding.progressBar.setProgressTintList(ColorStateList.valueOf(color))
            Utill.setBackgroundTint(binding.fab, color)
            binding.fabLabel.setTextColor(it.textPrimary)
        }
    }

    override fun render(state: BackupState) {
        // Backup is checked first, so if both progress values claim to be running, the backup
        // panel wins. The cancel control is hidden here, which means only a restore can be stopped
        // from this screen.
        if (state.backupProgress.running) {
            binding.progressIcon.setImageResource(R.drawable.ic_file_upload)
            binding.progressTitle.setText(R.string.backup_backing_up)
            binding.progressSummary.text = state.backupProgress.getLabel(activity!!)
            // Text is empty when getLabel returned null, for example for a subtype it does not
            // map.
            binding.progressSummary.visibility = if (binding.progressSummary.text.isNotEmpty()) View.VISIBLE else View.GONE
            binding.progressCancel.visibility = View.GONE

            val backupProgressRunning = state.backupProgress as? BackupRepository.Progress.Running
            // The elvis operator binds tighter than ">", so this reads as (max ?: 0) > 0. Running
            // with max 120 shows a determinate bar. A non-Running phase that is not indeterminate
            // gets max 0, and the bar is hidden.
            binding.progressBar.visibility = if (state.backupProgress.indeterminate ||
                backupProgressRunning?.max ?: 0 > 0
            ) View.VISIBLE else View.GONE
            binding.progressBar.isIndeterminate = state.backupProgress.indeterminate
            binding.progressBar.max = backupProgressRunning?.max ?: 0
            binding.progressBar.progress = backupProgressRunning?.count ?: 0
            binding.progress.visibility = View.VISIBLE
            binding.fab.visibility = View.GONE
        } else if (state.restoreProgress.running) {
            binding.progressIcon.setImageResource(R.drawable.ic_file_download)
            binding.progressTitle.setText(R.string.backup_restoring)
            binding.progressSummary.text = state.restoreProgress.getLabel(activity!!)
            binding.progressSummary.visibility = if (binding.progressSummary.text.isNotEmpty()) View.VISIBLE else View.GONE
            // Only the restore panel shows the cancel control. Its clicks become
            // stopRestoreClicks.
            binding.progressCancel.visibility = View.VISIBLE

            val restoreProgressRunning = state.restoreProgress as? BackupRepository.Progress.Running
            binding.progressBar.visibility = if (state.restoreProgress.indeterminate ||
                restoreProgressRunning?.max ?: 0 > 0
            ) View.VISIBLE else View.GONE
            binding.progressBar.isIndeterminate = state.restoreProgress.indeterminate
            binding.progressBar.max = restoreProgressRunning?.max ?: 0
            binding.progressBar.progress = restoreProgressRunning?.count ?: 0
            binding.progress.visibility = View.VISIBLE
            binding.fab.visibility = View.GONE
        } else {
            binding.progress.visibility = View.GONE
            binding.fab.visibility = View.VISIBLE

            // A non-empty "BBBKKUUPP" value is shown as the date of the last backup. An empty or
            // missing value shows the never-backed-up text. updateRestoreButton tests the same
            // key.
            val lastBackup = PrefUtil.getString("BBBKKUUPP", "")

            if(lastBackup.length>0){
                binding.location.summary = activity?.getString(R.string.last_backup_date,lastBackup)
            }else{
                binding.location.summary = activity?.getString(R.string.backup_never)
            }

            updateRestoreButton()
        }


        // This runs on every render while details are present. The restoreDialog field guard is
        // what keeps the dialog from being built again each time.
        if (state.selectedBackupDetails != null) {
            restoreDialog()
        }
        if (state.showStopRestoreDialog) {
            stopDialog()
        } else {
            stopDialog = null
        }
        // A toast appears on each render while the flag stays true.
        if (state.showSelectedBackupError) {
            Toast.makeText(
                activity, activity?.getString(R.string.select_backup_file), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Nothing in this class clears bakupDialog, so this sheet is built and shown at most once per
     * controller instance unless other code resets the field. Back or an outside touch dismisses
     * it without emitting anything.
     */
    fun bakupDialog(){
        if (bakupDialog == null) {
            bakupDialog = Dialog(activity!!)

            val itemBinding = ItemBakupLocBinding.inflate(activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            bakupDialog?.setContentView(itemBinding.root)
            bakupDialog?.setCancelable(true)
            bakupDialog?.setCanceledOnTouchOutside(true)
            val lp = WindowManager.LayoutParams()
            bakupDialog?.window?.attributes?.let { lp.copyFrom(it) }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            bakupDialog?.window?.let {
                it.setAttributes(lp)
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            itemBinding.btnCancel.setOnClickListener {
                selectSubFolderCancel.onNext(Unit)
                bakupDialog?.dismiss()
            }

            // Along with emitting the confirmation, it switches the floating button to its
            // backup-now look before any setTree call arrives.
            itemBinding.btnComtinue.setOnClickListener {
                selectSubFolderConfirm.onNext(Unit)

                binding.fabIcon.visibility = View.VISIBLE
                binding.fabLabel.setText(activity?.getString(R.string.backup_now))
                bakupDialog?.dismiss()
            }
            bakupDialog?.show()
        }
    }

    /**
     * Called from render whenever the state carries selected backup details. A cancel clears the
     * field at once, so the next render with details can open the dialog again.
     */
    fun restoreDialog(){
        if (restoreDialog == null) {
            restoreDialog = Dialog(activity!!)

            val itemBinding = ItemRestoreLocBinding.inflate(activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            restoreDialog?.setContentView(itemBinding.root)
            restoreDialog?.setCancelable(true)
            restoreDialog?.setCanceledOnTouchOutside(true)
            val lp = WindowManager.LayoutParams()
            restoreDialog?.window?.attributes?.let { lp.copyFrom(it) }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            restoreDialog?.window?.let {
                it.setAttributes(lp)
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            itemBinding.btnCancel.setOnClickListener {
                confirmSubRestoreCancel.onNext(Unit)
                restoreDialog?.dismiss()
                restoreDialog = null
            }

            itemBinding.btnComtinue.setOnClickListener {
                confirmSubRestoreConfirm.onNext(Unit)
                restoreDialog?.dismiss()
                // The field stays set for one second after confirming. Renders in that window that
                // still carry selectedBackupDetails do not build a second dialog while the
                // presenter moves on.
                Handler().postDelayed({ restoreDialog = null }, 1000)
            }
            restoreDialog?.show()
        }
    }

    /**
     * This is built and shown only while stopDialog is null. render sets it back to null once the
     * answer has turned showStopRestoreDialog off, so the next tap on stop opens it again.
     */
    fun stopDialog(){
        // Only the stop and cancel buttons and the cancel listener emit. A plain dismiss does not.
        if (stopDialog == null) {
            stopDialog = Dialog(activity!!)

            val itemBinding = ItemRestoreStopBinding.inflate(activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            stopDialog?.setContentView(itemBinding.root)
            stopDialog?.setCancelable(true)
            stopDialog?.setCanceledOnTouchOutside(true)
            // Back or an outside touch counts as "cancel", so the presenter gets an answer in
            // every way the dialog can close except a direct dismiss.
            stopDialog?.setOnCancelListener { stopRestoreCancelSubject.onNext(Unit) }
            val lp = WindowManager.LayoutParams()
            stopDialog?.window?.attributes?.let { lp.copyFrom(it) }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            stopDialog?.window?.let {
                it.setAttributes(lp)
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            itemBinding.btnCancel.setOnClickListener {
                stopRestoreCancelSubject.onNext(Unit)
                stopDialog?.dismiss()
            }

            itemBinding.btnStop.setOnClickListener {
                stopSubRestoreConfirmt.onNext(Unit)
                // The toast is shown as soon as stop is pressed, before the presenter has acted on
                // stopSubRestoreConfirmt.
                Toast.makeText(activity, activity?.getString(R.string.restore_cancel), Toast.LENGTH_SHORT).show()

                stopDialog?.dismiss()
            }
            stopDialog?.show()
        }
    }

    override fun backupConfirmClicks(): Observable<*> {
        return backupConfirmSubject
    }

    override fun showBackupConfirmDialog() {
        // The guard checks isShowing, not null. A dialog that was closed by back or an outside
        // touch, which leaves the field set, is rebuilt on the next call.
        if (backupConfirmDialog?.isShowing == true) return

        backupConfirmDialog = Dialog(activity!!)
        val itemBinding = ItemBackupConfirmBinding.inflate(
            activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        backupConfirmDialog?.setContentView(itemBinding.root)
        backupConfirmDialog?.setCancelable(true)
        backupConfirmDialog?.setCanceledOnTouchOutside(true)
        val lp = WindowManager.LayoutParams()
        backupConfirmDialog?.window?.attributes?.let { lp.copyFrom(it) }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        backupConfirmDialog?.window?.let {
            it.attributes = lp
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        itemBinding.btnCancel.setOnClickListener {
            backupConfirmDialog?.dismiss()
            backupConfirmDialog = null
        }

        itemBinding.btnBackup.setOnClickListener {
            // Only this button emits on backupConfirmSubject. Cancelling the dialog sends nothing,
            // so the presenter never learns that the user declined.
            backupConfirmSubject.onNext(Unit)
            backupConfirmDialog?.dismiss()
            backupConfirmDialog = null
        }
        backupConfirmDialog?.show()
    }

    override fun setBackupLocationClicks(): Observable<*> {
        // Clicks only show a hint when no backup exists; none are passed on
        return binding.location.clicks()
            .doOnNext {
                // A length of zero or less simply means empty. This is the same test as
                // updateRestoreButton's isNotEmpty, negated.
                if(PrefUtil.getString("BBBKKUUPP","").length <= 0){
                    Toast.makeText(
                        activity,
                        activity?.getString(R.string.assign_backup_folder),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .filter { false }
    }

    override fun restoreClicks(): Observable<*> {
        return binding.restore.clicks()
    }

    override fun locationRationaleConfirmClicks(): Observable<*> {
        return selectSubFolderConfirm
    }

    override fun locationRationaleCancelClicks(): Observable<*> {
        return selectSubFolderCancel
    }

    override fun selectedBackupErrorClicks(): Observable<*> {
        return restoreSubErrorConfirm
    }

    override fun confirmRestoreBackupConfirmClicks(): Observable<*> {
        return confirmSubRestoreConfirm
    }

    override fun confirmRestoreBackupCancelClicks(): Observable<*> {
        return confirmSubRestoreCancel
    }

    override fun stopRestoreClicks(): Observable<*> {
        // This clicks stream stays live even while the control is hidden; render is what keeps it
        // reachable only during a restore.
        return binding.progressCancel.clicks()
    }

    override fun stopRestoreConfirmed(): Observable<*> {
        return stopSubRestoreConfirmt
    }

    override fun stopRestoreCancel(): Observable<*> {
        return stopRestoreCancelSubject
    }

    override fun backupClicks(): Observable<*> {
        return binding.fab.clicks()
    }

    override fun documentTreeSelected(): Observable<Uri> {
        return documentTreeSelectedSubject
    }

    override fun documentSelected(): Observable<Uri> {
        return documentSubSelected
    }

    override fun selectFolder(initialUri: Uri) {
        // The folder picker opens at initialUri. Its result comes back through
        // documentTreeSelected.
        openDirectory.launch(initialUri)
    }

    override fun selectFile(initialUri: Uri) {
        // Picks are limited to JSON or generic binary files, starting at initialUri. The result
        // arrives on documentSelected.
        openDocument.launch(ActMsgResultContracts.OpenDocumentParams(listOf("application/json", "application/octet-stream"), initialUri))
    }

    fun updateRestoreButton() {
        // The button is disabled and drawn at 70% opacity while no last-backup value is stored. It
        // is called from onAttach and from every idle render.
        val hasBackup = PrefUtil.getString("BBBKKUUPP","").isNotEmpty()

        binding.restore.isEnabled = hasBackup
        binding.restore.alpha = if (hasBackup) 1.0f else 0.7f
    }

    /**
     * An empty tree string is taken to mean that no backup folder is assigned. The floating button
     * then asks the user to assign one and shows the note. Any other value restores the backup-now
     * label and icon.
     */
    override fun setTree(tree: String) {
        if (tree == "") {
            binding.fabIcon.visibility = View.GONE

            binding.llNote.visibility = View.VISIBLE
            binding.fabLabel.setText(activity?.getString(R.string.backup_folder_assign))
        } else {
            binding.fabIcon.visibility = View.VISIBLE

            binding.llNote.visibility = View.GONE
            binding.fabLabel.setText(activity?.getString(R.string.backup_now))
        }
    }
}
