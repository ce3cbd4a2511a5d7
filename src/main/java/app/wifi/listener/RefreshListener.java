package app.wifi.listener;

/**
 * This interface signifies that the implementing class will respond
 * to state change events
 *
 */
public interface RefreshListener {
    /**
     * Triggered when the state changes
     */
    void onStateChanged();
}
