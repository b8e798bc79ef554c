/*
 * Shows a fixed, portrait-only guide screen with eighteen title/description entries in a vertical
 * list. Tapping an entry's image control opens a full-screen dialog. The dialog's title is the
 * entry title, and its pager is filled with image file names picked by the entry's list position.
 * The back button and system back both close the screen. Each resume reapplies edge-to-edge system
 * bar styling to match the current night mode, pads the root for status bar and cutout insets, and
 * hides the navigation bar.
 */
package messages.chatsms.freechatmsg.activity.guide

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.faq.FAQModel
import messages.chatsms.freechatmsg.activity.language.OnLangClickListener
import messages.chatsms.freechatmsg.databinding.ActivityGuideBinding
import messages.chatsms.freechatmsg.databinding.ItemGuideImageBinding

class ActivityGuide : AppCompatActivity() {
    lateinit var binding: ActivityGuideBinding
    var adapter: ImageAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        try {
            // Any exception from locking portrait is printed and swallowed, so the screen still
            // opens in whatever orientation the system allows.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setData()
        binding.btnBack.setOnClickListener {
            finish()
        }
        handleBackPress()
    }

    private fun handleBackPress() {
        // The callback is tied to this activity's lifecycle and created enabled, so system back
        // always just finishes, the same as btnBack.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    private fun setData() {
        // The insertion order fixes each entry's adapter position, and loadImages keys on that
        // position, not on the resource names. For example, the g6 entry sits at position 4 and
        // gets the "5_" images.
        val list = ArrayList<FAQModel>()
        list.add(FAQModel(getString(R.string.g1), getString(R.string.g11)))
        list.add(FAQModel(getString(R.string.g2), getString(R.string.g22)))
        list.add(FAQModel(getString(R.string.g3), getString(R.string.g33)))
        list.add(FAQModel(getString(R.string.g4), getString(R.string.g44)))
        list.add(FAQModel(getString(R.string.g6), getString(R.string.g66)))
        list.add(FAQModel(getString(R.string.g7), getString(R.string.g77)))
        list.add(FAQModel(getString(R.string.g8), getString(R.string.g88)))
        list.add(FAQModel(getString(R.string.g9), getString(R.string.g99)))
        list.add(FAQModel(getString(R.string.g101), getString(R.string.g1011)))
        list.add(FAQModel(getString(R.string.g111), getString(R.string.g1111)))
        list.add(FAQModel(getString(R.string.g121), getString(R.string.g1211)))
        list.add(FAQModel(getString(R.string.g131), getString(R.string.g1311)))
        list.add(FAQModel(getString(R.string.g141), getString(R.string.g1411)))
        list.add(FAQModel(getString(R.string.g151), getString(R.string.g1511)))
        list.add(FAQModel(getString(R.string.g161), getString(R.string.g1611)))
        list.add(FAQModel(getString(R.string.g171), getString(R.string.g1711)))
        list.add(FAQModel(getString(R.string.g181), getString(R.string.g1811)))
        list.add(FAQModel(getString(R.string.g191), getString(R.string.g1911)))

        // The adapter reports the tapped row's position and title, which become the dialog's image
        // key and heading.
        val guideAdapter = GuideAdapter(this, list, object : OnLangClickListener {
            override fun onItemClick(view: View, position: Int, title: String) {
                showImageDialog(position, title)
            }
        })
        val layoutManager = LinearLayoutManager(this)
        binding.rvData.layoutManager = layoutManager
        binding.rvData.adapter = guideAdapter


    }

    /**
     * Builds a cancelable dialog that fills the screen, then attaches a pager and dot indicator
     * over the image names for the given position; OK, back or an outside touch closes it.
     */
    fun showImageDialog(position: Int, title: String?) {
        val dialog = Dialog(this)
        val dialogBinding =
            ItemGuideImageBinding.inflate(getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val layoutParams = WindowManager.LayoutParams()

        val window = dialog.window
        if (window != null) {
            // Starting from the window's current attributes keeps its other settings while only
            // size and gravity are overridden below.
            window.attributes?.let { layoutParams.copyFrom(it) }
        }

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.CENTER

        window?.let {
            it.attributes = layoutParams
            // A transparent window background leaves only the inflated layout's own background
            // visible across the full-screen window.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.show()
        dialogBinding.txtTitle.text = title
        // Positions outside 0..16 yield an empty list, so the pager gets no pages.
        val list = loadImages(position)
        ImageDialogManager(
            dialogBinding.viewPager, dialogBinding.dotsIndicator, list, this
        ).setup()

        dialogBinding.btnOk.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Maps an adapter position to an ordered list of image file names; some names are shared by
     * several positions. For example, index 9 gives three names, starting with "6_3.webp".
     */
    fun loadImages(index: Int): List<String> {
        return when (index) {
            0 -> listOf("1_1.webp", "1_2.webp", "1_3.webp")
            1 -> listOf("2_1.webp", "2_2.webp", "2_3.webp", "2_4.webp")
            2 -> listOf("3_1.webp", "3_2.webp")
            3 -> listOf("4_1.webp", "4_2.webp")
            4 -> listOf("5_1.webp", "5_2.webp")
            5 -> listOf("6_1.webp", "6_2.webp", "6_3.webp", "6_4.webp")
            6 -> listOf("7_1.webp", "7_2.webp", "6_3.webp", "7_4.webp")
            7 -> listOf("8_1.webp", "8_2.webp")
            8 -> listOf("9_1.webp", "9_2.webp", "9_3.webp", "9_4.webp", "9_5.webp", "9_6.webp")
            9 -> listOf("6_3.webp", "10_2.webp", "10_3.webp")
            10 -> listOf("11_1.webp", "11_2.webp", "11_3.webp")
            11 -> listOf("6_3.webp", "12_2.webp", "12_3.webp", "12_4.webp")
            12 -> listOf("6_3.webp", "12_2.webp", "13_3.webp", "13_4.webp")
            13 -> listOf("6_3.webp", "12_2.webp", "14_3.webp", "14_4.webp")
            14 -> listOf("6_3.webp", "12_2.webp", "15_3.webp")
            15 -> listOf("6_3.webp", "12_2.webp", "16_3.webp")
            16 -> listOf("6_3.webp", "12_2.webp", "17_3.webp", "17_4.webp")
            else -> emptyList()
        }
    }

    /**
     * Runs on every resume, not once in onCreate, so bar styles follow a night-mode change made
     * while the screen was in the background.
     */
    override fun onResume() {
        super.onResume()
        // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES counts as dark, so an
        // undefined night mode gets the light status bar.
        val isDarkMode =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        enableEdgeToEdge(
            statusBarStyle = if (isDarkMode) {
                SystemBarStyle.dark(Color.parseColor("#1A1A1A"))
            } else {
                SystemBarStyle.light(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))
            },
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        // Pads left, top and right by the union of system bar and cutout insets; bottom stays 0
        // because the navigation bar is hidden below. Returning CONSUMED stops child views from
        // receiving these insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars =
                insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            WindowInsetsCompat.CONSUMED
        }

        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // The navigation bar stays hidden until a swipe, which shows it only transiently.
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
