// Stand-in for Firebase components (not served by the registry), named as the app's copies of
// the Firebase registrars' merged callbacks (app/dispatch2) call it.
// Makes a component from its container.
package components;

import com.google.firebase.components.ComponentContainer;

public interface InstanceFactory {
    Object createComponent(ComponentContainer container);
}
