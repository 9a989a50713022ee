/*
 * An immutable value pairing a start with a length, compared, hashed and printed by both fields.
 */
package ranges;

public final class Range {
   public final int start;
   public final int length;

   public Range(int start, int length) {
      super();
      this.start = start;
      this.length = length;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Range)) {
         return false;
      } else {
         Range range = (Range)other;
         if (this.start != range.start) {
            return false;
         } else {
            return this.length == range.length;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines both fields with the usual 31 multiplier, so equal ranges always hash alike.
      int result = Integer.hashCode(this.start);
      return result * 31 + Integer.hashCode(this.length);
   }

   @Override
   public String toString() {
      // Note that the printed label for start is startIndex.
      return "Range(startIndex=" + this.start + ", length=" + this.length + ')';
   }
}
