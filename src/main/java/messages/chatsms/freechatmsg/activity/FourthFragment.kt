/*
 * Lets the user list, add and delete timed reminders through a form with three snapping wheel
 * pickers for day, hour and minute, plus a title field and a color swatch. Scrolling a wheel
 * writes selectedDateIndex, selectedHourIndex or selectedMinuteIndex. getFinalCalendar turns those
 * indices into an instant, and scheduleAlarm both sets an AlarmManager broadcast to AlarmReceiver
 * and writes the database row. getData then reloads the list, hides reminders whose time has
 * passed and wires each row's delete action. dbReminder must exist before getData runs, so
 * onViewCreated creates it first.
 */
package messages.chatsms.freechatmsg.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import messages.chatsms.freechatmsg.PickerAdapter
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.database.Adapterremnder
import messages.chatsms.freechatmsg.database.AlarmReceiver
import messages.chatsms.freechatmsg.database.DatabaseReminderList
import messages.chatsms.freechatmsg.database.ModelReminder
import messages.chatsms.freechatmsg.database.OnRecycler
import messages.chatsms.freechatmsg.databinding.FragmentFourthBinding

class FourthFragment : Fragment() {
    /**
     * Each index is the value itself: the hour and minute wheels list 00–23 and 00–59 in order,
     * and the date index is the number of days after today.
     */
    var selectedDateIndex = 0
    var selectedHourIndex = 0
    var selectedMinuteIndex = 0

    var dbReminder: DatabaseReminderList? =null
    var reminderList: ArrayList<ModelReminder> = ArrayList()
    /**
     * Current swatch color, stored with the next saved reminder. It starts as the first swatch and
     * keeps its value after a save.
     */
    var color=Color.parseColor("#28B6F6")

    lateinit var binding:FragmentFourthBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFourthBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dbReminder=DatabaseReminderList(requireContext())
        getData()

        setupPicker(binding.rvDate, dateList(), 0)
        selectedHourIndex = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        setupPicker(binding.rvHour, (0..23).map { it.toString().padStart(2, '0') }, selectedHourIndex)
        // Defaults to the next minute, capped at 59. At 10:59 the wheels show 10:59, and
        // getFinalCalendar moves that to the next day because the minute has already begun.
        var min = Calendar.getInstance().get(Calendar.MINUTE)+1
        if (min > 59) min = 59
        selectedMinuteIndex = min
        setupPicker(binding.rvMinute, (0..59).map { it.toString().padStart(2, '0') }, selectedMinuteIndex)

        binding.btnAdd.setOnClickListener {
            binding.rlMain.visibility=View.GONE
            binding.nested.visibility=View.VISIBLE

        }


        binding.btnCancel.setOnClickListener {
            binding.rlMain.visibility=View.VISIBLE
            binding.nested.visibility=View.GONE
        }

        // A past time returns early and leaves the form open. Every other path, including an empty
        // title, ends by hiding the form.
        binding.btnSave.setOnClickListener {

            val title = binding.edtTitle.text.toString()


            if (title.isNotEmpty()) {

                val alarm = getFinalCalendar()
                val now = System.currentTimeMillis()

                if (alarm.timeInMillis <= now) {
                    Toast.makeText(requireContext(), getString(R.string.please_select_future_time), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // Calendar.MONTH is zero-based, so one is added here and scheduleAlarm subtracts
                // it again.
                val year = alarm.get(Calendar.YEAR)
                val month = alarm.get(Calendar.MONTH) + 1
                val day = alarm.get(Calendar.DAY_OF_MONTH)
                val hour = alarm.get(Calendar.HOUR_OF_DAY)
                val minute = alarm.get(Calendar.MINUTE)

                // The random id serves as both the PendingIntent request code and the database id.
                // With FLAG_UPDATE_CURRENT, drawing a value already in use reuses that alarm's
                // PendingIntent.
                val notificationId = (0..99999999).random()

                scheduleAlarm(
                    context = requireContext(),
                    year = year,
                    month = month,
                    day = day,
                    hour = hour,
                    minute = minute,
                    title = binding.edtTitle.text.toString(),
                    notifyId = notificationId
                )

                // scheduleAlarm has already written the row, so this reload shows the new
                // reminder.
                getData()
                binding.edtTitle.setText("")


                // Resets the wheels to today and the next minute, rebuilding each picker so its
                // adapter and snap listener start fresh.
                selectedDateIndex = 0

                selectedHourIndex = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

                var min = Calendar.getInstance().get(Calendar.MINUTE)+1
                if (min > 59) min = 59
                selectedMinuteIndex = min

                setupPicker(binding.rvDate, dateList(), 0)
                setupPicker(binding.rvHour, (0..23).map { it.toString().padStart(2,'0') }, selectedHourIndex)
                setupPicker(binding.rvMinute, (0..59).map { it.toString().padStart(2,'0') }, selectedMinuteIndex)

            } else {
                Toast.makeText(requireContext(), getString(R.string.title_required), Toast.LENGTH_SHORT).show()
            }

            binding.rlMain.visibility = View.VISIBLE
            binding.nested.visibility = View.GONE
        }


        setColor()
    }

    fun setColor(){
        // each button picks the reminder color and marks itself as selected

        binding.btn1.setOnClickListener {
            color=Color.parseColor("#28B6F6")
            binding.img1.isVisible=true
            binding.img2.isVisible=false
            binding.img3.isVisible=false
            binding.img4.isVisible=false
            binding.img5.isVisible=false
            binding.img6.isVisible=false
        }

        binding.btn2.setOnClickListener {
            color=Color.parseColor("#5C6BC0")
            binding.img1.isVisible=false
            binding.img2.isVisible=true
            binding.img3.isVisible=false
            binding.img4.isVisible=false
            binding.img5.isVisible=false
            binding.img6.isVisible=false
        }

        binding.btn3.setOnClickListener {
            color=Color.parseColor("#EC407A")
            binding.img1.isVisible=false
            binding.img2.isVisible=false
            binding.img3.isVisible=true
            binding.img4.isVisible=false
            binding.img5.isVisible=false
            binding.img6.isVisible=false
        }

        binding.btn4.setOnClickListener {
            color=Color.parseColor("#AA47BC")
            binding.img1.isVisible=false
            binding.img2.isVisible=false
            binding.img3.isVisible=false
            binding.img4.isVisible=true
            binding.img5.isVisible=false
            binding.img6.isVisible=false
        }

        binding.btn5.setOnClickListener {
            color=Color.parseColor("#EE534F")
            binding.img1.isVisible=false
            binding.img2.isVisible=false
            binding.img3.isVisible=false
            binding.img4.isVisible=false
            binding.img5.isVisible=true
            binding.img6.isVisible=false
        }

        binding.btn6.setOnClickListener {
            color=Color.parseColor("#7E57C2")
            binding.img1.isVisible=false
            binding.img2.isVisible=false
            binding.img3.isVisible=false
            binding.img4.isVisible=false
            binding.img5.isVisible=false
            binding.img6.isVisible=true
        }
    }

    /**
     * Builds the instant from today plus selectedDateIndex days, at the chosen hour and minute,
     * with seconds and milliseconds cleared. If that is not after now, one day is added. At 14:30,
     * picking Today and 14:10 gives tomorrow at 14:10, while a pick two days ahead is already in
     * the future and stays as it is.
     */
    fun getFinalCalendar(): Calendar {
        val calendar = Calendar.getInstance()

        if (selectedDateIndex > 0) {
            calendar.add(Calendar.DATE, selectedDateIndex)
        }

        calendar.set(Calendar.HOUR_OF_DAY, selectedHourIndex)
        calendar.set(Calendar.MINUTE, selectedMinuteIndex)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1)
        }

        return calendar
    }



    /**
     * Gives the wheel a fresh PickerAdapter. The 40dp top and bottom padding, with clipToPadding
     * off, lets the first and last items scroll to the middle, where LinearSnapHelper centres
     * them.
     */
    fun setupPicker(rv: RecyclerView, items: List<String>, initialIndex: Int) {
        val adapter = PickerAdapter(items)
        val padding = (40 * resources.displayMetrics.density).toInt()

        rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rv.adapter = adapter
        rv.setPadding(0, padding, 0, padding)
        rv.clipToPadding = false
        // A picker set up again after a save drops the snap helper and listener of the old adapter.
        rv.onFlingListener = null
        rv.clearOnScrollListeners()

        // The callback chooses the field by view id, so only the three picker RecyclerViews update
        // selection state.
        rv.attachSnap(adapter) { index ->
            when (rv.id) {
                R.id.rvDate -> selectedDateIndex = index
                R.id.rvHour -> selectedHourIndex = index
                R.id.rvMinute -> selectedMinuteIndex = index
            }
        }

        // Posted so the scroll runs after layout. It marks the item selected without calling
        // onSnap, so the caller must set the matching index field beforehand.
        rv.post {
            (rv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(initialIndex, 0)
            adapter.selectedPosition = initialIndex
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns 31 labels. Index 0 is the Today label, and index i from 1 to 30 is today plus i
     * days, formatted as month name and day. This matches the day count that getFinalCalendar
     * adds.
     */
    fun dateList(): List<String> {
        val list = mutableListOf<String>()
        val format = SimpleDateFormat("MMMM dd", Locale.getDefault())
        val calendar = Calendar.getInstance()

        list.add("Today")

        for (i in 1 until 31) {
            calendar.add(Calendar.DATE, 1)
            list.add(format.format(calendar.time))
        }

        return list
    }

    /**
     * Attaches a LinearSnapHelper and reads the centred item's position each time scrolling stops.
     * Only when that position differs from adapter.selectedPosition does it update the adapter and
     * call onSnap.
     */
    fun RecyclerView.attachSnap(adapter: PickerAdapter, onSnap: (Int) -> Unit) {
        try {
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(this)

            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val centerView = snapHelper.findSnapView(layoutManager)
                        centerView?.let {
                            val pos = layoutManager!!.getPosition(it)

                            if (adapter.selectedPosition != pos) {
                                val oldPos = adapter.selectedPosition

                                adapter.selectedPosition = pos

                                // Redraws the old and new positions and their direct neighbours.
                                // The bounds checks keep every index within 0 to itemCount - 1, so
                                // snapping to position 0 redraws positions 0 and 1 on that side.
                                adapter.notifyItemChanged(oldPos)
                                adapter.notifyItemChanged(pos)

                                if (oldPos > 0) adapter.notifyItemChanged(oldPos - 1)
                                if (oldPos < adapter.itemCount - 1) adapter.notifyItemChanged(oldPos + 1)
                                if (pos > 0) adapter.notifyItemChanged(pos - 1)
                                if (pos < adapter.itemCount - 1) adapter.notifyItemChanged(pos + 1)

                                onSnap(pos)
                            }
                        }
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Reads all rows and drops past ones, then shows either a new Adapterremnder or the
     * empty-state view. A delete click calls getData again, so the list refreshes.
     */
    private fun getData() {
        reminderList=dbReminder?.readReminders()!!
        reminderList=removeExpiredReminders(reminderList)

        if (reminderList.isNotEmpty()){
            binding.noData.isVisible=false
            binding.rvReminders.isVisible=true
            val adapter= Adapterremnder(requireContext(),reminderList, object : OnRecycler{
                override fun onClick(id: Int) {

                    dbReminder?.deleteReminder(id.toString())
                    // its alarm goes too: the id is scheduleAlarm's request code
                    PendingIntent.getBroadcast(requireContext(), id, Intent(requireContext(), AlarmReceiver::class.java),
                        PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
                        ?.let { (requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(it) }
                    getData()
                }

                override fun onLong(pos: Int) {
                }

            })
            binding.rvReminders.layoutManager= LinearLayoutManager(requireContext())
            binding.rvReminders.adapter=adapter
        }
        else {
            binding.noData.isVisible=true
            binding.rvReminders.isVisible=false
        }
    }


    /**
     * Removes entries in place through the iterator, so the passed list is itself changed and
     * returned. The pattern matches the string scheduleAlarm stores, and single-digit fields still
     * parse because SimpleDateFormat reads numbers of any width here. A string that fails to parse
     * is logged and kept. Only the in-memory list changes; nothing is deleted from dbReminder.
     */
    fun removeExpiredReminders(reminderList: ArrayList<ModelReminder>): ArrayList<ModelReminder> {
        val sdf = SimpleDateFormat("dd/MM/yyyy '@'HH:mm", Locale.getDefault())
        val now = Calendar.getInstance().time

        val iterator = reminderList.iterator()

        while (iterator.hasNext()) {
            val reminder = iterator.next()
            try {
                val reminderDate = sdf.parse(reminder.datetime)

                if (reminderDate != null && reminderDate.before(now)) {
                    iterator.remove() // ✅ safe delete
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return reminderList
    }


    /**
     * Takes a one-based month and rebuilds the instant from the separate fields. It broadcasts to
     * AlarmReceiver with the title, id and a display string, then stores the reminder under the
     * same id with the current color.
     */
    fun scheduleAlarm(
        context: Context,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        title: String,
        notifyId:Int
    ) {

        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, day)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }

        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("name", title)
            putExtra("notifyId", notifyId)
            // Fields are not zero-padded, so minute 7 appears as 7 rather than 07.
            // removeExpiredReminders parses this same form.
            putExtra("datetime", "$day/$month/$year @$hour:$minute")
        }

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notifyId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // On Android 12 and later, without the exact-alarm permission, an inexact alarm is set
        // instead, so the system may deliver it after the chosen minute. Both calls can still fire
        // while the device is idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {

            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        }

        dbReminder?.addNewReminder(notifyId.toString(),color,title,"$day/$month/$year @$hour:$minute")
    }

}
