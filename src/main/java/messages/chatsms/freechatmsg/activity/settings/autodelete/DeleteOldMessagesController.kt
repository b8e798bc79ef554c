/*
 * Shows a screen for choosing how old messages must be before deletion. Five tappable rows pick 0,
 * 1, 7, 30 or 365 days, and a number field takes a custom value. The rows are drawn as radio
 * buttons by swapping drawables by hand, and totalDays records which row was picked. A text
 * watcher keeps the two inputs visually exclusive. On every attach the presenter is bound to this
 * view through deleteClicks, and the selection is reset to Never.
 */
package messages.chatsms.freechatmsg.activity.settings.autodelete

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgController
import messages.chatsms.freechatmsg.databinding.DeleteOldMessagesControllerBinding
import messages.chatsms.freechatmsg.injection.appComponent

class DeleteOldMessagesController :
        MsgController<DeleteOldMessagesView, DeleteOldMessagesState, DeleteOldMessagesPresenter>(),
        DeleteOldMessagesView {

    /**
     * Filled by appComponent.inject in init, so it is set before onAttach calls bindIntents on it.
     */
    @Inject
    override lateinit var presenter: DeleteOldMessagesPresenter

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DeleteOldMessagesControllerBinding

    /**
     * Day count of the selected row, one of 0, 1, 7, 30 or 365. Typing in the number field never
     * changes it; only the row clicks and onAttach do.
     */
    var totalDays = 0

    /**
     * A PublishSubject only delivers to observers already subscribed, so the presenter must
     * subscribe through deleteClicks before any emission.
     */
    private val deleteClicks: Subject<Unit> = PublishSubject.create()

    init {
        // Injection runs in the constructor so the presenter is available for every later
        // lifecycle call.
        appComponent.inject(this)
        layoutRes = R.layout.delete_old_messages_controller
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Inflated without the container, so any layout params on the root in the XML are not
        // applied against the parent.
        binding = DeleteOldMessagesControllerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(containerView: View) {

    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Binding happens on each attach; the presenter ties its subscription to the view's
        // lifecycle scope.
        presenter.bindIntents(this)

        setTitle(R.string.delete_old_messages)
        showBackButton(true)


        // Initialize radio buttons and editTextNumber
        totalDays = 0
        binding.imgNever.setImageResource(R.drawable.ic_radio_checked2)
        binding.imgDaily.setImageResource(R.drawable.radio_unchecked)
        binding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
        binding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
        binding.imgYearly.setImageResource(R.drawable.radio_unchecked)
        // On the first attach the text watcher is not yet added here, so clearing the field does
        // not trigger it.
        binding.editNumber.setText("")

        // Handle radio buttons
        binding.btn1.setOnClickListener {
            totalDays = 0
            binding.imgNever.setImageResource(R.drawable.ic_radio_checked2)
            binding.imgDaily.setImageResource(R.drawable.radio_unchecked)
            binding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
            binding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
            binding.imgYearly.setImageResource(R.drawable.radio_unchecked)
        }
        // Daily row: totalDays becomes 1.
        binding.btn2.setOnClickListener {
            totalDays = 1
            binding.imgNever.setImageResource(R.drawable.radio_unchecked)
            binding.imgDaily.setImageResource(R.drawable.ic_radio_checked2)
            binding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
            binding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
            binding.imgYearly.setImageResource(R.drawable.radio_unchecked)
        }
        // Weekly row: totalDays becomes 7.
        binding.btn3.setOnClickListener {
            totalDays = 7
            binding.imgNever.setImageResource(R.drawable.radio_unchecked)
            binding.imgDaily.setImageResource(R.drawable.radio_unchecked)
            binding.imgWeekly.setImageResource(R.drawable.ic_radio_checked2)
            binding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
            binding.imgYearly.setImageResource(R.drawable.radio_unchecked)
        }
        // Monthly row: totalDays becomes 30.
        binding.btn4.setOnClickListener {
            totalDays = 30
            binding.imgNever.setImageResource(R.drawable.radio_unchecked)
            binding.imgDaily.setImageResource(R.drawable.radio_unchecked)
            binding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
            binding.imgMonthly.setImageResource(R.drawable.ic_radio_checked2)
            binding.imgYearly.setImageResource(R.drawable.radio_unchecked)
        }
        // Yearly row: totalDays becomes 365.
        binding.btn5.setOnClickListener {
            totalDays = 365
            binding.imgNever.setImageResource(R.drawable.radio_unchecked)
            binding.imgDaily.setImageResource(R.drawable.radio_unchecked)
            binding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
            binding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
            binding.imgYearly.setImageResource(R.drawable.ic_radio_checked2)
        }

         //Handle text changed in editTextNumber
        binding.editNumber.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs after every edit. For example, tap Weekly (totalDays 7), then type "5": every
            // row is unchecked. Erase the "5" and the text is empty again, so Weekly shows checked
            // once more, because totalDays stayed 7 throughout.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    // If the text is empty, reset radio buttons based on totalDays
                    when(totalDays) {
                        0 -> {
                            binding.imgNever.setImageResource(R.drawable.ic_radio_checked2)
                            binding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                            binding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                            binding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                            binding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                        }
                        1 -> {
                            binding.imgNever.setImageResource(R.drawable.radio_unchecked)
                            binding.imgDaily.setImageResource(R.drawable.ic_radio_checked2)
                            binding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                            binding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                            binding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                        }
                        7 -> {
                            binding.imgNever.setImageResource(R.drawable.radio_unchecked)
                            binding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                            binding.imgWeekly.setImageResource(R.drawable.ic_radio_checked2)
                            binding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                            binding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                        }
                        30 -> {
                            binding.imgNever.setImageResource(R.drawable.radio_unchecked)
                            binding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                            binding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                            binding.imgMonthly.setImageResource(R.drawable.ic_radio_checked2)
                            binding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                        }
                        365 -> {
                            binding.imgNever.setImageResource(R.drawable.radio_unchecked)
                            binding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                            binding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                            binding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                            binding.imgYearly.setImageResource(R.drawable.ic_radio_checked2)
                        }
                    }
                } else {
                    // If the text is not empty, uncheck all radio buttons
                    binding.imgNever.setImageResource(R.drawable.radio_unchecked)
                    binding.imgDaily.setImageResource(R.drawable.radio_unchecked)
                    binding.imgWeekly.setImageResource(R.drawable.radio_unchecked)
                    binding.imgMonthly.setImageResource(R.drawable.radio_unchecked)
                    binding.imgYearly.setImageResource(R.drawable.radio_unchecked)
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.btnSave.setOnClickListener {
        }
    }

    /**
     * The subject is exposed only as an Observable, so the presenter can subscribe to it but
     * cannot emit into it.
     */
    override fun deleteClicks(): Observable<Unit> = deleteClicks
    override fun render(state: DeleteOldMessagesState) {
    }
}
