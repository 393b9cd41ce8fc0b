/*
 * Unchecked exception whose constructors each pass straight to the matching RuntimeException
 * constructor.
 */
package com.i61.module.base.exception;

import androidx.annotation.RequiresApi;

public class NotImplementedException extends RuntimeException{
    public NotImplementedException() {
    }

    public NotImplementedException(String message) {
        super(message);
    }

    public NotImplementedException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotImplementedException(Throwable cause) {
        super(cause);
    }

    /**
     * The four-argument RuntimeException constructor controls suppression and stack trace
     * writability; the annotation limits it to Android API 24 and above.
     */
    @RequiresApi(api = 24)
    protected NotImplementedException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
