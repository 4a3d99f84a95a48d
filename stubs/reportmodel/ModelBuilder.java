// Stand-in for an internal of Firebase Crashlytics (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// Builds a report thread: name, importance and frames.
package reportmodel;

import java.util.Arrays;
import java.util.List;

public final class ModelBuilder {
    public final int kind;
    public List frames;
    public String name;
    public int importance;

    public ModelBuilder(int kind) {
        this.kind = kind;
    }

    public Object build() {
        return Arrays.asList(name, importance, frames);
    }
}
