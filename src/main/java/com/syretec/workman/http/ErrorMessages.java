/*
 * Maps an error object to a localized message from the string resources. Timeout exceptions give
 * the server-down text, unknown-host and network exceptions give the no-internet text, and
 * anything else gives the generic error. The parameter is Object, so callers can pass any error
 * value, and null falls through to the generic text.
 */
package com.syretec.workman.http;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.syretec.workman.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class ErrorMessages {
    public static String getErrorMessage(Object e, Context context) {
        if (e instanceof TimeoutException
                || e instanceof SocketTimeoutException) {
            return context.getResources().getString(R.string.generic_server_down);
        } else if (isNetworkError(e)) {
            return context.getResources().getString(R.string.no_internet);
        } else {
            return context.getResources().getString(R.string.generic_error);
        }
    }

    // Only NetworkErrorException and UnknownHostException count as network errors.
    private static boolean isNetworkError(Object e) {
        if (e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            return true;
        }

        return false;
    }
}
