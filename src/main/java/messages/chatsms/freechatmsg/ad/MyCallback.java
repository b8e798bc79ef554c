/*
 * Single no-argument hook that callers implement to be told an event happened.
 */
package messages.chatsms.freechatmsg.ad;

public interface MyCallback {
    void callbackCall();
}
