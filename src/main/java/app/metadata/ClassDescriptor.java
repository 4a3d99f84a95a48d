/*
 * Declares no members; joins Kotlin's declaration-container, annotated-element and classifier
 * reflection interfaces.
 */
package app.metadata;

public interface ClassDescriptor extends kotlin.reflect.KDeclarationContainer, kotlin.reflect.KAnnotatedElement, kotlin.reflect.KClassifier {
}
