package messages.chatsms.freechatmsg.injection;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import messages.chatsms.freechatmsg.activity.backup.ActBackup;
import messages.chatsms.freechatmsg.activity.blocking.ActBlocking;
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity;
import messages.chatsms.freechatmsg.activity.contacts.ActContacts;
import messages.chatsms.freechatmsg.activity.contacts.ContactsActivityModule;
import messages.chatsms.freechatmsg.activity.conversationinfo.ActConversationInfo;
import messages.chatsms.freechatmsg.activity.gallery.ActGallery;
import messages.chatsms.freechatmsg.activity.gallery.GalleryActivityModule;
import messages.chatsms.freechatmsg.activity.language.ActLanguage;
import messages.chatsms.freechatmsg.activity.main.MainActivity;
import messages.chatsms.freechatmsg.activity.replymsg.ActMsgReply;
import messages.chatsms.freechatmsg.activity.settings.ActSettings;
import messages.chatsms.freechatmsg.activity.scheduled.ActScheduled;

/** The activities that dagger-android injects (AndroidInjection.inject before super.onCreate). */
@Module
public abstract class ActivityBuilderModule {

    @ContributesAndroidInjector
    abstract MainActivity bindMainActivity();

    @ContributesAndroidInjector
    abstract ActLanguage bindActLanguage();

    @ContributesAndroidInjector
    abstract ComposeActivity bindComposeActivity();

    @ContributesAndroidInjector(modules = ContactsActivityModule.class)
    abstract ActContacts bindActContacts();

    @ContributesAndroidInjector
    abstract ActMsgReply bindActMsgReply();

    @ContributesAndroidInjector
    abstract ActBackup bindActBackup();

    @ContributesAndroidInjector
    abstract ActConversationInfo bindActConversationInfo();

    @ContributesAndroidInjector(modules = GalleryActivityModule.class)
    abstract ActGallery bindActGallery();

    @ContributesAndroidInjector
    abstract ActSettings bindActSettings();

    @ContributesAndroidInjector
    abstract ActBlocking bindActBlocking();

    @ContributesAndroidInjector
    abstract ActScheduled bindActScheduled();
}
