/*
 * Stand-in for androidx.emoji (EmojiCompat), which is not served here. Its font comes from the
 * Google Play services font provider, a part of the device that is absent here: init only keeps
 * the configuration, so text is shown with the system font as it is.
 */
package androidx.emoji.text;

public class EmojiCompat {
    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) instance = new EmojiCompat(config);
            }
        }
        return instance;
    }

    public abstract static class Config {
        boolean replaceAll;

        public Config setReplaceAll(boolean replaceAll) {
            this.replaceAll = replaceAll;
            return this;
        }
    }
}
