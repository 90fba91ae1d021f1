// Stand-in for a collections library's immutable collection under its shrunk name; only the members SwitchRunnable uses.
package com.google.common.collect;

import java.util.Collection;

public class r_2 {
    public static b_2 s;

    public static r_2 u(Collection<?> items) { return null; }

    public boolean isEmpty() { return true; }

    public boolean contains(Object item) { return false; }

    public static class b_2 {}
}
