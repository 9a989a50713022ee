/*
 * Fetches a font on a given Executor, reporting to a callback, and accepts a settable failure
 * handler.
 */
package font.provider;

import java.util.concurrent.Executor;

import dispatch.OnCompanyReviewListener;

public interface FontProvider {
    void fetchFont(Executor executor, FontCallback callback);

    void setFailureHandler(OnCompanyReviewListener failureHandler);
}
