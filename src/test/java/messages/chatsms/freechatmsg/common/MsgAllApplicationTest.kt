/*
 * Tests two MsgAllApplication behaviours. getConfig is expected to read remote config from the
 * JSON file named by the remoteconfig system property and copy valid values into PrefUtil,
 * skipping a malformed entry. setupUncaughtExceptionHandler is expected to install a handler that
 * swallows listed exception types and hands every other exception to the handler that was
 * installed before it.
 */
package messages.chatsms.freechatmsg.common

import android.database.sqlite.SQLiteFullException
import messages.chatsms.freechatmsg.common.util.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MsgAllApplicationTest {

    private val app get() = RuntimeEnvironment.getApplication() as MsgAllApplication

    @Test
    fun remoteConfigValuesEndInPrefs() {
        val file = File.createTempFile("remoteconfig", ".json")
        file.writeText(
            """{"message_inter": "[{\"mainInter\": ", "taichi_thresholds": "[{\"tcpa_top_10\": 0.5}]"}"""
        )
        // The property is cleared in finally, so a failure in getConfig does not leave it set for
        // other tests.
        System.setProperty("remoteconfig", file.path)
        try {
            app.getConfig()
            ShadowLooper.idleMainLooper()
        } finally {
            System.clearProperty("remoteconfig")
        }
        // The tcpa_top_10 value 0.5 from taichi_thresholds is expected to be stored as the string
        // "0.5" under TAICHI_10.
        assertEquals("0.5", PrefUtil.getString("TAICHI_10", ""))
        // the malformed inter array wrote nothing
        assertEquals("", PrefUtil.getString("mainInter", ""))
    }

    @Test
    fun crashFilterSwallowsListedFamiliesOnly() {
        val passedOn = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // The recording handler is installed first so the app's filter captures it as the previous
        // handler and forwards to it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn.add(e) }
        try {
            app.setupUncaughtExceptionHandler()
            // Reads back the handler the app installed over the recording one.
            val filter = Thread.getDefaultUncaughtExceptionHandler()!!
            filter.uncaughtException(Thread.currentThread(), SQLiteFullException("database or disk is full"))
            assertTrue(passedOn.isEmpty())
            val other = IllegalStateException("not listed")
            filter.uncaughtException(Thread.currentThread(), other)
            // assertSame checks that the same exception instance is forwarded, exactly once.
            assertSame(other, passedOn.single())
        } finally {
            // Restores the process-wide handler so other tests run with their usual one.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
