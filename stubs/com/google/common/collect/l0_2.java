// Stand-in for a collections library's immutable list under its shrunk name; only the member SwitchRunnable reads.
package com.google.common.collect;

public class l0_2 {
    public static l0_2 v;
}
