/*
 * Stand-in for the ads SDK's ad listener; c() is called when an ad closes. With no ad network,
 * nothing calls it here.
 */
package com.google.android.gms.ads;

public class a_2 {

    public void c() {
    }
}
