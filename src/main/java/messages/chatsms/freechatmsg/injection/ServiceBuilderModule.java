package messages.chatsms.freechatmsg.injection;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import messages.chatsms.freechatmsg.activity.backup.RestoreBackupService;
import messages.chatsms.freechatmsg.data.service.HeadlessSmsSendService;

/** The services that dagger-android injects (AndroidInjection.inject(this) in onCreate). */
@Module
public abstract class ServiceBuilderModule {

    @ContributesAndroidInjector
    abstract HeadlessSmsSendService bindHeadlessSmsSendService();

    @ContributesAndroidInjector
    abstract RestoreBackupService bindRestoreBackupService();
}
