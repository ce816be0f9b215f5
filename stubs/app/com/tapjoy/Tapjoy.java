package com.tapjoy;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Tapjoy's entry point (Tapjoy is an ad service and is not served). */
public final class Tapjoy {
    /** Set by a test: the next placement request fails. */
    public static boolean failNextRequest;
    /** The placements whose content was shown. */
    public static final List<TJPlacement> shown = new ArrayList<>();

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }
}
