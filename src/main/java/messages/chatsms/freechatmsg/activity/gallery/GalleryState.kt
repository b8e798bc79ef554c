package messages.chatsms.freechatmsg.activity.gallery

import io.realm.OrderedRealmCollection
import messages.chatsms.freechatmsg.domain.model.MmsPart

data class GalleryState(
    /** The toolbar shows until the screen is touched, and again at the next touch. */
    val navigationVisible: Boolean = true,
    val title: String = "",
    /** The thread's images and videos; empty when the part is not found. */
    val parts: OrderedRealmCollection<MmsPart>? = null
)
