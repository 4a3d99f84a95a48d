package dialog;

/** Marks a screen that takes an amount through the calculator keypad. */
public interface AmountListener {
}
