// Stand-in for a media library's decoder counters; SwitchRunnable only locks on it and passes it on.
package decoder;

public class DecoderStats {}
