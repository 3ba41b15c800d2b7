/*
 * An IllegalStateException subclass whose four constructors pass any message and cause straight to
 * the parent, so callers can catch it as either type.
 */
package com.galrodor.pelbefen.exception;

public class PelbefenStateException extends IllegalStateException {

    public PelbefenStateException() {
    }

    public PelbefenStateException(String s) {
        super(s);
    }

    public PelbefenStateException(String message, Throwable cause) {
        super(message, cause);
    }

    public PelbefenStateException(Throwable cause) {
        super(cause);
    }
}
