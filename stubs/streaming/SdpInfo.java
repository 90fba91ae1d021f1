// Stand-in for a media library's session description; only the member SwitchRunnable reads.
package streaming;

import java.util.Map;

public class SdpInfo {
    public Map<String, String> attributes;
}
