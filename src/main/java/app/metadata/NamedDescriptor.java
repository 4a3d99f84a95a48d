package app.metadata;

/**
 * Declares no members beyond those inherited from KAnnotatedElement.
 */
public interface NamedDescriptor extends kotlin.reflect.KAnnotatedElement {
}
