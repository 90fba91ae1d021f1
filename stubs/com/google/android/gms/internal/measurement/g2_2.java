// Stand-in for a measurement SDK's internal callback under its shrunk name (not served); only the member LoggingCallback calls.
package com.google.android.gms.internal.measurement;

public final class g2_2 {
    public static void c(Object value) {}
}
