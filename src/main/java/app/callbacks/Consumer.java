/*
 * Callback contract that receives a Supplier and returns nothing.
 */
package app.callbacks;

public interface Consumer {

    void accept(Supplier helper);

}
