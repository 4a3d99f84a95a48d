// Stand-in for Firebase components (not served by the registry), named as the app's copies of
// the Firebase registrars' merged callbacks (app/dispatch2) call it.
// The container a component factory reads its dependencies from.
package com.google.firebase.components;

import java.util.Set;

import components.QualifiedType;

public interface ComponentContainer {
    Set setOf(QualifiedType type);
}
