/*
 * Reports the outcome of an operation as a numeric code and a message.
 */
package app.feed2;

public interface ResultCallback {
    void onResult(int code, String message);
}
