// Stand-in for an internal of Firebase Crashlytics (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// A report builder: rollout assignment (kind 10) or binary image (kind 9) fields.
package bb;

import java.util.Arrays;

public final class t_2 {
    public final int kind;
    public Object b;
    public Object c;
    public Object d;
    public Object f;

    public t_2(int kind) {
        this.kind = kind;
    }

    /** The binary image: name, base address, size, uuid. */
    public Object b() {
        return Arrays.asList(b, c, d, f);
    }

    /** The rollout assignment: parameter key, rollout variant, parameter value, template version. */
    public Object c() {
        return Arrays.asList(b, c, d, f);
    }
}
