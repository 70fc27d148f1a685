package com.dralevel.ta.core.utils;

public class TAResultUtils {

    private TAResultUtils() {
    }

    /**
     * Reduce the length of file name to less than or equal to
     * maxFileNameLength (100), keeping the beginning and part of the end.
     *
     * @param resultName string that you want to reduce the length
     * @return the reduced string with length no greater than maxFileNameLength
     */
    public static String reduceFileName(String resultName) {
        // Example: a 150-char name keeps its first 66 chars plus chars 115–148. The final char is
        // dropped, giving exactly 100. Names of 100 chars or fewer pass through unchanged.
        int maxFileNameLength = 100;
        if (!(StringUtils.isBlank(resultName) || resultName.length() <= maxFileNameLength)) {
            String lastName = resultName.substring(resultName.length() - 35, resultName.length() - 1);
            String firstName = resultName.substring(0, maxFileNameLength - lastName.length());
            resultName = firstName.concat(lastName);
        }
        return resultName;
    }
}
