/*
 * Validates licence-plate strings with whole-string regular expressions that share one province
 * character class; null always yields false.
 */
package com.calvevia.utils;

/**
 * Checks of the form of Chinese licence plates.
 */
public class RegexpUtils {

    private static final String PROVINCE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]";

    /**
     * A 7-character plate: province, a letter, then five letters (no I or O) or digits, the last
     * of which may also be 挂, 学, 警, 港 or 澳. E.g. 京A12345.
     */
    public static boolean isCarNumber(String carNumber) {
        return carNumber != null && carNumber.matches(PROVINCE + "[A-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]");
    }

    /**
     * An 8-character new-energy plate: province, a letter, then D or F, a letter or digit and four
     * digits (small cars), or five digits then D or F (large cars). E.g. 沪AD12345.
     */
    public static boolean isNewEnergyCarNumber(String carNumber) {
        return carNumber != null && carNumber.matches(PROVINCE + "[A-Z]([DF][A-HJ-NP-Z0-9][0-9]{4}|[0-9]{5}[DF])");
    }
}
