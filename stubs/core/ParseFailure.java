// Stand-in for a media library's parser exception; only the constructors SwitchRunnable calls.
package core;

public class ParseFailure extends RuntimeException {
    public ParseFailure() {}

    public ParseFailure(String message) { super(message); }
}
