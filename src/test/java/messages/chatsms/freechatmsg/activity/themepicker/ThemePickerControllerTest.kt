/*
 * Opens ThemePickerController inside a Conductor router on a bare host activity and checks which
 * colour it stores for a recipient. The host takes recipientId from its intent, and id 0 stands
 * for the app-wide theme. The tests read results back through Preferences and Colors, built fresh
 * on the default shared preferences each time. open builds the host, then settle lays it out until
 * the pager's fragments and their grids exist, so swatches can be clicked. Swatches are found by
 * adapter position: MATERIAL_COLORS is flattened row by row, six to a row.
 */
package messages.chatsms.freechatmsg.activity.themepicker

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import com.f2prateek.rx.preferences2.RxSharedPreferences
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.FragmnetMaterial
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.common.util.Colors
import messages.chatsms.freechatmsg.domain.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ThemePickerControllerTest {

    /** Hosts the picker in a Conductor router, as the settings and conversation screens do. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate so the AppCompat views created afterwards use it.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            val container = ChangeHandlerFrameLayout(this).apply { id = R.id.container }
            setContentView(container)
            // A missing extra yields 0, the same id the first test passes for the app-wide theme.
            Conductor.attachRouter(this, container, savedInstanceState)
                .setRoot(RouterTransaction.with(ThemePickerController(intent.getLongExtra("recipientId", 0))))
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Rebuilt on every read, so each check sees whatever the picker has written by then.
     */
    private val prefs get() = Preferences(app, RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(app)))
    private val colors get() = Colors(prefs)
    /**
     * The colour expected for any recipient without a theme of its own, as the second test's last
     * check shows.
     */
    private val appTheme get() = app.getColor(R.color.tools_theme)

    @get:Rule val stores = DeviceStores.ForTest()

    private fun open(recipientId: Long): Host {
        val intent = android.content.Intent(app, Host::class.java).putExtra("recipientId", recipientId)
        val host = Robolectric.buildActivity(Host::class.java, intent).setup().get()
        settle(host)
        return host
    }

    /** Runs what is posted and lays the screen out until the pager's fragments show their grids. */
    private fun settle(host: Host) {
        // Repeated because each layout can post more work, such as pages adding fragments and
        // grids binding rows, that only the next idle runs.
        repeat(3) {
            ShadowLooper.idleMainLooper()
            host.window.decorView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
        }
    }

    private inline fun <reified F> Host.fragment(): F = supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * The null assertion fails if the position has no bound view holder in the 1080 by 1920
     * layout.
     */
    private fun RecyclerView.swatch(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun pickingAMaterialColourStoresItAsTheAppThemeAndClosesThePicker() {
        val host = open(0)
        // Row 0, column 2 of the table, which is position 2 in the flattened grid.
        val red = Colors.MATERIAL_COLORS[0][2]

        val material = host.fragment<FragmnetMaterial>()
        // The colour is selected first and only committed through Apply.
        material.binding.rvColors.swatch(2).performClick()
        material.binding.btnApply.performClick()

        // Checked twice: once as the raw preference and once as what Colors derives from it for
        // recipient 0.
        assertEquals(red, prefs.theme().get())
        assertEquals(red, colors.theme().theme)
        assertTrue(host.isFinishing)
    }

    @Test
    fun thePickerOpensOnTheRecipientsColourAndApplyingItUnchangedKeepsIt() {
        val teal = Colors.MATERIAL_COLORS[8][3]
        // Gives recipient 7 its own theme before the picker opens, so the picker has to start on
        // that colour rather than on the app theme.
        prefs.theme(7).set(teal)
        val host = open(7)

        val material = host.fragment<FragmnetMaterial>()
        val grid = material.binding.rvColors
        // Scans every position, so exactly one visible check mark is allowed across the whole
        // grid.
        val checked = (0 until grid.adapter!!.itemCount).filter { grid.swatch(it).findViewById<View>(R.id.check).visibility == View.VISIBLE }
        // Row 8, column 3 at six swatches a row gives position 8 × 6 + 3 = 51.
        assertEquals(listOf(8 * 6 + 3), checked)

        material.binding.btnApply.performClick()
        assertEquals(teal, colors.themeColor(7))
        // Applying for recipient 7 leaves recipient 0 on the app's default colour.
        assertEquals(appTheme, colors.themeColor(0))
    }
}
