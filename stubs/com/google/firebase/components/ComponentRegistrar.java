// Stand-in for Firebase components (not served by the registry), named as the app's copies of
// the Firebase registrars' merged callbacks (app/dispatch2) call it.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
