package binding.cache;

import android.content.Context;
import android.util.SparseIntArray;

import api.ModuleRequest;
import availability.VersionLoader;

/**
 * Resolves module versions, reducing the number of calls made to the module loader.
 */
public final class VersionResolver {
  /**
   * Cache of resolved versions keyed by module id. A cached version of 0 for a higher-numbered
   * module lets a lower-numbered module resolve to 0 without asking the loader.
   */
  public final SparseIntArray versionCache = new SparseIntArray();
  public final VersionLoader loader;

  public VersionResolver(VersionLoader loader) {
    ArgumentChecks.notNull(loader);
    this.loader = loader;
  }

  /**
   * Get the version for the provided module spec, potentially via communication with the loader.
   * @param context The context.
   * @param moduleSpec The module spec to get the version for.
   * @return the version, or 0 if the module spec needs no version
   */
  public final int resolveVersion(Context context, ModuleRequest.ModuleSpec moduleSpec) {
    ArgumentChecks.notNull(context);
    ArgumentChecks.notNull(moduleSpec);

    // Specs that need no version return 0 without touching the cache or the loader.
    if (!moduleSpec.needsVersion()) {
      return 0;
    }

    int moduleId = moduleSpec.getModuleId();
    // -1 marks a missing entry, so a cached version of 0 is returned directly without asking the
    // loader again.
    int version = versionCache.get(moduleId, UNINITIALIZED_CACHE_VERSION);
    if (version != UNINITIALIZED_CACHE_VERSION) {
      return version;
    }

    // Check for a previous lookup returning 0 for a higher-numbered module, which allows this
    // module to be bypassed.
    for (int i = 0; i < versionCache.size(); i++) {
      int key = versionCache.keyAt(i);
      if (key > moduleId && versionCache.get(key) == 0) {
        version = 0;
        break;
      }
    }

    if (version == UNINITIALIZED_CACHE_VERSION) {
      version = loader.loadVersion(context, moduleId);
    }

    // Caching a 0 here also lets later lower-numbered ids skip the loader.
    versionCache.put(moduleId, version);
    return version;
  }
  /**
   * The version cache is initialized to this value.
   */
  private static final int UNINITIALIZED_CACHE_VERSION = -1;
}
