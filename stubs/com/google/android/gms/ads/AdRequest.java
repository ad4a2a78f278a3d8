// Stand-in for the Google Mobile Ads SDK, which is not served here: only what the app calls.
// No ad network is reached. Every load answers "no fill", later on the main looper as the SDK
// answers, unless a test has called setTestFill(true).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    private static boolean fill;

    /** For tests only: makes later loads succeed (true) or answer no fill (false, the default). */
    public static void setTestFill(boolean fill) {
        AdRequest.fill = fill;
    }

    /** Posts the answer to a load with this request: loaded when fill is on, else noFill. */
    public void answer(Runnable loaded, Runnable noFill) {
        new Handler(Looper.getMainLooper()).post(fill ? loaded : noFill);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
