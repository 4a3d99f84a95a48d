// Stand-in for an internal of Firebase Crashlytics (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// A report, and the charset its texts use.
package ga;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class f2_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
