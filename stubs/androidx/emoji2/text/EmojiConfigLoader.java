// Stand-in for an emoji2 internal (package-private in androidx.emoji2 1.2.0) that the app's copy
// of EmojiCompatInitializer's background loader (app/dispatch/TaskRunner case 0) uses.
// Reads a config's metadata loader, which EmojiCompat.Config keeps package-private.
package androidx.emoji2.text;

public final class EmojiConfigLoader {
    public static EmojiCompat.MetadataRepoLoader of(EmojiCompat.Config config) {
        return config.mMetadataLoader;
    }
}
