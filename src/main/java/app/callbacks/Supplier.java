/*
 * Contract for a source that returns one untyped Object on request.
 */
package app.callbacks;

public interface Supplier {

    Object get();

}
