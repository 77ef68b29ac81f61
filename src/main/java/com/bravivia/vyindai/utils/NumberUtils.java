/*
 * Validates names and 18-character ID numbers.
 */
package com.bravivia.vyindai.utils;

/**
 * Checks of a person's name and ID card number.
 */
public class NumberUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    /** 2 to 15 Chinese characters, a middle dot allowed between parts. */
    public static boolean isValidName(String name) {
        // The length check comes after the pattern match and counts the middle dots.
        return name != null && name.matches("[\\u4e00-\\u9fa5]+(\\u00b7[\\u4e00-\\u9fa5]+)*") && name.length() >= 2 && name.length() <= 15;
    }

    /** An 18-character resident ID number whose last character is its check character. */
    public static boolean isValidIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        // Each of the first 17 digits is multiplied by the weight at the same index and summed.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // sum % 11 picks the expected last character. For example, a sum of 100 gives index 1,
        // which is '0'. A lowercase x passes because it is upper-cased first.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
    }
}
