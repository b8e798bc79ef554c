package messages.chatsms.freechatmsg.activity.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgRealmAdapter
import messages.chatsms.freechatmsg.activity.baseactivity.MsgViewHolder
import messages.chatsms.freechatmsg.databinding.GalleryImagePageBinding
import messages.chatsms.freechatmsg.databinding.GalleryInvalidPageBinding
import messages.chatsms.freechatmsg.databinding.GalleryVideoPageBinding
import messages.chatsms.freechatmsg.domain.model.MmsPart

/** One page per part: an image, a video with its player, or (for a part that cannot be shown) the invalid page. */
class GalleryPagerAdapter : MsgRealmAdapter<MmsPart>() {

    val clicks: Subject<Unit> = PublishSubject.create()

    /** Once the parts are known, an empty list still shows one page: the invalid one. */
    override fun getItemCount(): Int = if (data == null) 0 else maxOf(1, super.getItemCount())

    override fun getItemViewType(position: Int): Int {
        val type = getItem(position)?.type.orEmpty()
        return when {
            type.startsWith("image/") -> VIEW_IMAGE
            type.startsWith("video/") -> VIEW_VIDEO
            else -> VIEW_INVALID
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            VIEW_IMAGE -> GalleryImagePageBinding.inflate(inflater, parent, false).root
            VIEW_VIDEO -> GalleryVideoPageBinding.inflate(inflater, parent, false).root
            else -> GalleryInvalidPageBinding.inflate(inflater, parent, false).root.apply { setText(R.string.gallery_error) }
        }
        view.setOnClickListener { clicks.onNext(Unit) }
        return MsgViewHolder(view)
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        val part = getItem(position) ?: return
        when (getItemViewType(position)) {
            VIEW_IMAGE -> GalleryImagePageBinding.bind(holder.containerView).image.setImageURI(part.getUri())
            VIEW_VIDEO -> GalleryVideoPageBinding.bind(holder.containerView).video.run {
                player?.release()
                player = ExoPlayer.Builder(context).build().apply {
                    setMediaItem(MediaItem.fromUri(part.getUri()))
                    prepare()
                }
            }
        }
    }

    override fun onViewRecycled(holder: MsgViewHolder) {
        if (holder.itemViewType == VIEW_VIDEO) {
            GalleryVideoPageBinding.bind(holder.containerView).video.run {
                player?.release()
                player = null
            }
        }
    }

    companion object {
        private const val VIEW_INVALID = 0
        private const val VIEW_IMAGE = 1
        private const val VIEW_VIDEO = 2
    }
}
