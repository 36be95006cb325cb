/*
 * Holds the log tag shared by code that logs under XmwLog.
 */
package com.calribex.control;

public class XmwLog {
    public static final String Tag = "XmwLog";
}
