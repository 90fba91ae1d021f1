// Stand-in for a collections library's immutable map under its shrunk name; only the member SwitchRunnable reads.
package com.google.common.collect;

public class m0_2 {
    public static m0_2 x;
}
