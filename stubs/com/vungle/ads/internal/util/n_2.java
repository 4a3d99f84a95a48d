// Stand-in for an internal of the Vungle SDK (not served by the registry), named as the app's
// copies of its merged callbacks (app/dispatch2) call it.
// Opens a plain object stream on the input.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.UncheckedIOException;

public final class n_2 {
    public static ObjectInputStream a(InputStream inputStream) {
        try {
            return new ObjectInputStream(inputStream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
