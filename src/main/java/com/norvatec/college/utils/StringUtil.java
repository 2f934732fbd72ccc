/*
 * Static, stateless helpers for null-safe text, phone and ID format checks, byte-limited
 * truncation, prefixed tag arrays and null-tolerant ordering. Each format check first rejects
 * null, empty and the literal text "null" through isEmpty, then matches an anchored regex.
 */
package com.norvatec.college.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.file.LogUtils;

public class StringUtil {

    /**
     * Returns "" for null and String.valueOf otherwise; safeValue behaves the same way.
     */
    public static String safe(Object str) {
        String ret = "";
        if (str != null) {
            ret = String.valueOf(str);
        }
        return ret;
    }

    public static boolean isEmpty(String str) {
        // The literal strings "null" and "NULL" count as empty, so text that came from printing a
        // null reference is rejected too.
        return str == null || "null".equals(str) || "NULL".equals(str) || str.length() == 0;
    }

    public static String filterPhoneNumber(String phoneNumber) {
        // Removes every "+86", dash and space, so "+86 138-0000-0000" becomes "13800000000"; a
        // null argument throws NullPointerException.
        return phoneNumber.replaceAll("\\+86", "").replaceAll("-", "").replaceAll(" ", "");
    }

    public static boolean isNumber(String phoneNumber) {
        if (isEmpty(phoneNumber))
            return false;

        Pattern p = Pattern.compile("^[0-9]*$");
        Matcher m = p.matcher(phoneNumber);

        return m.find();
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        if (isEmpty(phoneNumber))
            return false;

        // Accepts exactly 11 digits starting with 1; because the pattern is anchored at both ends,
        // find() acts as a full match.
        Pattern p = Pattern.compile("^[1][0-9]{10}$");
        Matcher m = p.matcher(phoneNumber);

        return m.find();
    }

    public static boolean isFixedTelephone(String phoneNumber) {
        if (isEmpty(phoneNumber))
            return false;

        // Requires a leading 0, then 2 or 3 digits, an optional dash and 7 or 8 digits; for
        // example "010-12345678" passes.
        Pattern p = Pattern.compile("^[0][0-9]{2,3}-?[0-9]{7,8}$");
        Matcher m = p.matcher(phoneNumber);

        return m.find();
    }


    public static boolean isIdCard(String idCardNumber) {
        if (isEmpty(idCardNumber))
            return false;

        // Matches 18 characters: six digits not starting with 0, a four-digit year, a month and a
        // day, three digits, and a final digit or x/X.
        Pattern p = Pattern
                .compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}[xX\\d]$");
        Matcher m = p.matcher(idCardNumber);

        return m.find();
    }

    public static String inputStream2String(InputStream is) {
        String str = null;

        // readLine drops line terminators, so lines are joined with no separator. On IOException,
        // whatever was read so far is returned.
        BufferedReader bf = new BufferedReader(new InputStreamReader(is));

        StringBuilder sb = new StringBuilder();

        try {
            while ((str = bf.readLine()) != null) {
                sb.append(str);
            }
        } catch (IOException e) {
            LogUtils.e(e.getMessage(), e);
        }
        return sb.toString();
    }

    public static String idCardDeal(String idCardNumber) {
        StringBuffer sb = new StringBuffer(idCardNumber);
        // Masks chars 6 to 15. An 18-char ID keeps its first 6 and last 2 characters; StringBuffer
        // throws if the input is shorter than 6.
        sb.replace(6, 16, "**********");
        return sb.toString();
    }


    public static String getRandom(int count) {
        if (count < 1) {
            return null;
        }
        Random rand = new Random();
        // Digits appear twice in this 72-char alphabet, so each digit is twice as likely as each
        // letter. A count below 1 returns null.
        char[] bb = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        char[] cc = new char[count];// result
        for (int i = 0; i < count; i++) {
            int oneChar = rand.nextInt(bb.length);
            cc[i] = bb[oneChar];
        }

        return new String(cc);

    }

    public static String safeValue(Object value) {
        if (value == null) {
            return "";
        }
        return String.valueOf(value);
    }

    public static String getLetter(String pinyin) {
        String defaultValue = "#";
        // Returns the uppercased first char when it is A to Z, otherwise "#". A digit, a non-Latin
        // char or empty input all give "#".
        if (isEmpty(pinyin) || Character.isDigit(pinyin.charAt(0))) {
            return defaultValue;
        }
        String letter = pinyin.substring(0, 1).toUpperCase();
        char c = letter.charAt(0);
        if (c < 'A' || c > 'Z') {
            return defaultValue;
        }
        return letter;
    }

    public static String filterPinyin(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "ㅎ";
        }
        // A string already starting with "ㅎ" is returned as is, so the prefix is never doubled.
        // Empty input becomes "ㅎ" alone.
        if (pinyin.startsWith("ㅎ")) {
            return pinyin;
        }
        char c = pinyin.toUpperCase().charAt(0);
        if (c < 'A' || c > 'Z') {
            return "ㅎ" + pinyin;
        }
        return pinyin;
    }


    public static boolean contains(String curProcessName, String containsStr) {
        return !TextUtils.isEmpty(curProcessName) && curProcessName.contains(containsStr);

    }

    public static boolean equals(String flag, String saveValue) {
        if (flag == null && saveValue == null) return true;
        if (flag == null || saveValue == null) return false;
        return flag.equals(saveValue);
    }

    public static String doubleToStr(double amount) {
        // Rounds half-up to 2 places and drops a whole-number fraction. 2.005 becomes "2.01", and
        // 3.999 rounds to 4.00 and prints as "4".
        BigDecimal bigDecimal = BigDecimal.valueOf(amount)
                .setScale(2, BigDecimal.ROUND_HALF_UP);
        double result = bigDecimal.doubleValue();
        if (result % 1 == 0) {
            return String.valueOf((long) result);
        }
        return String.valueOf(result);
    }

    /**
     * Trims to at most name_max_byte UTF-8 bytes. It starts from name_max_byte chars and drops one
     * char at a time until the bytes fit. For "中文名字" with 6, the steps are 12 bytes, then 9, then
     * "中文" at 6.
     */
    public static String subString(String vpName, int name_max_byte) {
        if (vpName == null) return "";
        String result = vpName.substring(0, vpName.length() < name_max_byte ? vpName.length() : name_max_byte);
        try {
            int length = result.getBytes("UTF-8").length;
            int edgeIndex = name_max_byte;
            while (length > name_max_byte) {
                edgeIndex--;
                result = vpName.substring(0, edgeIndex > vpName.length() ? vpName.length() : edgeIndex);
                length = result.getBytes("UTF-8").length;
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(e.getMessage(), e);
        }
        return result;
    }


    public static String[] mergeArray(Enum prefix, String[] ts) {
        return mergeArray(null, prefix.name(), ts);
    }

    public static String[] mergeArray(String[] targetArray, Enum prefix, String[] ts) {
        return mergeArray(targetArray, prefix.name(), ts);
    }

    /**
     * Appends prefix_item entries to a copy of targetArray. For ["a"], "X" and ["1","2"] the
     * result is ["a","X_1","X_2"]. A null ts returns targetArray itself, or a new empty array when
     * that is null too.
     */
    public static String[] mergeArray(String[] targetArray, String prefix, String[] ts) {
        if (targetArray == null) {
            targetArray = new String[0];
        }

        if (ts == null) {
            return targetArray;
        }

        int length = targetArray.length;
        String[] tags = Arrays.copyOf(targetArray, length + ts.length);

        for (int i = 0; i < ts.length; i++) {
            tags[length + i] = String.format("%s_%s", prefix, ts[i]);
        }
        return tags;
    }

    public static String[] buildArray(String prefix, String[] ts) {

        if (isEmpty(prefix)) {
            // With an empty prefix, the same ts array comes back rather than a copy.
            return ts;
        }

        String[] tags = new String[ts.length];
        for (int i = 0; i < ts.length; i++) {
            tags[i] = String.format("%s_%s", prefix, ts[i]);
        }
        return tags;
    }

    /**
     * Wraps each tag as "#tag#" before the title and colours only that tag prefix. Tags ["a","bc"]
     * with title "T" give "#a##bc#T", coloured from 0 to 7; with no tags, no span is set.
     */
    public static SpannableStringBuilder buildHeightLight(ArrayList<String> tags, String title) {
        StringBuilder stringBuilder = new StringBuilder();
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                stringBuilder.append("#");
                stringBuilder.append(tag);
                stringBuilder.append("#");
            }
        }
        int length = stringBuilder.toString().length();
        stringBuilder.append(title);
        SpannableStringBuilder over = new SpannableStringBuilder(stringBuilder.toString());
        if (length > 0) {
            over.setSpan(new ForegroundColorSpan(Color.parseColor("#84A2BC")), 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return over;
    }

    public static int compareTo(String value, String entry) {
        // A null value sorts before any non-null value.
        if (value == null && entry == null) return 0;
        if (value == null) return -1;
        if (entry == null) return 1;
        return value.compareTo(entry);
    }

    public static boolean isEquals(String a, String second) {

        if (a == null && second == null) return true;

        if (a == null) return false;

        if (second == null) return false;

        return a.equals(second);
    }

    /**
     * Compares colon-separated times. A value with more segments is greater; otherwise segments
     * are compared numerically. "9:30" versus "10:05" gives -1, whereas plain string order would
     * put "9" after "1". A non-numeric segment throws NumberFormatException.
     */
    public static int timeCompareTo(String a, String b) {

        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        String[] aStr = a.split(":");
        String[] bStr = b.split(":");
        if (aStr.length != bStr.length) return aStr.length > bStr.length ? 1 : -1;
        for (int i = 0; i < aStr.length; i++) {
            Float af = Float.valueOf(aStr[i]);
            Float bf = Float.valueOf(bStr[i]);
            if (af.floatValue() != bf.floatValue()) {
                return af > bf ? 1 : -1;
            }

        }
        return 0;
    }
}
