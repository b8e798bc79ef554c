package messages.chatsms.freechatmsg.injection;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import messages.chatsms.freechatmsg.activity.compose.SmsStatusReceiver;
import messages.chatsms.freechatmsg.data.receiver.BlockThreadReceiver;
import messages.chatsms.freechatmsg.data.receiver.DeleteMessagesReceiver;
import messages.chatsms.freechatmsg.data.receiver.MarkArchivedReceiver;
import messages.chatsms.freechatmsg.data.receiver.MarkReadReceiver;
import messages.chatsms.freechatmsg.data.receiver.MarkSeenReceiver;
import messages.chatsms.freechatmsg.data.receiver.MmsDownloadedReceiver;
import messages.chatsms.freechatmsg.data.receiver.RemoteMessagingReceiver;
import messages.chatsms.freechatmsg.data.receiver.SendScheduledMessageReceiver;
import messages.chatsms.freechatmsg.data.receiver.SmsReceiver;

/** The receivers that dagger-android injects (AndroidInjection.inject(this, context) in onReceive). */
@Module
public abstract class BroadcastReceiverBuilderModule {

    @ContributesAndroidInjector
    abstract SmsReceiver bindSmsReceiver();

    @ContributesAndroidInjector
    abstract SmsStatusReceiver bindSmsStatusReceiver();

    @ContributesAndroidInjector
    abstract MarkSeenReceiver bindMarkSeenReceiver();

    @ContributesAndroidInjector
    abstract MarkReadReceiver bindMarkReadReceiver();

    @ContributesAndroidInjector
    abstract MarkArchivedReceiver bindMarkArchivedReceiver();

    @ContributesAndroidInjector
    abstract DeleteMessagesReceiver bindDeleteMessagesReceiver();

    @ContributesAndroidInjector
    abstract BlockThreadReceiver bindBlockThreadReceiver();

    @ContributesAndroidInjector
    abstract RemoteMessagingReceiver bindRemoteMessagingReceiver();

    @ContributesAndroidInjector
    abstract MmsDownloadedReceiver bindMmsDownloadedReceiver();

    @ContributesAndroidInjector
    abstract SendScheduledMessageReceiver bindSendScheduledMessageReceiver();
}
