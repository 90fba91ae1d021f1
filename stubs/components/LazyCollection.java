// Stand-in for a component framework's lazily filled set; only the members SwitchRunnable uses.
package components;

import java.util.Set;

public class LazyCollection {
    public Set<Object> values, pending;
}
