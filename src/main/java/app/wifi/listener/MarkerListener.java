package app.wifi.listener;

/**
 * The picker's hook into its Files tab.
 */
public interface MarkerListener {
    /**
     * Clears the check marks of every listed file.
     */
    void clearSelection();
}
