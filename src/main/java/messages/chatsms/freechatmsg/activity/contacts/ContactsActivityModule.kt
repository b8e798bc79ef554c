package messages.chatsms.freechatmsg.activity.contacts

import dagger.Module
import dagger.Provides

/** What the starting intent of [ActContacts] carries: the recipients already chosen, and whether it shares. */
@Module
class ContactsActivityModule {

    @Provides
    fun provideChips(activity: ActContacts): HashMap<String, String> {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        return activity.intent.getSerializableExtra(ActContacts.CHIPS_KEY) as? HashMap<String, String> ?: HashMap()
    }

    @Provides
    fun provideIsSharing(activity: ActContacts): Boolean = activity.intent.getBooleanExtra(ActContacts.SHARING_KEY, false)
}
