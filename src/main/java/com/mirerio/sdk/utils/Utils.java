/*
 * Holds the network-type number that GHView matches against the server's answer.
 */
package com.mirerio.sdk.utils;

public class Utils {
    /** The ad server's network type for Smartmad; also the id of Smartmad's view. */
    public static final int TYPE_SMARTMAD = 1;
}
