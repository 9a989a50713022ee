/*
 * Callbacks for voting on and reporting a feed item by position, and for refreshing.
 */
package app.feed2;

public interface FeedCallback {
    void onVoted(Integer position);

    void onReport(Integer position, String reason);

    void onRefresh();
}
