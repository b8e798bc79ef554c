/*
 * Binds each title/description model to a guide row, hides the image control on the last row, and
 * forwards image taps to the listener. The listener receives the bound position and title, which
 * the guide screen turns into an image dialog.
 */
package messages.chatsms.freechatmsg.activity.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.faq.FAQModel
import messages.chatsms.freechatmsg.activity.language.OnLangClickListener
import messages.chatsms.freechatmsg.databinding.GuideItemBinding

class GuideAdapter(
    var context: Context,
    var mList: ArrayList<FAQModel>,
    var onLangClickListener: OnLangClickListener
) : RecyclerView.Adapter<GuideAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds to the already inflated row view, so the layout inflated in onCreateViewHolder
         * must be guide_item.
         */
        val binding: GuideItemBinding = GuideItemBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.guide_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = mList[position]
        holder.binding.txtTitle.text = model.title
        holder.binding.txtData.text = model.decription

        // With the guide screen's eighteen entries, only position 17 hides its image, so that row
        // can never open a dialog. VISIBLE is reset on other rows because recycled views may
        // arrive with GONE.
        if (position == mList.size - 1) {
            holder.binding.imgShow.visibility = View.GONE
        } else {
            holder.binding.imgShow.visibility = View.VISIBLE
        }

        holder.binding.imgShow.setOnClickListener {
            // The position captured at bind time is passed with the row's main view; the list is
            // never changed here, so it still indexes mList correctly.
            onLangClickListener.onItemClick(holder.binding.main, position, mList[position].title)
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
