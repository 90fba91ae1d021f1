package binding.cache;

/**
 * A connection that can report whether it is ready and can be disconnected.
 */
public interface Connectable {
  /**
   * @return true if the connection is ready to be used.
   */
  boolean isReady();

  /**
   * Disconnects this connection.
   */
  void disconnect();
}
