// Stand-in for a services SDK's precondition checks; only the member VersionResolver calls.
package binding.cache;

public final class ArgumentChecks {
  public static void notNull(Object value) { java.util.Objects.requireNonNull(value); }
}
