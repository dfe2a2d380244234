/*
 * Callbacks a view exposes for showing loading state, string-resource messages and service errors.
 */
package com.norladex.cloudCommunity.view;

import com.norladex.cloudCommunity.model.ServiceConstants;

public interface ViewCallback {
    void setLoading(boolean isLoading);
    void showMessageRes(int messageRes);
    void handleError(ServiceConstants.ErrorHandler error);
    void hideLoading();
    void dismissLoading();
}
