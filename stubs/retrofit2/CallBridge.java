// Stand-in for the callback that retrofit's DefaultCallAdapterFactory.ExecutorCallbackCall hands to
// its delegate (an anonymous class of retrofit 2.11): it holds the outer call, c.
package retrofit2;

/**
 * Unlike retrofit's callback, this stub implements no Callback methods and only holds the call.
 */
public final class CallBridge {
    public final Call<?> c;

    public CallBridge(Call<?> c) {
        this.c = c;
    }
}
