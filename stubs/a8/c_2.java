// Stand-in for an internal of Firebase datatransport (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// An event payload encoding, named by the encoding's name.
package a8;

public final class c_2 {
    public final String name;

    public c_2(String name) {
        this.name = name;
    }
}
