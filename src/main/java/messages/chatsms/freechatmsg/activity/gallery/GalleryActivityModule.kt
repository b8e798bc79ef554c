package messages.chatsms.freechatmsg.activity.gallery

import android.content.Intent
import dagger.Module
import dagger.Provides

/** What the starting intent of [ActGallery] carries: the MMS part to show first. */
@Module
class GalleryActivityModule {

    @Provides
    fun provideIntent(activity: ActGallery): Intent = activity.intent

    @Provides
    fun providePartId(activity: ActGallery): Long = activity.intent.getLongExtra("partId", 0L)
}
