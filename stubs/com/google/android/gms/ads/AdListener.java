// Stand-in for the ads SDK's AdListener, which no registry serves here; ad services are not
// rebuilt. Each callback does nothing unless a screen overrides it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
