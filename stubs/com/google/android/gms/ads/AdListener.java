/*
 * Stand-in for Google's ad listener (no ad service here): never called, since nothing loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
