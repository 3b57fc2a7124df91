/*
 * Holds the translation key strings for the creative tab, the two machine menus and the
 * incomplete-structure message, in a class that cannot be instantiated.
 */
package com.solvabex.CasualCopy.util;

public class TranslationKeys {
    public static final String CREATIVE_TAB = "itemGroup.casual_copy";

    public static final String CASUAL_SYNTHESIZER_MENU = "container.casual_copy.casual_synthesizer";
    public static final String VOID_COPY_MATRIX_MENU = "container.casual_copy.void_copy_matrix";

    public static final String STRUCTURE_INCOMPLETE = "message.casual_copy.structure_incomplete";

    private TranslationKeys() {
    }
}
