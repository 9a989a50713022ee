/*
 * Base for maps whose values sit in an index-addressed ValueList, with iteration going through
 * values(). Slot pairs a key Declaration with a fixed list index.
 */
package app.collect;

import app.reflect.Declaration;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractValueMap<K, V> implements Iterable<V>, KMappedMarker {

   public abstract ValueList<V> values();

   public final boolean isEmpty() {
      // Emptiness is read from the ValueMap's own value list through a cast, so this works only on
      // ValueMap instances.
      return ((ValueMap) this).valueList.size() == 0;
   }

   @Override
   public final Iterator<V> iterator() {
      return values().iterator();
   }

   // Associates a key declaration with a fixed index in the value list.
   public abstract static class Slot<K, V, T extends V> {
      public final Declaration<? extends K> key;
      public final int index;

      public Slot(int index, Declaration key) {
         this.key = key;
         this.index = index;
      }
   }
}
