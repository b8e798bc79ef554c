/*
 * Shows colour palettes as rows of tinted swatches in the theme picker and marks the swatch equal
 * to the current theme colour. setData replaces the whole list and redraws every row. Each bind
 * empties the row's palette container and inflates one swatch per colour, so a row is rebuilt each
 * time it is bound rather than reused as it was.
 */
package messages.chatsms.freechatmsg.activity.themepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.activity.baseactivity.MsgViewHolder
import messages.chatsms.freechatmsg.common.util.Colors
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.databinding.ThemeListItemBinding
import messages.chatsms.freechatmsg.databinding.ThemePaletteListItemBinding

/** One row per palette, one swatch per shade; the app's theme colour is checked. */
class ThemeAdapter(private val context: Context, private val colors: Colors) : RecyclerView.Adapter<MsgViewHolder>() {

    private var data: List<List<Int>> = listOf()

    fun setData(data: List<List<Int>>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder =
        MsgViewHolder(ThemePaletteListItemBinding.inflate(LayoutInflater.from(context), parent, false).root)

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        val palette = ThemePaletteListItemBinding.bind(holder.containerView).palette
        val theme = colors.theme().theme
        // A recycled holder still holds the previous row's swatches, so they are removed before
        // new ones are added.
        palette.removeAllViews()
        data[position].forEach { color ->
            val swatch = ThemeListItemBinding.inflate(LayoutInflater.from(context), palette, true)
            Utill.setTint(swatch.theme, color)
            // The check needs an exact match of colour ints, so a theme colour that is in no
            // palette checks no swatch.
            swatch.check.isVisible = color == theme
        }
    }

    override fun getItemCount(): Int = data.size
}
