/*
 * View contract for the main conversation list screen, which renders MainState through MsgView.
 * User actions reach the presenter as Observables, and the void methods let the presenter open
 * dialogs, snackbars and toasts in return, close the drawer, and clear the search or the
 * selection.
 */
package messages.chatsms.freechatmsg.activity.main;

import android.content.Intent;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import messages.chatsms.freechatmsg.activity.baseactivity.MsgView;
import messages.chatsms.freechatmsg.domain.interactor.MarkArchived;

import org.jetbrains.annotations.NotNull;

public interface MainView extends MsgView<MainState> {

    @NotNull
    Observable<Unit> getComposeIntent();
    @NotNull
    Observable<?> getHomeIntent();
    @NotNull
    Observable<NavItem> getNavigationIntent();
    @NotNull
    Observable<Integer> getOptionsItemIntent();
    @NotNull
    Observable<CharSequence> getQueryChangedIntent();
    @NotNull
    Observable<Unit> getSnackbarButtonIntent();
    /**
     * Each emission pairs a Long with an Integer, so a subscriber must read both to know which
     * conversation was swiped and how.
     */
    @NotNull
    Observable<Pair<Long, Integer>> getSwipeConversationIntent();
    /**
     * This stream and the recycle stream below both carry lists of conversation ids rather than
     * single ids, so one confirmation can act on many conversations.
     */
    @NotNull
    Observable<List<Long>> getConfirmDeleteIntent();
    @NotNull
    Observable<List<Long>> getConfirmRecycleIntent();
    @NotNull
    Observable<Unit> getUndoArchiveIntent();
    @NotNull
    Observable<List<Long>> getConversationsSelectedIntent();
    @NotNull
    Observable<Boolean> getActivityResumedIntent();
    /**
     * Intents that Android delivers to the already running screen arrive here, which lets the
     * presenter react to them without recreating the view.
     */
    @NotNull
    Observable<Intent> getOnNewIntentIntent();

    /**
     * Clears the search view
     */
    void clearSearch();
    void setDraft(int draft);
    void selectall();
    void requestDefaultSms();
    void requestPermissions();
    void showBlockingDialog(@NotNull List<Long> conversationsList, boolean block);

    void showArchivedSnackbar();
    void showPass();
    void showDeleteReDialog(@NotNull List<Long> conversationsList);

    /**
     * The MarkArchived interactor is passed in together with the ids, so the dialog has what it
     * needs to archive the listed conversations.
     */
    void showArchiveDialog(@NotNull List<Long> conversationsList, @NotNull MarkArchived markArchived);

    void closeDrawer();

    void showToast();
    void showSetPinFirstToast();
    void showPinLimitToast();
    void showAd();
    void themeChanged();

    /**
     * Clears the current selected conversation items.
     */
    void clearSelection(@NotNull String key);

    /**
     * Shows a Material Design dialog confirming the user wishes to delete the selected conversations
     */
    void showDeleteDialog(@NotNull List<Long> conversationsList);


}
