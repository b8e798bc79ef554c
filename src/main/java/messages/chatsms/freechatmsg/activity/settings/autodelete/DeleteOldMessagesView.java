/*
 * Contract for the auto-delete settings screen: it renders DeleteOldMessagesState and exposes
 * delete-button clicks as a stream of Unit events.
 */
package messages.chatsms.freechatmsg.activity.settings.autodelete;

import io.reactivex.Observable;

import kotlin.Unit;

import messages.chatsms.freechatmsg.activity.baseactivity.MsgContractView;

import org.jetbrains.annotations.NotNull;

public interface DeleteOldMessagesView extends MsgContractView<DeleteOldMessagesState> {

    @NotNull Observable<Unit> deleteClicks();

}
