/*
 * Robolectric tests for two help screens. In ActivityFAQ, tapping a question row reveals its
 * answer. In ActivityGuide, a row opens a dialog whose ViewPager2 of images moves on by itself and
 * closes on its OK button. laidOut measures and lays out a RecyclerView so its rows exist before
 * they are read or clicked.
 */
package messages.chatsms.freechatmsg.activity.guide

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.faq.ActivityFAQ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GuideAndFaqTest {

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(0, 0)
        layout(0, 0, 1080, 6000)
    }

    @Test
    fun faqShowsTheAnswerOfATappedQuestion() {
        val faq = Robolectric.buildActivity(ActivityFAQ::class.java).setup().get()
        val row = faq.findViewById<RecyclerView>(R.id.rvData).laidOut().getChildAt(0)
        val answer = row.findViewById<TextView>(R.id.txtData)
        assertEquals(faq.getString(R.string.faq1), row.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals(View.GONE, answer.visibility)
        row.findViewById<View>(R.id.main).performClick()
        ShadowLooper.idleMainLooper()
        // Fetched again after the click, so the visibility and text come from the row as it is now
        // bound.
        val shown = faq.findViewById<RecyclerView>(R.id.rvData).laidOut().getChildAt(0).findViewById<TextView>(R.id.txtData)
        assertEquals(View.VISIBLE, shown.visibility)
        assertEquals(faq.getString(R.string.faq11), shown.text.toString())
    }

    @Test
    fun guideRowOpensItsPagingImagesAndCloses() {
        val guide = Robolectric.buildActivity(ActivityGuide::class.java).setup().get()
        val row = guide.findViewById<RecyclerView>(R.id.rvData).laidOut().getChildAt(1)
        row.findViewById<View>(R.id.imgShow).performClick()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(dialog.isShowing)
        val pager = dialog.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(4, pager.adapter!!.itemCount)
        // Advancing the looper clock by four seconds must move the pager off its first page
        // without any swipe.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertTrue(pager.currentItem > 0)
        dialog.findViewById<View>(R.id.btnOk).performClick()
        assertFalse(dialog.isShowing)
    }
}
