// Stand-in for Firebase components (not served by the registry), named as the app's copies of
// the Firebase registrars' merged callbacks (app/dispatch2) call it.
// The registrar's component factory; with no Firebase here there is no component to make.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
