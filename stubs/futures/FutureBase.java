// Stand-in for a concurrency library's abstract future internals; only the members SwitchRunnable uses.
package futures;

public class FutureBase {
    public static Object NULL_MARKER;
    public static Atomics atomics;

    public static void complete(FutureBase future) {}

    public static class Atomics {
        /**
         * Never swaps here and always gives false; the library's helper swaps and gives true when
         * the field still holds expect.
         */
        public boolean casValue(FutureBase future, Object expect, Object update) { return false; }
    }
}
