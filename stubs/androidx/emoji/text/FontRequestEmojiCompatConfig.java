/* Stand-in for androidx.emoji's font-request configuration (see EmojiCompat.java). */
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    private final FontRequest request;

    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        this.request = request;
    }

    public FontRequest getFontRequest() {
        return request;
    }
}
