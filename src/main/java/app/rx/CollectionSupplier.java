/*
 * Callback whose apply returns a Collection of K values.
 */
package app.rx;

import java.util.Collection;

public interface CollectionSupplier<T,K> {
    Collection<K> apply();
}
