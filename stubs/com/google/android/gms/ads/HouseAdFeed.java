/*
 * Stand-in for the house-ad feed: the texts of the developer's own ads. There is no ad server
 * here, so the feed has none.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;

public class HouseAdFeed {

    public ArrayList<String> loadAds() {
        return new ArrayList<>();
    }
}
