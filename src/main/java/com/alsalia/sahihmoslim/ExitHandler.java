/*
 * Holds no state, and onExit returns at once, so a call changes nothing.
 */
package com.alsalia.sahihmoslim;

/**
 * Called by Search when back leaves it, before it finishes. Nothing in the app gives it work to
 * do there.
 */
public class ExitHandler {
    public static void onExit() {
    }
}
