package messages.chatsms.freechatmsg.databinding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import messages.chatsms.freechatmsg.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun feedbackBindingFindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = ActivityFeedBackBinding.inflate(LayoutInflater.from(context))
        assertSame(binding.root, binding.main)
        assertSame(binding.etSuggestions, binding.root.findViewById(R.id.et_suggestions))
        assertSame(binding.tvFeed6, binding.root.findViewById(R.id.tvFeed6))
    }
}
