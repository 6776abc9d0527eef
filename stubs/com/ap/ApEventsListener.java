// Stand-in for the com.ap ad SDK's event listener.
package com.ap;

public interface ApEventsListener {
    void onLoaded(ApPreparedAd ad);
    void onFailed(String reason);
    void onClicked();
    void onOpened();
    void onClosed();
    void onLeaveApplication();
}
