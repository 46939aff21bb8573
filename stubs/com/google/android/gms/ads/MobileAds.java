// Stand-in for the ads SDK's MobileAds, which no registry serves here; ad services are not
// rebuilt. Initialising it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
