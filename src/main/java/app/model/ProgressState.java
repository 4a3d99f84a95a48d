package app.model;

public final class ProgressState {

    /**
     * Starts at -1.0 until a caller assigns a progress value.
     */
    public double progress = -1.0;

}
