// Stand-in for an internal of the Vungle SDK (not served by the registry), named as the app's
// copies of its merged callbacks (app/dispatch2) call it.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public interface m_2 {
    ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException;
}
