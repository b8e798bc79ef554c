/*
 * Declares a controller-scoped Dagger subcomponent that is configured with a ThemePickerModule
 * through its Builder and then injects a ThemePickerController.
 */
package messages.chatsms.freechatmsg.activity.themepicker.injection;

import dagger.Subcomponent;

import messages.chatsms.freechatmsg.activity.themepicker.ThemePickerController;
import messages.chatsms.freechatmsg.injection.scope.ControllerScope;

import org.jetbrains.annotations.NotNull;

@ControllerScope
@Subcomponent(modules = { ThemePickerModule.class })
public interface ThemePickerComponent {

    @Subcomponent.Builder
    interface Builder {

        @NotNull
        Builder themePickerModule(@NotNull ThemePickerModule themePickerModule);

        @NotNull
        ThemePickerComponent build();
    }

    // Fills the controller's injectable members from bindings that ThemePickerModule and the
    // parent graph supply.
    void inject(@NotNull ThemePickerController themePickerController);
}
