// Stand-in for a services SDK's connection-callbacks interface; BoundServiceConnection only implements it.
package binding.cache;

public interface ServiceConnectionCallbacks {}
