// Stand-in for a string joiner; only the members SwitchRunnable calls.
package text;

import com.google.common.base.Joiner;

public final class TextJoiner {
    private final String separator;

    public TextJoiner(String separator) { this.separator = separator; }

    public String join(Iterable<?> parts) { return Joiner.on(separator).join(parts); }
}
