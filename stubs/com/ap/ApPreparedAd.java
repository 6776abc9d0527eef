// Stand-in for the com.ap ad SDK's loaded ad.
package com.ap;

public interface ApPreparedAd {
    void show();
}
