package messages.chatsms.freechatmsg.database;

/**
 * Callback pair for short and long presses, each given an int position.
 */
public interface OnRecycler {
    void onClick(int pos);

    void onLong(int pos);
}
