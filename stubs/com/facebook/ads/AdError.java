package com.facebook.ads;

/** Stand-in for Audience Network's load error. */
public class AdError {
    /**
     * The code is a public field here, with no getErrorCode() as in Audience Network's AdError.
     */
    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
