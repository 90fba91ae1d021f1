package binding.cache;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;

/**
 * Asynchronously makes a service connection to a remote service, dispatching connection information
 * to all callbacks registered with this BoundServiceConnection.
 */
public final class BoundServiceConnection implements ServiceConnection, ServiceConnectionCallbacks {
  ///////////////////////////////////////////////////////////////////////////////////////////////
  // Parent-configured state.
  ///////////////////////////////////////////////////////////////////////////////////////////////
  public final ServiceConfig serviceConfig;

  /** The key identifying the service this connection binds to. **/
  public final ServiceKey key;
  /** The map of callbacks registered to be notified of this connection's state. **/
  public final HashMap callbacks;

  ///////////////////////////////////////////////////////////////////////////////////////////////
  // Internally-managed state.
  ///////////////////////////////////////////////////////////////////////////////////////////////
  /** The state of this binding: 1 bound, 2 not bound, 3 binding. */
  public int state;
  /** The last binder that was returned by the service. */
  public IBinder binder;
  /** The last componentName that was reported by the service. */
  public ComponentName componentName;
  /** Whether or not the last bind call returned true. **/
  public boolean bound;

  /**
   * Create the service connection, which holds the callbacks awaiting connection info, and the
   * key used to bind to the service.
   * @param serviceConfig our parent ServiceConfig.
   * @param key the key of the service to bind to.
   */
  public BoundServiceConnection(ServiceConfig serviceConfig, ServiceKey key) {
    this.serviceConfig = serviceConfig;
    this.key = key;
    this.callbacks = new HashMap<>();
    // A new connection starts in state 2 (not bound) until bindService is called.
    this.state = 2;
  }

  /**
   * Attempt to bind to the service defined by the key name and the key held by this connection.
   * If binding fails, the connection is unbound and reset, and will be ready to reattempt to bind
   * later. If binding succeeds, a timeout message is scheduled on the config's handler.
   *
   * @param keyName the name passed to the binding manager along with the key's intent.
   */
  public final void bindService(String keyName) {
    // State 3 marks a bind in progress. It becomes 1 on connect, or goes back to 2 if the bind
    // fails.
    state = 3;
    // The current policy is kept so the finally block can restore it, even if bind throws.
    final StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
    // Allow unsafe intent launches while binding on Android 12 and later.
    boolean isAtLeastS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    // SDK 31 is Android 12. Older devices keep the current policy unchanged.
    if (isAtLeastS) {
      StrictMode.setVmPolicy(
          new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
    }
    try {
      bound = serviceConfig.bindingManager.bind(serviceConfig.context,
          keyName, key.toIntent(serviceConfig.context), this, key.bindFlags);
      if (bound) {
        // The timeout uses what 1 with the key as its object. Both connection callbacks remove
        // exactly this pair, so a connect or disconnect cancels it.
        Message timeout = serviceConfig.handler.obtainMessage(1, key);
        serviceConfig.handler.sendMessageDelayed(timeout,
            serviceConfig.timeoutMillis);
      } else {
        // A failed bind resets to state 2 so a later bindService call can retry.
        state = 2;
        try {
          // An IllegalArgumentException from unbind is swallowed so the reset after a failed bind
          // still completes.
          serviceConfig.bindingManager.unbind(serviceConfig.context, this);
        } catch (IllegalArgumentException e) {
        }
      }
    } finally {
      StrictMode.setVmPolicy(vmPolicy);
    }
  }

  /**
   * Handle a connection to the service, and notify all of the callbacks waiting for this connection.
   * Notify all registered connections that the service has connected, and cancel the timeout message.
   *
   * @param componentName The concrete component name of the service that has been connected.
   * @param binder The IBinder of the Service's communication channel.
   */
  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder binder) {
    // Cancelling the timeout, storing the binder and name, and notifying callbacks all happen
    // while holding the config's lock.
    synchronized (serviceConfig.lock) {
      serviceConfig.handler.removeMessages(
          1, key);
      this.binder = binder;
      this.componentName = componentName;
      for (ServiceConnection callback : (Collection<ServiceConnection>) callbacks.values()) {
        callback.onServiceConnected(componentName, binder);
      }
      // State becomes 1 only after every registered callback has been notified.
      state = 1;
    }
  }

  /**
   * Propagates a disconnection to all registered callbacks. Notify all registered connections
   * that the service has disconnected, and cancel the timeout message.
   *
   * @param componentName The concrete component name of the service whose
   * connection has been lost.
   */
  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    synchronized (serviceConfig.lock) {
      serviceConfig.handler.removeMessages(
          1, key);
      // The binder is cleared but the component name is still recorded, so it reports the last
      // service seen.
      binder = null;
      this.componentName = componentName;
      for (ServiceConnection callback : (Collection<ServiceConnection>) callbacks.values()) {
        callback.onServiceDisconnected(componentName);
      }
      // A disconnection returns to state 2, the same state as a failed bind.
      state = 2;
    }
  }
}
