// Stand-in for an internal of the Vungle SDK (not served by the registry), named as the app's copy
// of its merged callbacks (app/dispatch/TaskRunner) calls it.
// With no SDK here there is nothing for it to act on.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.d_2;
import com.vungle.ads.internal.downloader.m_2;

import java.io.File;

public final class j_2 {
    public static void a(d_2 assetDownloader, m_2 downloadResult, File tmpDir) {
    }

    public static void b(File destinationFile, File cachedFile, File tempDir) {
    }
}
