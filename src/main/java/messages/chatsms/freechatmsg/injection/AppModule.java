package messages.chatsms.freechatmsg.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import messages.chatsms.freechatmsg.common.util.MsgNotificationManager;
import messages.chatsms.freechatmsg.data.manager.PermissionManagerImpl;
import messages.chatsms.freechatmsg.data.repository.BackupRepositoryImpl;
import messages.chatsms.freechatmsg.data.repository.BlockingRepositoryImpl;
import messages.chatsms.freechatmsg.data.repository.ConversationRepositoryImpl;
import messages.chatsms.freechatmsg.data.repository.MessageRepositoryImpl;
import messages.chatsms.freechatmsg.data.repository.ScheduledMessageRepositoryImpl;
import messages.chatsms.freechatmsg.data.repository.SyncRepositoryImpl;
import messages.chatsms.freechatmsg.domain.manager.NotificationManager;
import messages.chatsms.freechatmsg.domain.manager.PermissionManager;
import messages.chatsms.freechatmsg.domain.repository.BackupRepository;
import messages.chatsms.freechatmsg.domain.repository.BlockingRepository;
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository;
import messages.chatsms.freechatmsg.domain.repository.MessageRepository;
import messages.chatsms.freechatmsg.domain.repository.ScheduledMessageRepository;
import messages.chatsms.freechatmsg.domain.repository.SyncRepository;

@Module
public class AppModule {

    @Provides
    static Context provideContext(Application application) {
        return application;
    }

    @Provides
    @Singleton
    static RxSharedPreferences provideRxPreferences(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return RxSharedPreferences.create(preferences);
    }

    @Provides
    static ConversationRepository provideConversationRepository(ConversationRepositoryImpl repository) {
        return repository;
    }

    @Provides
    static MessageRepository provideMessageRepository(MessageRepositoryImpl repository) {
        return repository;
    }

    @Provides
    static SyncRepository provideSyncRepository(SyncRepositoryImpl repository) {
        return repository;
    }

    @Provides
    static BackupRepository provideBackupRepository(BackupRepositoryImpl repository) {
        return repository;
    }

    @Provides
    static BlockingRepository provideBlockingRepository(BlockingRepositoryImpl repository) {
        return repository;
    }

    @Provides
    static ScheduledMessageRepository provideScheduledMessageRepository(ScheduledMessageRepositoryImpl repository) {
        return repository;
    }

    @Provides
    static PermissionManager providePermissionManager(PermissionManagerImpl manager) {
        return manager;
    }

    @Provides
    static NotificationManager provideNotificationManager(MsgNotificationManager manager) {
        return manager;
    }
}
