package messages.chatsms.freechatmsg

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Telephony
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import messages.chatsms.freechatmsg.common.MsgAllApplication
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.io.File

/**
 * The start example (README): runs the app under Robolectric, its host. Starts the activity named by
 * -Dactivity (default: the manifest's launcher) with -Dextras=key=value,..., follows the screens it
 * starts, then prints the visible text of the screen it ends on and saves target/screen.png.
 * The phone's SMS and contacts stores are the stand-ins, filled from -Dsms=FILE: a JSON array of
 * {"address", "body", "date" (ms), "type" (1 received, 2 sent, 3 draft), "read"}. The "display over other apps" permission counts as granted unless
 * -Doverlay=false.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ActLauncher {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        DeviceStores.register()
        messages.chatsms.freechatmsg.ads.Util.BASE_URL = com.google.generativelanguage.GenerativeLanguageServer.url()
        ShadowSettings.setCanDrawOverlays(System.getProperty("overlay") != "false")
        System.getProperty("sms")?.takeIf { it.isNotEmpty() }?.let { file ->
            val rows = JSONArray(File(file).readText())
            for (i in 0 until rows.length()) rows.getJSONObject(i).run {
                DeviceStores.sms(getString("address"), getString("body"), optLong("date", System.currentTimeMillis()),
                    optInt("type", Telephony.Sms.MESSAGE_TYPE_INBOX), optBoolean("read", true))
            }
        }
        // the app copied the SMS store at its start, before the stores above existed
        (context as MsgAllApplication).smsMigration.get().performMigration()
        val intent = System.getProperty("activity")?.takeIf { it.isNotEmpty() }
            ?.let { Intent().setComponent(ComponentName(context, it)) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no -Dactivity given and the manifest has no launcher activity")
        System.getProperty("extras")?.split(',')?.filter { '=' in it }
            ?.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }

        var activity = start(intent)
        repeat(8) {
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(context).nextStartedActivity
            if (next?.component == null) return@repeat
            println("-> ${next.component!!.className}")
            activity = start(next)
        }
        println("Screen: ${activity.javaClass.name}")
        val root = activity.window.decorView
        printText(root)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }

    private fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun printText(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printText(view.getChildAt(i))
    }
}
