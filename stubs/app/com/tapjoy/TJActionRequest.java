package com.tapjoy;

/** Stand-in for Tapjoy's action request (Tapjoy is not served): nothing here calls its members. */
public interface TJActionRequest {
}
