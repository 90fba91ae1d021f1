// Stand-in for a media library's platform constants; only the member SwitchRunnable reads.
package util;

public final class Platform {
    public static final int API_LEVEL = android.os.Build.VERSION.SDK_INT;
}
