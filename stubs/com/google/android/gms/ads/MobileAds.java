// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: there is no service
// to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
