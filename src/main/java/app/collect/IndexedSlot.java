/*
 * Concrete Slot with no added state, only fixing an index-key pairing.
 */
package app.collect;

import app.reflect.Declaration;

public final class IndexedSlot<K, V, T extends V> extends AbstractValueMap.Slot<K, V, T> {

   public IndexedSlot(int index, Declaration key) {
      super(index, key);
   }
}
