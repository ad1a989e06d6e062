/*
 * Cancellation contract: pending requests by tag, or every pending GET.
 */
package com.nornetia.network;

public interface RestCore {

    void cancelPendingRequests(Object tag);

    void cancelAllPendingGetRequests();
}
