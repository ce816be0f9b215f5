package com.belrerel.data;

/** The texts of the toasts shown when push messages are allowed or denied. */
public final class Push {
    public String allowMessage;
    public String denyMessage;
}
