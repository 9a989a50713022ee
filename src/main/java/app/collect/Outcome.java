/*
 * Result markers whose only data is a validity flag: Present is valid, while Error and Empty are
 * not.
 */
package app.collect;

/**
 * Base for outcomes carrying a validity flag.
 */
public abstract class Outcome {
   public final boolean valid;

   public Outcome(boolean valid) {
      this.valid = valid;
   }

   public static final class Error extends Outcome {
      public Error(String reason) { super(false); }
   }

   public static final class Empty extends Outcome {
      /**
       * Shared instance; Empty holds no state of its own, so one object can stand for any empty
       * outcome.
       */
      public static final Empty INSTANCE = new Empty();
      public Empty() { super(false); }
   }

   public static final class Present extends Outcome {
      public static final Present INSTANCE = new Present();
      public Present() { super(true); }
   }
}
