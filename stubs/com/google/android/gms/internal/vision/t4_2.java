// Stand-in for the frame metadata of Google Play services vision (play-services-vision), which is not
// served: width (b), height (s), id (t), timestamp in ms (u) and rotation (v) of a frame buffer.
package com.google.android.gms.internal.vision;

public class t4_2 {
    public int b;
    public int s;
    public int t;
    public long u;
    public int v;
}
