// Stand-in for the ads SDK's AdListener. No ad loads here, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
