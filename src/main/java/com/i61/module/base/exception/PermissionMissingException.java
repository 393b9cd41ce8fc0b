/*
 * Checked exception carrying an int request code alongside the usual message and cause, so a
 * handler can read getRequestCode to tell requests apart.
 */
package com.i61.module.base.exception;

public class PermissionMissingException extends Exception {
    private int requestCode;

    /**
     * Leaves message and cause null; only the code is recorded.
     */
    public PermissionMissingException(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public PermissionMissingException(String message, int requestCode) {
        super(message);
        this.requestCode = requestCode;
    }

    public PermissionMissingException(String message, Throwable cause, int requestCode) {
        super(message, cause);
        this.requestCode = requestCode;
    }

    public PermissionMissingException(Throwable cause, int requestCode) {
        super(cause);
        this.requestCode = requestCode;
    }
}
