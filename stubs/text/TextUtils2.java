// Stand-in for a string-length helper; only the member VisionLog calls.
package text;

public final class TextUtils2 {
  public static int lengthPlus(String text, int extra) { return String.valueOf(text).length() + extra; }
}
