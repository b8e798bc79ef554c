/*
 * Stand-in for androidx.emoji (EmojiCompat), which is not served here. Its font comes from the
 * Google Play services font provider, a part of the device that is absent here: init keeps
 * nothing, so text is shown with the system font as it is.
 */
package androidx.emoji.text;

public class EmojiCompat {
    private static EmojiCompat instance;

    public static synchronized EmojiCompat init(Config config) {
        if (instance == null) instance = new EmojiCompat();
        return instance;
    }

    public abstract static class Config {
        public Config setReplaceAll(boolean replaceAll) {
            return this;
        }
    }
}
