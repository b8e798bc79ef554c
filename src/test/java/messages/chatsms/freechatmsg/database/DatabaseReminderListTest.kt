package messages.chatsms.freechatmsg.database

import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseReminderListTest {

    @Test
    fun addReadBackAndDelete() {
        val db = DatabaseReminderList(RuntimeEnvironment.getApplication())
        db.addNewCourse("r1", Color.RED, "Call back", "2026-12-16 10:00")
        db.addNewCourse("r2", null, null, null)

        val all = db.readCourses()
        assertEquals(listOf("r1", "r2"), all.map { it.uniqId })
        assertEquals("Call back", all[0].name)
        assertEquals(Color.RED, all[0].color)
        // nulls come back as "" and the default colour
        assertEquals("", all[1].name)
        assertEquals(Color.parseColor("#FF28B6F6"), all[1].color)

        db.deleteCourse("r1")
        assertEquals(listOf("r2"), db.readCourses().map { it.uniqId })
    }
}
