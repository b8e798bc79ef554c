package messages.chatsms.freechatmsg.injection;

import android.app.Application;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import messages.chatsms.freechatmsg.activity.backup.BackupController;
import messages.chatsms.freechatmsg.activity.conversationinfo.injection.ConversationInfoComponent;
import messages.chatsms.freechatmsg.activity.themepicker.injection.ThemePickerComponent;
import messages.chatsms.freechatmsg.activity.settings.SettingsController;
import messages.chatsms.freechatmsg.activity.settings.autodelete.DeleteOldMessagesController;
import messages.chatsms.freechatmsg.activity.settings.swipe.SwipeActionsController;
import messages.chatsms.freechatmsg.activity.blocking.BlockedMessagesController;
import messages.chatsms.freechatmsg.activity.blocking.BlockedNumbersController;
import messages.chatsms.freechatmsg.activity.blocking.BlockingController;
import messages.chatsms.freechatmsg.activity.widget.MsgAllEditText;
import messages.chatsms.freechatmsg.activity.widget.MsgAllSwitch;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;
import messages.chatsms.freechatmsg.activity.widget.ProfilePicView;
import messages.chatsms.freechatmsg.common.MsgAllApplication;
import messages.chatsms.freechatmsg.domain.interactor.DeleteOldMessages;

@Singleton
@Component(modules = {AndroidInjectionModule.class, AppModule.class, ActivityBuilderModule.class,
        BroadcastReceiverBuilderModule.class, ServiceBuilderModule.class})
public interface AppComponent {

    void inject(MsgAllApplication application);

    void inject(BackupController controller);

    void inject(MsgAllEditText view);

    void inject(MsgAllSwitch view);

    void inject(MsgAllTextView view);

    void inject(ProfilePicView view);

    ThemePickerComponent.Builder themePickerBuilder();

    ConversationInfoComponent.Builder conversationInfoBuilder();

    void inject(SettingsController controller);

    void inject(DeleteOldMessagesController controller);

    void inject(SwipeActionsController controller);

    void inject(BlockingController controller);

    void inject(BlockedMessagesController controller);

    void inject(BlockedNumbersController controller);

    DeleteOldMessages deleteOldMessages();

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
