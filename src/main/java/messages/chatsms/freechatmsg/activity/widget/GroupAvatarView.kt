package messages.chatsms.freechatmsg.activity.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.data.util.Utill.setVisible
import messages.chatsms.freechatmsg.databinding.GroupAvatarViewBinding
import messages.chatsms.freechatmsg.domain.model.Recipient

/**
 * A conversation's avatar: one ProfilePicView for a single recipient, two overlapping ones
 * (the first two recipients) for a group. Taps go through to the row it sits in.
 */
class GroupAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = GroupAvatarViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.avatar1.isClickable = false
        binding.avatar2.isClickable = false
        if (!isInEditMode) setRecipients(emptyList())
    }

    fun setRecipients(recipients: List<Recipient>) {
        val group = recipients.size > 1
        binding.avatar1.setRecipient(recipients.firstOrNull())
        binding.avatar2.setRecipient(recipients.getOrNull(1))
        binding.avatar2Frame.setVisible(group)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = squareSize(widthMeasureSpec, Utill.dpToPx(48, context))
        // a group shows each avatar at 70% of the side, the second one at the bottom-end corner
        val side = if (binding.avatar2Frame.visibility == VISIBLE) (size * 0.7f).toInt() else size
        for (frame in listOf(binding.avatar1Frame, binding.avatar2Frame)) {
            frame.layoutParams.width = side
            frame.layoutParams.height = side
        }
        val exact = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        super.onMeasure(exact, exact)
    }
}
