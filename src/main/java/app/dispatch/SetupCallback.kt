package app.dispatch

import android.os.Build
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
import androidx.emoji2.text.MetadataRepo
import processing.EmojiProcessor

/**
 * Receives the metadata load result and builds the processor from it.
 */
class SetupCallback(
    @JvmField val owner: FontFileInfo
) : MetadataRepoLoaderCallback() {

    /**
     * The owner is cast on every access, so its setupOwner must always be a SetupOwner, or a
     * ClassCastException is thrown here.
     */
    override fun onFailed(throwable: Throwable?) {
        (owner.setupOwner as SetupOwner).onLoadFailed(throwable)
    }

    override fun onLoaded(metadataLoader: MetadataRepo) {
        // Stored first, because the processor below is built from the value read back from the
        // owner.
        owner.metadataLoader = metadataLoader

        val loader = owner.metadataLoader
        val provider = (owner.setupOwner as SetupOwner).spanProvider
        val typefaceLoader = (owner.setupOwner as SetupOwner).typefaceLoader

        // Both branches end up in the same emptySet() call, since createEmptySet delegates to it.
        val fullEmojiSet: Set<IntArray> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                SetFactory.createEmptySet()
            } else {
                emptySet()
            }

        owner.processor = EmojiProcessor(loader, provider, typefaceLoader, fullEmojiSet)
        (owner.setupOwner as SetupOwner).onLoadSucceeded()
    }
}
