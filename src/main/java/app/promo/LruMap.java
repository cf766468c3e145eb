/*
 * Defines a class whose constructor builds, among other objects, an access-ordered LinkedHashMap
 * that evicts its least recently used entry as soon as its size exceeds maxSize.
 */
package app.promo;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap<K, V>
{
    public LruMap(int maxSize)
    {
        new HashMap<>();
        new ReferenceQueue<>();
        new LinkedHashMap<K, V>(maxSize, 0.75f, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }
}
