/*
 * Declares the single callback that server calls report to, with a success flag, a typed result
 * and error details.
 */
package callback;

import com.norladex.cloudCommunity.model.ServiceConstants;

/**
 * Receives the outcome of a server call: whether it succeeded, the parsed result, and the error
 * details (a default ErrorHandler on success).
 */
public interface ResultCallback<T> {
    void onResult(boolean success, T result, ServiceConstants.ErrorHandler errorHandler);
}
