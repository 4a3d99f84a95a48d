// Stand-in for an internal of Firebase datatransport (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// Builds a transport context: backend name, priority and extras.
package contextbuilder;

import java.util.Arrays;

public final class ContextBuilder {
    public String name;
    public Object level;
    public byte[] extras;

    public ContextBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public ContextBuilder setLevel(Object level) {
        this.level = level;
        return this;
    }

    public Object build() {
        return Arrays.asList(name, level, extras);
    }
}
