package app.metadata;

/**
 * Declares no members beyond those inherited from DescriptorElement.
 */
public interface NamedDescriptor extends DescriptorElement {
}
