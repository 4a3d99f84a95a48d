// Stand-in for emoji2's EmojiCompat.CompatInternal19 (package-private in androidx.emoji2 1.2.0): the
// state that app.dispatch.SetupCallback fills in when the emoji metadata has loaded.
package app.dispatch;

import androidx.emoji2.text.MetadataRepo;

import processing.EmojiProcessor;

public final class FontFileInfo {
    public Object setupOwner;
    public MetadataRepo metadataLoader;
    public EmojiProcessor processor;

    public FontFileInfo(SetupOwner setupOwner) {
        this.setupOwner = setupOwner;
    }
}
