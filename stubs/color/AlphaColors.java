// Stand-in for a color helper; only the member ShadowRenderer calls.
package color;

import androidx.core.graphics.ColorUtils;

public final class AlphaColors {
  public static int withAlpha(int color, int alpha) { return ColorUtils.setAlphaComponent(color, alpha); }
}
