package app.dispatch

import android.os.Build
import callbacks.LoaderCallback
import metadata.LiveDataObserver
import processing.EmojiProcessor

/**
 * Receives the metadata load result and builds the processor from it.
 */
class SetupCallback(
    @JvmField val owner: FontFileInfo
) : LoaderCallback() {

    /**
     * The owner is cast on every access, so its setupOwner must always be a SetupOwner, or a
     * ClassCastException is thrown here.
     */
    override fun onError(throwable: Throwable) {
        (owner.setupOwner as SetupOwner).onLoadFailed(throwable)
    }

    override fun onReady(metadataLoader: LiveDataObserver) {
        // Stored first, because the processor below is built from the value read back from the
        // owner.
        owner.metadataLoader = metadataLoader

        val loader = owner.metadataLoader
        val provider = (owner.setupOwner as SetupOwner).spanProvider
        val typefaceLoader = (owner.setupOwner as SetupOwner).typefaceLoader

        // Both branches end up in the same f_2.e() call, since createEmptySet delegates to it.
        val fullEmojiSet: Set<IntArray> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                SetFactory.createEmptySet()
            } else {
                kotlin.jvm.internal.f_2.e()
            }

        owner.processor = EmojiProcessor(loader, provider, typefaceLoader, fullEmojiSet)
        (owner.setupOwner as SetupOwner).onLoadSucceeded()
    }
}
