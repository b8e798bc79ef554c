package messages.chatsms.freechatmsg.activity.themepicker.injection;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;
import messages.chatsms.freechatmsg.activity.themepicker.ThemePickerController;
import messages.chatsms.freechatmsg.injection.scope.ControllerScope;

/** What one theme picker's component provides: the recipient whose colours it edits (0: the app's). */
@Module
public class ThemePickerModule {

    private final ThemePickerController controller;

    public ThemePickerModule(ThemePickerController controller) {
        this.controller = controller;
    }

    @Provides
    @ControllerScope
    @Named("recipientId")
    long provideRecipientId() {
        return controller.getRecipientId();
    }
}
