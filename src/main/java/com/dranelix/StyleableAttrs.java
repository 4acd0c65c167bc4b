/*
 * Holds three public constant integer arrays of four, two and four values, and nothing else.
 */
package com.dranelix;

public final class StyleableAttrs {

    public static final int[] styleableAttrs = {16842976, 16843049, 16843685, 2130903288};

    public static final int[] flagAttrs = {2130903537, 2130903561};

    public static final int[] dimenAttrs = {2130903527, 2130903531, 2130903545, 2130903546};
}
