/*
 * Carries one StorageBrowserFragment in a final field set at construction.
 */
package app.sender.ui;

public final class BrowserRef {

    public final StorageBrowserFragment browser;

    public BrowserRef(StorageBrowserFragment browser) {
        this.browser = browser;
    }
}
