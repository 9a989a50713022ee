/*
 * Wraps an int bit mask that says when a tooltip closes, and prints its flags in readable form.
 */
package app.animation;


public final class ClosePolicy {

    /**
     * Bits: 0b00010 is inside, 0b00100 is outside and 0b01000 is consume. This policy sets inside
     * and consume, and CONSUME_ANYWHERE adds outside.
     */
    public static final ClosePolicy CONSUME_INSIDE = new ClosePolicy(0b01010);
    public static final ClosePolicy CONSUME_ANYWHERE = new ClosePolicy(0b01110);
    /** The policy a tooltip builder starts with: inside touches close it and are consumed. */
    public static final ClosePolicy DEFAULT = CONSUME_INSIDE;


    public final int policy;

    public ClosePolicy(final int policy) { this.policy = policy; }

    @Override public final String toString() {
        final StringBuilder builder = new StringBuilder(100);
        final int $ = policy;
        // "anywhere" is true only when both the inside and outside bits are set. For example,
        // 0b01110 prints inside true, outside true, anywhere true and consume true.
        builder.append("ClosePolicy{").append("policy: ").append($)
          .append(", inside:").append((($ & 0b00010) == 0b00010))
          .append(", outside: ").append((($ & 0b00100) == 0b00100))
          .append(", anywhere: ").append(((($ & 0b00010) == 0b00010) & (($ & 0b00100) == 0b00100)))
          .append(", consume: ");
        return builder.append((($ & 0b01000) == 0b01000)).append('}').toString();
    }
}
