package messages.chatsms.freechatmsg.activity.conversationinfo.injection

import dagger.Module
import dagger.Provides
import messages.chatsms.freechatmsg.activity.conversationinfo.ConversationInfoController
import javax.inject.Named

@Module
class ConversationInfoModule(private val controller: ConversationInfoController) {

    @Provides
    @Named("threadId")
    fun provideThreadId(): Long = controller.threadId
}
