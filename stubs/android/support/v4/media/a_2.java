// Stand-in for a task-executor base class under its shrunk name; MainThreadPoster only extends it.
// The served androidx.arch.core.executor.TaskExecutor cannot take its place: MainThreadPoster does
// not implement its abstract methods (executeOnDiskIO, postToMainThread, isMainThread).
package android.support.v4.media;

public abstract class a_2 {}
