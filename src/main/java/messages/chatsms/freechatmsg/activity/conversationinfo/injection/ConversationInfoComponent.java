/*
 * Dagger subcomponent limited to controller scope: a caller takes the Builder, passes in a
 * ConversationInfoModule, calls build, and then calls inject so that the
 * ConversationInfoController receives its dependencies from that module's bindings.
 */
package messages.chatsms.freechatmsg.activity.conversationinfo.injection;

import dagger.Subcomponent;

import messages.chatsms.freechatmsg.activity.conversationinfo.ConversationInfoController;
import messages.chatsms.freechatmsg.injection.scope.ControllerScope;

import org.jetbrains.annotations.NotNull;

@ControllerScope
@Subcomponent(modules = ConversationInfoModule.class)
public interface ConversationInfoComponent {

    @Subcomponent.Builder
    interface Builder {
        @NotNull
        Builder conversationInfoModule(@NotNull ConversationInfoModule conversationInfoModule);

        @NotNull
        ConversationInfoComponent build();
    }

    void inject(@NotNull ConversationInfoController controller);
}
