package messages.chatsms.freechatmsg.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import org.robolectric.RuntimeEnvironment
import messages.chatsms.freechatmsg.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    /** Every class in databinding/ inflates from its real layout and finds each view it binds (bind throws otherwise). */
    @Test
    fun everyBindingInflatesFromItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val names = File("src/main/java/messages/chatsms/freechatmsg/databinding").list()!!.map { it.removeSuffix(".java") }
        val failed = names.filterNot { name ->
            val type = Class.forName("${ActivityFeedBackBinding::class.java.packageName}.$name")
            runCatching {
                // a <merge> layout's binding inflates only into a parent
                val binding = (if (type.methods.any { it.name == "inflate" && it.parameterCount == 1 })
                    type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))) as ViewBinding
                binding.root != null
            }.onFailure { println("$name: ${it.cause ?: it}") }.getOrDefault(false)
        }
        assertTrue("not inflated: $failed", failed.isEmpty())
    }
}
