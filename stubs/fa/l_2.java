// Stand-in for an internal of Firebase Crashlytics (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// A report builder (the library id fields b, c, d) that also serves as the event encoder.
package fa;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class l_2 {
    public final int kind;
    public String b;
    public String c;
    public String d;

    public l_2(int kind) {
        this.kind = kind;
    }

    public Object f() {
        Map<String, String> built = new LinkedHashMap<>();
        built.put("arch", b);
        built.put("libraryName", c);
        built.put("buildId", d);
        return built;
    }

    public void k(Object event, OutputStream out) throws IOException {
        out.write(String.valueOf(event).getBytes(StandardCharsets.UTF_8));
    }
}
