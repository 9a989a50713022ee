/*
 * Counts down once for two seconds, then reports the stored count for one key to its owner and
 * clears that key's pending state in the shared PendingActions maps.
 */
package timers;

import android.os.CountDownTimer;

import app.feed2.ResultCallback;
import app.auth.PostViewModel.PostVoteListener;

public final class PendingActionTimer extends CountDownTimer {
    public final ResultCallback owner;
    public final String key;
    public final PendingActions repository;

    public PendingActionTimer(PostVoteListener owner, String key, PendingActions repository) {
        // Finishes once after two seconds.
        super(2000L, 1000L);
        this.owner = owner;
        this.key = key;
        this.repository = repository;
    }

    /**
     * The one-second ticks are ignored; only the finish matters.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        // Do nothing
    }

    @Override
    public final void onFinish() {
        PendingActions actions = this.repository;
        Integer storedCount = actions.counts.get(this.key);
        // A key with no stored count is reported as 0.
        int count = storedCount == null ? 0 : storedCount;

        this.owner.onResult(count, this.key);

        // After reporting, the key's last time is reset to 0 and this timer's entry is removed
        // from the shared map.
        actions.lastTimes.put(this.key, 0L);
        actions.timers.remove(this.key);
    }

}
