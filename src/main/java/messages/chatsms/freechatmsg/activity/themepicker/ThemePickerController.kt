/*
 * Builds the theme picker screen and turns the user's color choices into streams for its
 * presenter. The controller is injected in init. onCreateView then inflates the binding and sets
 * up a two-page ViewPager holding a material-color fragment and a message-color fragment. Colors
 * chosen in either fragment go into subjects that the view-interface methods return, and the
 * controller hands itself to the presenter's bindIntents on each attach. Attach may also show an
 * interstitial ad based on stored preferences and a shared counter, and it flattens the action
 * bar; detach raises the action bar again.
 */
package messages.chatsms.freechatmsg.activity.themepicker

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

import messages.chatsms.freechatmsg.FragmnetMaterial
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.AdapterFragmentC
import messages.chatsms.freechatmsg.activity.FragmnetMessage
import messages.chatsms.freechatmsg.activity.baseactivity.MsgController
import messages.chatsms.freechatmsg.activity.themepicker.injection.ThemePickerModule
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ad.MyCallback
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.Colors
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.databinding.ThemePickerControllerBinding
import messages.chatsms.freechatmsg.injection.appComponent

/**
 * recipientId is passed unchanged to colors.themeColor and colors.themeSms to choose the starting
 * selection of each fragment.
 */
class ThemePickerController(val recipientId: Long = 0) : MsgController<ThemeViewPickerView, ThemePickerState, ThemePickerPresenter>(), ThemeViewPickerView {

    /**
     * Assigned only in onCreateView, so the hsv click methods below must not be called before the
     * view exists.
     */
    lateinit var binding: ThemePickerControllerBinding

    @Inject lateinit var colors: Colors
    @Inject lateinit var context: Context

    @Inject override lateinit var presenter: ThemePickerPresenter

    lateinit var themeAdapter: ThemeAdapter
    lateinit var themePagerAdapter: ThemePagerAdapter

    val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * The PublishSubjects deliver only colors emitted after something subscribes, while the
     * BehaviorSubject replays its latest value to a late subscriber.
     */
    val colorSelected: Subject<Int> = PublishSubject.create()
    val colorMsgSelected: Subject<Int> = PublishSubject.create()
    val hsvColorSelected: Subject<Int> = BehaviorSubject.create()

    /**
     * Injection must happen here, before onCreateView, because colors, context and presenter are
     * lateinit and are read there.
     */
    init {
        appComponent
                .themePickerBuilder()
                .themePickerModule(ThemePickerModule(this))
                .build()
                .inject(this)

        layoutRes = R.layout.theme_picker_controller
    }

    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {

        binding = ThemePickerControllerBinding.inflate(inflater, container, false)


        // Tints the tapped button with the accent color and white text, greys out the other
        // button, and moves the pager to page 0; tapping Message mirrors this for page 1.
        binding.btnMatrial.setOnClickListener {
            binding.btnMatrial.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
            binding.btnMatrial.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.btnMessage.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#4DCCCCCC"))
            binding.btnMessage.setTextColor(Color.parseColor("#929292"))
            // Changing currentItem to a different page also fires onPageSelected, which applies
            // the same styling again, so both paths end with the same look.
            binding.viewPager.currentItem = 0
        }

        binding.btnMessage.setOnClickListener {
            binding.btnMessage.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
            binding.btnMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.btnMatrial.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#4DCCCCCC"))
            binding.btnMatrial.setTextColor(Color.parseColor("#929292"))
            binding.viewPager.currentItem = 1
        }

        //settup viewpager and tabs
        val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager
        // The colors saved for this recipient become the initial selection shown in each fragment.
        val themeColor = colors.themeColor(recipientId)
        val themeSms = colors.themeSms(recipientId)

        val adapter = AdapterFragmentC(supportFragmentManager)
        // Each fragment callback forwards the picked color into its subject, which the presenter
        // reads through themeSelected or messageSelected.
        val material = FragmnetMaterial.newInstance(themeColor, object : FragmnetMaterial.Callback {
            override fun onCallback(selectedColor: Int) {
                colorSelected.onNext(selectedColor)
            }
        })
        adapter.addFragment(material, context.getString(R.string.tab_material))

        val message = FragmnetMessage.newInstance(themeSms, object : FragmnetMessage.Callback {
            override fun onCallback(selectedColor: Int) {
                colorMsgSelected.onNext(selectedColor)
            }
        })

        adapter.addFragment(message, context.getString(R.string.tab_message))

        binding.viewPager.adapter = adapter
        // Keeps the buttons in step when the user swipes instead of tapping; only positions 0 and
        // 1 are styled, matching the two fragments added above.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.btnMatrial.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
                        binding.btnMatrial.setTextColor(ContextCompat.getColor(context, R.color.white))
                        binding.btnMessage.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#4DCCCCCC"))
                        binding.btnMessage.setTextColor(Color.parseColor("#929292"))
                    }
                    1 -> {
                        binding.btnMessage.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
                        binding.btnMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                        binding.btnMatrial.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#4DCCCCCC"))
                        binding.btnMatrial.setTextColor(Color.parseColor("#929292"))
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // A second pager (pager with its tabs) and the materialColors list are set up here,
        // separate from viewPager and its two fragments.
        themeAdapter = ThemeAdapter(context, colors)
        themePagerAdapter = ThemePagerAdapter(context)

        // setting up viewpager
        binding.pager.offscreenPageLimit = 1
        binding.pager.adapter = themePagerAdapter
        binding.tabs.setPager(binding.pager)


        // The list is filled with colors.materialColors before the adapter is attached to the
        // RecyclerView.
        themeAdapter.setData(colors.materialColors)
        binding.materialColors.layoutManager = LinearLayoutManager(activity)
        binding.materialColors.adapter = themeAdapter

        return binding.root
    }

    override fun onViewCreated(view: View) {
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, so the presenter receives this view again each time the controller
        // is reattached.
        presenter.bindIntents(this)

        setTitle(R.string.title_theme)
        showBackButton(true)

        Util.interAdmob = PrefUtil.getString("theme_inter_admob", "")
        val interOnOff: String = PrefUtil.getString("theme_inter_onoff", "")
        Util.staticInaterId = ""
        // The ad is considered only when the stored switch is exactly "on" and a counter string is
        // stored.
        if (interOnOff == "on") {
            Util.interCounter = PrefUtil.getString("theme_counter", "")
            if (Util.interCounter.length > 0) {
                // Util.themeinter counts attaches against the stored counter. For example, with
                // counter "3" and themeinter starting at 1, the first two attaches increment it to
                // 2 and then 3, and the third attach shows the ad and resets it to 1, giving one
                // ad every third attach. A non-numeric counter is treated as 0.
                if (Util.themeinter == (Util.interCounter.toIntOrNull() ?: 0)) {
                    Util.themeinter = 1
                    AdInflater().displayInterstitialAd(activity!!, object : MyCallback {
                        override fun callbackCall() {}
                    })
                } else {
                    Util.themeinter++
                }
            }
        }

        // ObjectAnimator drives the "elevation" property through the action bar's elevation
        // setter, animating from its current value down to 0 while this screen is shown.
        themedActivity?.supportActionBar?.apply {
            val animation = ObjectAnimator.ofFloat(
                this, "elevation", this.elevation, 0f
            )
            animation.start()
        }
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Reverses the attach animation by raising the elevation back to 8dp, converted to pixels
        // with themedContext.
        themedActivity?.supportActionBar?.apply {
            val animation = ObjectAnimator.ofFloat(
                this,
                "elevation",
                this.elevation,
                Utill.dpToPx(8, themedContext).toFloat()
            )
            animation.start()
        }
    }

    override fun render(state: ThemePickerState) {

    }

    override fun themeSelected(): Observable<Int> = colorSelected
    override fun messageSelected(): Observable<Int> = colorMsgSelected

    override fun hsvThemeSelected(): Observable<Int> = hsvColorSelected
    /**
     * These read binding.hsvPicker, so they need onCreateView to have run before the presenter
     * subscribes.
     */
    override fun clearHsvThemeClicks(): Observable<*> = binding.hsvPicker.clear.clicks()
    override fun applyHsvThemeClicks(): Observable<*> = binding.hsvPicker.apply.clicks()

    override fun setCurrentTheme(color: Int) {

    }
}
