/*
 * Collects logging calls by level and form behind one class: single message, varargs, object, and
 * message with throwable. Callers can log without any checks, and output could later be produced
 * by filling in these bodies without touching callers.
 */
package com.galrodor.pelbefen.util;

/**
 * Log feature; output is disabled, so every method is a no-op.
 */
public final class LogUtil {

	private static final boolean DEBUG = false;

    public static void verbose(String tag, String msg) {
    }

    public static void verboseArgs(String tag, Object... objArgs) {
    }

    public static void debug(String tag, String msg) {
    }

	public static void verboseObject(Object obj) {
	}

	public static void debugObject(Object obj) {
	}

	public static void debugArgs(String tag, Object... objArgs) {
	}

	public static void info(String tag, String msg) {
	}

	public static void infoArgs(String tag, Object... objArgs) {
	}

	public static void warning(String tag, String msg) {
	}

	public static void verboseWithThrowable(String tag, String msg, Throwable tr) {
	}

	public static void warningArgs(String tag, Object... objArgs) {
	}

	public static void error(String tag, String msg) {
    }

	public static void debugWithThrowable(String tag, String msg, Throwable tr) {
	}

    public static void errorArgs(String tag, Object... objArgs) {
    }

	public static void log(String tag, String msg) {
	}

	public static void d(String tag, String msg) {
	}
    
    /**
     * Joins the arguments with no separator and adds one dash at the end. For example, ("a", 1)
     * gives "a1-", and an empty array gives "-". A null element shows as "null", while a null
     * array gives the fallback text.
     */
    private static String buildMessage(Object... objArgs) {
        StringBuffer msg = new StringBuffer();
        if (objArgs == null) {
            msg.append("no mesage.");
        } else {
            for (Object obj : objArgs) {
                msg.append(obj);
            }
            msg.append("-");
        }
        return msg.toString();
    }

}
