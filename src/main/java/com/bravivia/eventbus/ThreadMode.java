package com.bravivia.eventbus;

/**
 * Where a subscriber method runs: on the posting thread, or on the Android main thread.
 */
public enum ThreadMode {
    POSTING,
    MAIN
}
