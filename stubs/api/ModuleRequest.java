// Stand-in for a services SDK's API client description; only the members VersionResolver calls.
package api;

public final class ModuleRequest {
  public interface ModuleSpec {
    boolean needsVersion();

    int getModuleId();
  }
}
