/*
 * Robolectric tests for ActGallery, the full-screen media pager. One test opens it from an image
 * tapped in ComposeActivity and then checks paging, the toolbar, sharing and saving. The other
 * opens it with a part id that has no row. The helpers build PNG bytes, start the activity visible
 * and drain the looper, and lay out RecyclerViews so their children exist. They also find the view
 * holder for the page on screen inside the ViewPager2.
 */
package messages.chatsms.freechatmsg.activity.gallery

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.provider.Telephony
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.chrisbanes.photoview.PhotoView
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity
import messages.chatsms.freechatmsg.data.repository.SyncRepositoryImpl
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class GalleryTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule val stores = DeviceStores.ForTest()

    /**
     * Encodes a blank size-by-size bitmap; the two images use different sizes, so their bytes
     * differ and a saved copy can be matched to exactly one of them.
     */
    private fun png(size: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    private fun open(intent: Intent): ActGallery {
        // visible() attaches the window, so views are shown and can draw.
        val activity = Robolectric.buildActivity(ActGallery::class.java, intent).setup().visible().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * Measures and lays out the list at 1080x4000 so getChildAt finds its rows.
     */
    private fun layout(list: RecyclerView): RecyclerView = list.apply {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
    }

    /** The view of the page the pager shows. */
    private fun page(pager: ViewPager2): android.view.View {
        // ViewPager2 keeps its pages in a RecyclerView that is its first child.
        val list = pager.getChildAt(0) as RecyclerView
        pager.measure(0, 0)
        pager.layout(0, 0, 1080, 1920)
        // The holder for currentItem exists only after the layout above; otherwise the !! fails
        // the test.
        return list.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
    }

    /**
     * Native graphics mode makes bitmap drawing real, which both the white-pixel check on the back
     * icon and the PhotoView drawable check rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun opensAnMmsImageFullScreenPagesTheThreadsMediaAndSharesAndSavesIt() {
        val threadId = Telephony.Threads.getOrCreateThreadId(app, "5552222")
        val first = png(4)
        // Destructuring takes the first part id of each MMS; older has the earlier date, 1000 ms
        // against 2000 ms.
        val (older) = DeviceStores.mms(threadId, "5552222", 1_000L, "image/png" to first)
        val (newer) = DeviceStores.mms(threadId, "5552222", 2_000L, "image/png" to png(8))
        SyncRepositoryImpl(app).syncMessages()

        // a tap on the older picture in the conversation opens it full screen
        val compose = Robolectric.buildActivity(ComposeActivity::class.java,
            Intent(app, ComposeActivity::class.java).putExtra("threadId", threadId)).setup().get()
        ShadowLooper.idleMainLooper()
        // The first message row's first attachment; the assert below checks that tapping it starts
        // the gallery with the older part's id.
        val row = layout(compose.binding.messageList).getChildAt(0)
        layout(row.findViewById(R.id.attachments)).getChildAt(0).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(older, started.getLongExtra("partId", 0))
        val activity = open(started)
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        // One page per image in the thread, and the activity title is the sender's address.
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals("5552222", activity.title.toString())
        // only the white title shows, beside a back control that shows on black
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertNull(toolbar.title)
        val back = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        toolbar.navigationIcon!!.run { setBounds(0, 0, 8, 8); draw(Canvas(back)) }
        // The navigation icon, drawn on an 8x8 bitmap, must be white at its centre.
        assertEquals(Color.WHITE, back.getPixel(4, 4))
        // the thread's media, newest first: the older image is the second page
        assertEquals(1, pager.currentItem)
        assertNotNull((page(pager) as PhotoView).drawable)

        // share the page on screen: after paging, the newer image
        pager.setCurrentItem(0, false)
        ShadowLooper.idleMainLooper()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.share))
        // the host resolves no chooser, so Navigator wraps it in one more
        generateSequence(shadowOf(app).nextStartedActivity) {
            @Suppress("DEPRECATION") it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        }.last().let { send ->
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals("image/png", send.type)
            // The shared stream is the MMS part content URI built from the newer part's id.
            @Suppress("DEPRECATION")
            assertEquals(Uri.parse("content://mms/part/$newer"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        }

        // save the older one into the phone's pictures, then open it from there
        pager.setCurrentItem(1, false)
        ShadowLooper.idleMainLooper()
        // Registers an activity that handles ACTION_VIEW for image content URIs, so the view
        // intent sent after saving resolves.
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.View")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("image/*")
                addDataScheme("content")
            })
        val saved = ByteArrayOutputStream()
        // The URI the save is expected to receive from the MediaStore insert; whatever is written
        // to it is captured in saved.
        val savedUri = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1")
        shadowOf(app.contentResolver).registerOutputStream(savedUri, saved)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.save))
        ShadowLooper.idleMainLooper()
        // The saved bytes are exactly the older PNG, which proves the page on screen was saved and
        // not the newer one.
        assertArrayEquals(first, saved.toByteArray())
        assertEquals(app.getString(R.string.gallery_toast_saved), ShadowToast.getTextOfLatestToast())
        // After saving, the gallery opens the new URI with its MIME type.
        shadowOf(app).nextStartedActivity.run {
            assertEquals(Intent.ACTION_VIEW, action)
            assertEquals(savedUri, data)
            assertEquals("image/png", type)
        }
    }

    /**
     * Part 999 has no row in the empty stores, so the pager holds a single error page, which is a
     * TextView.
     */
    @Test
    fun aPartThatDoesNotExistShowsTheInvalidPage() {
        val activity = open(Intent(app, ActGallery::class.java).putExtra("partId", 999L))
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        assertEquals(1, pager.adapter!!.itemCount)
        assertEquals(app.getString(R.string.gallery_error), (page(pager) as TextView).text.toString())
    }
}
