package messages.chatsms.freechatmsg.database;

/**
 * Callback pair for short and long presses; a short press gives the reminder's id.
 */
public interface OnRecycler {
    void onClick(int id);

    void onLong(int pos);
}
