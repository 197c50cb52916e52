package com.flurry.sdk;

/**
 * Listener handed along with a document to its viewers.
 */
public interface kt {
}
