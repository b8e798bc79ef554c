/*
 * Declares the contacts screen's view, which renders ContactsState through MsgView, exposes
 * streams of user input, and offers keyboard, query and finish commands.
 */
package messages.chatsms.freechatmsg.activity.contacts;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

import messages.chatsms.freechatmsg.activity.baseactivity.MsgView;
import messages.chatsms.freechatmsg.activity.compose.editing.ComposeItem;
import messages.chatsms.freechatmsg.activity.compose.editing.PhoneNumberAction;
import messages.chatsms.freechatmsg.domain.extensions.Optional;

import org.jetbrains.annotations.NotNull;

public interface ContactsContract extends MsgView<ContactsState> {

    /**
     * These four are Subjects rather than plain Observables, so callers can push events into them
     * as well as subscribe.
     */
    @NotNull
    Subject<Optional<Long>> getPhoneNumberSelectedIntent();

    @NotNull
    Subject<ComposeItem> getComposeItemLongPressedIntent();

    @NotNull
    Subject<PhoneNumberAction> getPhoneNumberActionIntent();

    @NotNull
    Subject<ComposeItem> getComposeItemPressedIntent();

    @NotNull
    Observable<CharSequence> getQueryChangedIntent();

    @NotNull
    Observable<Integer> getQueryEditorActionIntent();

    @NotNull
    Observable<?> getQueryClearedIntent();

    void openKeyboard();

    void hideKeyboard();

    /**
     * Takes the same string-to-string chip map type that the module's provideChips supplies.
     */
    void finish(@NotNull HashMap<String, String> chips);

    void clearQuery();
}
