package com.taldalio.gamesdk.module.google.billing;

/**
 * Result of an in-app billing operation: a response code (IabHelper.BILLING_RESPONSE_RESULT_* from
 * Google Play, or IabHelper.IABHELPER_* for the helper's own errors) and a message.
 */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }

    public int getResponse() {
        return mResponse;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage;
    }
}
