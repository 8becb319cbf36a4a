package com.calritia.snailshop.utils.ContactsUtils;

import java.nio.charset.Charset;

/**
 * First pinyin letters of Chinese text, from the GB2312 区位码 of each character (first-level
 * characters are ordered by pinyin, so a range table gives the initial).
 */
public class ChineseToEnglish {

    private static final Charset GB2312 = Charset.forName("GB2312");

    /** 区位码 where each initial starts (a … z without i, u, v) */
    private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] SEC_POS_LETTER = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * The code of the character: its ASCII value, or for a Chinese character its two GB2312 bytes
     * as a negative number (high * 256 + low - 65536).
     */
    public static int getCnAscii(char cn) {
        byte[] bytes = String.valueOf(cn).getBytes(GB2312);
        if (bytes.length == 1) {
            return bytes[0];
        }
        if (bytes.length == 2) {
            int high = bytes[0] & 0xff;
            int low = bytes[1] & 0xff;
            return high * 256 + low - 65536;
        }
        return 0;
    }

    /**
     * The initials of the text, lower case, e.g. "张三" gives "zs"; other characters stay as they
     * are. Empty text gives "#".
     */
    public static String getFirstSpell(String text) {
        if (text == null || text.length() == 0) {
            return "#";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            builder.append(getFirstLetter(c));
        }
        return builder.toString();
    }

    private static char getFirstLetter(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return c;
        }
        int secPos = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        if (secPos < SEC_POS_VALUE[0] || secPos >= SEC_POS_VALUE[SEC_POS_VALUE.length - 1]) {
            return c;
        }
        for (int i = 0; i < SEC_POS_LETTER.length; i++) {
            if (secPos >= SEC_POS_VALUE[i] && secPos < SEC_POS_VALUE[i + 1]) {
                return SEC_POS_LETTER[i];
            }
        }
        return c;
    }
}
