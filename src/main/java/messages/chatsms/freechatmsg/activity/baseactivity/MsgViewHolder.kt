/*
 * Holds a list row's view; containerView returns itemView itself.
 */
package messages.chatsms.freechatmsg.activity.baseactivity

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MsgViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val containerView: View get() = itemView
}
