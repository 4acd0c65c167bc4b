/*
 * Holds one public integer constant, resId, and nothing else.
 */
package com.dranelix;

public final class ResIdConstants {

    public static final int resId = 2131230958;
}
