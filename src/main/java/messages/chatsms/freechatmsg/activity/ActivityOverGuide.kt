/*
 * Shows a short full-screen guide that closes itself. A four-second countdown drives a progress
 * bar and a number. A tap anywhere, a tap on veo, or the end of the countdown all go through the
 * back-press dispatcher to one callback that finishes the activity. On devices whose brand or
 * manufacturer matches a fixed list, veo is hidden and a bottom-anchored dialog with step images
 * is shown instead. The timer is kept in a field so onDestroy can cancel it.
 */
package messages.chatsms.freechatmsg.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import java.util.Locale

import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.databinding.ActivityOverGuideBinding
import messages.chatsms.freechatmsg.databinding.ItemOverlayBinding

class ActivityOverGuide : AppCompatActivity() {
    lateinit var binding: ActivityOverGuideBinding
    private var timer: CountDownTimer? = null
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOverGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The device check runs once at creation, so veo stays hidden or visible for the life of
        // this screen.
        if (isKnownBadDevice()){
            binding.veo.visibility = View.GONE
            openDialog()
        }else{
            binding.veo.visibility = View.VISIBLE
        }
        binding.veo.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Returning true consumes the touch, so the first touch anywhere on the root closes the
        // guide.
        binding.main.setOnTouchListener { v, event ->
            onBackPressedDispatcher.onBackPressed()
            true
        }
        // Runs for 4000 ms and ticks every 1000 ms, mapping the time left to a whole-second count.
        timer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so adding 1 counts the partial second: 2500
                // ms left gives 2 + 1 = 3, and 999 ms gives 0 + 1 = 1.
                val countValue = (millisUntilFinished / 1000).toInt() + 1
                binding.progressBar.progress = countValue
                binding.txt.text = countValue.toString()
            }
            override fun onFinish() {
                onBackPressedDispatcher.onBackPressed()
            }
        }.start()
        // Every close path calls onBackPressed, so this callback is the single place that ends the
        // activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onDestroy() {
        // Cancelling here stops onFinish from firing another back press once the activity is being
        // destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    fun openDialog() {
        val dialogBinding = ItemOverlayBinding.inflate(LayoutInflater.from(this))
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(dialogBinding.root)
        if (dialog.window != null) {
            // Full width, a height that fits its content, a transparent background and bottom
            // gravity make the dialog sit along the bottom edge. These steps are skipped if the
            // dialog has no window.
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = dialog.window!!.attributes
            wlp.gravity = Gravity.BOTTOM
            dialog.window!!.attributes = wlp
        }
        if(!dialog.isShowing){
            dialog.show()
        }
        // The images are picked after show(). In night mode the alternate step drawables are used;
        // otherwise the default pair is used.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                dialogBinding.img1.setImageResource(R.drawable.ic_step11)
                dialogBinding.img2.setImageResource(R.drawable.ic_step22)
            }

            else -> {
                dialogBinding.img1.setImageResource(R.drawable.ic_step1)
                dialogBinding.img2.setImageResource(R.drawable.ic_step2)
            }
        }
        dialogBinding.btnDone.setOnClickListener {
            dialog.dismiss()
        }

    }
    /**
     * Lowercases both Build fields with the default locale and tests for substrings, so any value
     * that merely contains a listed name also matches.
     */
    fun isKnownBadDevice(): Boolean {
        val brand = Build.BRAND.lowercase(Locale.getDefault())
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())

        return brand.contains("xiaomi") || brand.contains("redmi") || brand.contains("oppo") ||
                brand.contains("vivo") ||
                brand.contains("realme") ||
                brand.contains("oneplus") || manufacturer.contains("xiaomi") ||
                manufacturer.contains("oppo") ||
                manufacturer.contains("vivo")
    }
}
