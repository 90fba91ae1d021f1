// Stand-in for the Kotlin runtime's null checks under their shrunk name; only the members LoggingCallback and SwitchRunnable call.
package eb;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    public static void e(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void f(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }
}
