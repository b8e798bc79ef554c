/*
 * Callback for a tapped language row that reports its view, position and language string.
 */
package messages.chatsms.freechatmsg.activity.language;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface OnLangClickListener {
    void onItemClick(@NotNull View view, int position, @NotNull String lang);
}
