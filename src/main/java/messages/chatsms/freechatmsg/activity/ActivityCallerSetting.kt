/*
 * Lets the user switch the after-call options on and off, one row per option, each row tied to its
 * switch and its PrefUtil key. A tap flips the switch, stores its new state and asks again for any
 * permissions the enabled options still lack; the same check also runs once when the screen opens.
 * The screen also opens the privacy policy, shows the licenses and shows the installed version
 * name.
 */
package messages.chatsms.freechatmsg.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.databinding.ActivityCallerSettingBinding

/**
 * The after-call settings: which calls bring up the after-call screen (missed, completed, not
 * answered, unknown numbers) and whether it offers reminders and location. Each is a PrefUtil
 * boolean, on unless turned off.
 */
class ActivityCallerSetting : AppCompatActivity() {

    companion object {
        const val MISSED = "CALLER_MISSED"
        const val COMPLETE = "CALLER_COMPLETE"
        const val NO_ANSWER = "CALLER_NO_ANSWER"
        const val UNKNOWN = "CALLER_UNKNOWN"
        const val REMINDER = "CALLER_REMINDER"
        const val LOCATION = "CALLER_LOCATION"

        /** An outgoing call's number, and whether it was answered (the call log tells these two apart), need these. */
        private val PERMISSIONS = listOf(COMPLETE, NO_ANSWER).associateWith {
            // Only the options listed here need permissions; the other four need none.
            listOf(Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.READ_CALL_LOG) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrefUtil.getInstance(this)
        val binding = ActivityCallerSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pairs each tappable row with its switch and key, so all six options share the same
        // loading and click handling.
        mapOf(
            binding.btnMissed to (binding.switchMissed to MISSED),
            binding.btnComplete to (binding.switchComplete to COMPLETE),
            binding.btnAns to (binding.switchNoAns to NO_ANSWER),
            binding.btnUnknown to (binding.switchUnknown to UNKNOWN),
            binding.btnReminder to (binding.switchReminder to REMINDER),
            binding.btnLocation to (binding.switchLocation to LOCATION)
        ).forEach { (row, option) ->
            val (switch: SwitchCompat, key) = option
            // A key never stored reads as true, so every option starts on.
            switch.isChecked = PrefUtil.getBoolean(key, true)
            row.setOnClickListener {
                // The switch is toggled before storing, so the saved value is its new state.
                switch.toggle()
                PrefUtil.putBoolean(key, switch.isChecked)
                askPermissions()
            }
        }
        // Also runs on open, because both options needing permissions are on by default.
        askPermissions()

        binding.btnBack.setOnClickListener { finish() }
        binding.btnPP.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Util.PRIVACY_POLICY)))
        }
        binding.btnLicenses.setOnClickListener {
            AlertDialog.Builder(this).setTitle(R.string.licenses).setMessage(R.string.licenses_text).setPositiveButton(android.R.string.ok, null).show()
        }
        binding.btnVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
    }

    /** Asks for what the options turned on need and lack. */
    private fun askPermissions() {
        // Keeps only the options now on, joins their permissions and removes repeats, then drops
        // those already granted. With both call-log options on, the four entries shrink to two
        // before that check.
        val missing = PERMISSIONS.filterKeys { PrefUtil.getBoolean(it, true) }.values.flatten().distinct()
            .filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        // Nothing is requested when everything needed is granted; the request code is not checked
        // when the result comes back.
        if (missing.isNotEmpty()) requestPermissions(missing.toTypedArray(), 0)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // One refusal in the answer is enough to show the warning; the switches stay as the user
        // set them.
        if (grantResults.any { it != PackageManager.PERMISSION_GRANTED })
            Toast.makeText(this, R.string.you_need_to_enable_permission_to_use_these_features, Toast.LENGTH_LONG).show()
    }
}
