/*
 * Shows a list of asset image names as decoded bitmaps in a RecyclerView. The adapter inflates
 * item_image for each row and passes the name at that position to ImageViewHolder.bind. bind opens
 * "images/<name>" from the app assets and decodes it on the calling thread, then puts the result
 * into the row's ImageView.
 */
package messages.chatsms.freechatmsg.activity.guide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.R

class ImageAdapter(
    val context: Context,
    val images: List<String>
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(images[position], context)
    }

    override fun getItemCount() = images.size

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView = itemView.findViewById(R.id.imageView)

        fun bind(imageUrl: String, context: Context) {
            // The asset is opened and decoded again on every bind, including when a recycled
            // holder is rebound, because nothing is cached.
            val bitmap = loadImageFromAssets(context, imageUrl)
            imageView.setImageBitmap(bitmap)
        }

        fun loadImageFromAssets(context: Context, fileName: String): Bitmap? {
            return try {
                val inputStream = context.assets.open("images/$fileName")
                val options = BitmapFactory.Options().apply {
                    // A sample size of 2 halves each dimension, so a 1080x1920 asset decodes to
                    // 540x960, a quarter of the pixels.
                    inSampleSize = 2
                }
                inputStream.use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
