package messages.chatsms.freechatmsg.activity.compose

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.net.Uri
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.widget.Toast
import androidx.core.view.isVisible
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.databinding.ComposeActivityBinding
import messages.chatsms.freechatmsg.domain.interactor.AddScheduledMessage
import java.util.Calendar
import javax.inject.Inject

/**
 * The compose screen's schedule row: the clock picks a date and a time to come, the cancel button drops it.
 * While a time is set, [schedule] keeps the message for that time instead of sending it.
 */
class ScheduleRow @Inject constructor(private val addScheduledMessage: AddScheduledMessage) {

    private lateinit var activity: Activity
    private lateinit var binding: ComposeActivityBinding
    private var date = 0L

    fun bind(activity: Activity, binding: ComposeActivityBinding) {
        this.activity = activity
        this.binding = binding
        binding.schedule.setOnClickListener { pickDate() }
        binding.scheduledCancel.setOnClickListener { setDate(0) }
    }

    private fun pickDate() {
        val now = Calendar.getInstance()
        DatePickerDialog(activity, { _, year, month, day ->
            TimePickerDialog(activity, { _, hour, minute ->
                val time = Calendar.getInstance().apply { set(year, month, day, hour, minute, 0) }.timeInMillis / 60_000 * 60_000
                if (time > System.currentTimeMillis()) setDate(time)
                else Toast.makeText(activity, R.string.compose_scheduled_future, Toast.LENGTH_SHORT).show()
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity)).show()
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun setDate(time: Long) {
        date = time
        binding.scheduledGroup.isVisible = time != 0L
        binding.scheduledTime.text = if (time == 0L) "" else
            DateUtils.formatDateTime(activity, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
    }

    /** With a time set: keeps the message for it, drops the time and returns true. */
    fun schedule(addresses: List<String>, body: String, attachments: List<Uri>): Boolean {
        if (date == 0L) return false
        addScheduledMessage.execute(AddScheduledMessage.Params(date, addresses, body, attachments.map(Uri::toString)))
        Toast.makeText(activity, R.string.compose_scheduled_toast, Toast.LENGTH_SHORT).show()
        setDate(0)
        return true
    }
}
