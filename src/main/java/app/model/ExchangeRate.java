/*
 * Mutable holder for a single rate, set to -1.0 until assigned.
 */
package app.model;

public final class ExchangeRate {

    public double value = -1.0;

}
