/*
 * Binds a list of string keys to banner rows in a RecyclerView. Each row inflates its own
 * ItemBannerBinding, and onBindViewHolder maps the key at that position to a title and a subtitle.
 * The item count is the list size, so the list passed in decides how many banners appear.
 */
package messages.chatsms.freechatmsg.activity.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.databinding.ItemBannerBinding

class BannerAdapter(
    val itemList: List<String>,
) :
    RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    class BannerViewHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        /**
         * attachToRoot is false because the RecyclerView adds the row to the parent itself.
         */
        val view = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {

        val item = itemList[position]
        // Keys are matched exactly, so "Data 1" to "Data 3" each pick their own title and any
        // other key falls through to the else branch.
        val txt = when (item) {
            "Data 1" -> {
                "Unlimited Schedule Messages"
            }
            "Data 2" -> {
                "Unlimited Block Messages"
            }
            "Data 3" -> {
                "Unlimited Private Messages"
            }
            else -> {
                "ADS Free"
            }

        }


        // Uses the same keys as the title, so every key yields a matching title and subtitle pair.
        val sub = when (item) {
            "Data 1" -> {
                "Never miss your important moments"
            }
            "Data 2" -> {
                "Block spam and unwanted messages "
            }
            "Data 3" -> {
                "Add your important chats in private"
            }
            else -> {
                "Enjoy ad-free\nexperience"
            }

        }

        holder.binding.txtTitle.text = txt
        holder.binding.txtSub.text = sub
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
