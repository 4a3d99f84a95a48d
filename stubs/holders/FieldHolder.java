// Stand-in for an internal of Firebase Crashlytics (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// A two-field report builder.
package holders;

public final class FieldHolder {
    public final int kind;
    public Object first;
    public Object second;

    public FieldHolder(int kind) {
        this.kind = kind;
    }
}
