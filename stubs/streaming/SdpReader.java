// Stand-in for a media library's session description parser; only the member SwitchRunnable calls.
package streaming;

public final class SdpReader {
    public static SdpInfo parse(String text) { return null; }
}
