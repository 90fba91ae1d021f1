// Stand-in for a media library's audio renderer listener and its dispatcher; only the members SwitchRunnable uses.
package audio;

public interface AudioEvents {
    void onSinkError(Exception error);

    final class Dispatcher {
        public AudioEvents listener;
    }
}
