/*
 * Holds an Android Context, an object of type c_2 and an initially empty HashMap, all set at
 * construction and read through public fields.
 */
package app.context;

import android.content.Context;

import java.util.HashMap;

import app.callbacks.c_2;

public final class ServiceRegistry {
    public final Context context;
    public final c_2 store;
    public final HashMap cache = new HashMap();

    public ServiceRegistry(Context context, c_2 store) {
        this.context = context;
        this.store = store;
    }
}
