// Stand-in for emoji2's EmojiProcessor (package-private in androidx.emoji2 1.2.0): what
// app.dispatch.SetupCallback builds from the loaded metadata.
package processing;

import androidx.emoji2.text.MetadataRepo;

import java.util.Set;

/**
 * This stub only stores its arguments, while emoji2's processor also processes text.
 */
public final class EmojiProcessor {
    public final MetadataRepo metadataRepo;
    public final Object spanProvider;
    public final Object typefaceLoader;
    public final Set<int[]> emojiExclusions;

    public EmojiProcessor(MetadataRepo metadataRepo, Object spanProvider, Object typefaceLoader, Set<int[]> emojiExclusions) {
        this.metadataRepo = metadataRepo;
        this.spanProvider = spanProvider;
        this.typefaceLoader = typefaceLoader;
        this.emojiExclusions = emojiExclusions;
    }
}
