/*
 * Null-aware equality: two nulls are equal; null never equals non-null.
 */
package com.nornetia.util;

public class StringUtils {

    public static boolean equals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
