// Stand-in for a task-executor base class under its shrunk name; MainThreadPoster only extends it.
package android.support.v4.media;

public abstract class a_2 {}
