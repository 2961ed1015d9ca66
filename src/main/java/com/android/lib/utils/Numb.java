/*
 * Converts numbers to Chinese numerals, and parses, rounds and formats numeric strings.
 * toChineseNumber calls toChineseWithUnits. That method removes a leading minus and takes the
 * integer digits without leading zeros and the fraction digits without trailing zeros. It splits
 * the integer into four-digit groups and reads each group with the small units 十百千, joining the
 * groups with the large units such as 万 and 亿. It then appends 点 and the fraction, read digit by
 * digit. The parse helpers turn null, empty, "null" or unparsable text into zero, and the
 * BigDecimal helpers multiply and divide decimal strings exactly.
 */
package com.android.lib.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import timber.log.Timber;

public class Numb {

    /**
     * Accepts any value whose class simple name is listed in numberTypeNames; e.g. 1005 gives 一千零五
     * and the Double 12.50 gives 十二点五.
     */
    public static String toChineseNumber(Object number) {
        String result = toChineseWithUnits(number, chineseDigits, smallUnits);
        // Numbers 10–19 are read as 十X, not 一十X, so 12 becomes 十二 and -12 负十二. Only a leading
        // 一十 is touched, so 112 stays 一百一十二.
        if (!TextUtils.isEmpty(result) && (result.startsWith("一十") || result.startsWith("负一十"))) {
            result = result.replaceFirst("一", "");
        }
        return result;

      }

    public static String toChineseNumberFromString(String num) {
        // Parses the text as a double and passes BigDecimal's plain form, so exponent notation
        // never reaches the digit reader: "1e3" becomes "1000.0" and reads 一千, and unparsable text
        // becomes 0 and reads 零.
        return toChineseNumber(BigDecimal.valueOf(Numb.toDouble(num)).toPlainString());
    }

    /**
     * 取小数部分并去掉末尾的0，没有小数或小数全为0时返回空串
     */
    private static String decimalPart(String numString) {

        if (numString.lastIndexOf(".") != numString.indexOf(".")) {
            throw new RuntimeException("数字格式不正确，最多只能有一位小数点！");
        }

        String result = "";

        if (numString.indexOf(".") >= 0) {

            // Reversing turns the fraction's trailing zeros into leading ones, so
            // stripTrailingZeros drops them and stops at the reversed point; e.g. "12.500"
            // reverses to "005.21", strips to "5" and reverses back to "5".
            String reverseStr = new StringBuffer(numString).reverse().toString();// 颠倒顺序

            // 去除尾部0
            reverseStr = stripTrailingZeros(reverseStr);
            // A fraction made only of zeros strips to "0" and yields the empty string, so "3.00"
            // reads with no 点 part.
            if (reverseStr.equals("0")) {
                result = "";
            } else {
                result = new StringBuffer(reverseStr).reverse().toString();
            }

        }

        return result;
    }


    /**
     * Throws a RuntimeException for more than one point, more than one minus, a minus anywhere but
     * the first character, or more than one plus; a valid string just returns.
     */
    private static void validateNumberFormat(String numString) {

        if (numString.lastIndexOf(".") != numString.indexOf(".")) {
            throw new RuntimeException("数字[" + numString + "]格式不正确!");
        }

        if (numString.lastIndexOf("-") != numString.indexOf("-") || numString.lastIndexOf("-") > 0) {
            throw new RuntimeException("数字[" + numString + "]格式不正确！");
        }

        if (numString.lastIndexOf("+") != numString.indexOf("+")) {
            throw new RuntimeException("数字[" + numString + "]格式不正确！");
        }

        if (numString.lastIndexOf("+") != numString.indexOf("+")) {
            throw new RuntimeException("数字[" + numString + "]格式不正确！");
        }

        // Removes every character the class lists, so anything left over makes the string invalid.
        String replaced = numString.replaceAll("[\\d|\\.|\\-|\\+]", "");
        if (replaced.length() > 0) {
            // 除了数字、.、-、+符号外，还有其它符号
            throw new RuntimeException("数字[" + numString + "]格式不正确！");
        }

    }

    /**
     * 取小数点前的部分，并去掉开头的0
     *
     * @param numString 字符串类型
     * @return 去掉开头0后的数字串，全为0时返回"0"
     */
    private static String stripTrailingZeros(String numString) {
        validateNumberFormat(numString);

        char[] chars = String.valueOf(numString).toCharArray();

        StringBuffer reVal = new StringBuffer();
        int sum = 0;
        // sum stays 0 only while every digit so far is zero, so after the first non-zero digit
        // every later digit, zeros included, is kept: "00105.2" gives "105".
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '.') {
                break;
            }
            // Each character is parsed as a digit value, so a sign here would throw
            // NumberFormatException; toChineseWithUnits removes the minus before calling this.
            int current = Integer.parseInt("" + chars[i], 16);

            // 跳过开头连续的0
            if (sum + current != 0) {
                sum += current;
                reVal.append(current);
            }
        }

        // An all-zero or empty integer part yields "0", so "0.5" and ".5" both read as zero before
        // the point.
        if (reVal.length() == 0) {
            return "0";
        } else {
            return reVal.toString();
        }

    }

    public static String roundToIntegerString(String value) {
        // Unparsable text counts as 0 and gives "0"; "2.5" gives "3" by HALF_UP rounding.
        return roundToInteger(Numb.toDouble(value));
    }

    /**
     * 判断输入字符串是否直接为数值
     *
     * @param number
     * @return true|false
     */
    public static boolean isNumeric(@Nullable String number) {
        if (TextUtils.isEmpty(number) || "null".equals(number))
            return false;
        // Requires digits on both sides of an optional point: "-3.5" and "+7" match, while "1.",
        // ".5" and "1e3" do not.
        String pattern = "^(\\-|\\+)?\\d+(\\.\\d+)?$";
        return Pattern.matches(pattern, number);
    }

    /**
     * 将数字字符串按照每4位拆分
     *
     * @param numString 待拆分的数字字符串
     * @return
     */
    private static Integer[] splitIntoFourDigitGroups(String numString) {
        // Left-pads the leading partial group with zeros so every group has exactly four digits;
        // e.g. "123456" has the partial "12", which becomes "0012", giving the groups 12 and 3456,
        // most significant first. A length divisible by four needs no padding.
        int start = numString.length() % 4;
        String beforeStr = numString.substring(0, start);
        String afterStr = numString.substring(numString.length() % 4);

        if (!"".equals(beforeStr)) {
            beforeStr = String.format("%04d", Integer.valueOf(beforeStr));
            numString = beforeStr + afterStr;
        }

        Integer result[] = new Integer[numString.length() / 4];

        int i = 0;
        for (int k = 0; k < numString.length(); k += 4, i++) {
            result[i] = Integer.valueOf(numString.substring(k, k + 4));
        }

        return result;
    }

    /**
     * 字符串转double
     * @param number
     * @return
     */
    public static double toDouble(String number) {
        // Null, empty or the literal text "null" give 0 without logging; other parse failures are
        // logged and also give 0, so callers cannot tell a failure from a real zero.
        if (TextUtils.isEmpty(number) || "null".equals(number)) return 0;
        try {
            return Double.valueOf(number);
        } catch (Exception e) {
            Timber.e(e.getMessage() + "");
        }
        return 0;
    }

    /**
     * 字符串转Float
     * @param number
     * @return
     */
    public static float toFloat(String number) {
        if (TextUtils.isEmpty(number) || "null".equals(number)) return 0;
        try {
            return Float.parseFloat(number);
        } catch (Exception e) {
            Timber.e(e.getMessage() + "");
        }
        return 0;
    }

    /**
     * 字符串转int
     * @param number
     * @return
     */
    public static int toInt(String number) {
        // Same fallback rules, but the failure is logged at info level; text with a fraction such
        // as "3.5" fails and gives 0.
        if (TextUtils.isEmpty(number) || "null".equals(number)) return 0;
        try {
            return Integer.parseInt(number);
        } catch (Exception e) {
            Timber.i(e);
        }
        return 0;
    }

    /**
     * 字符串转Long
     * @param number
     * @return
     */
    public static Long toLong(String number) {
        // Same fallback rules; the boxed result is never null.
        if (TextUtils.isEmpty(number) || "null".equals(number)) return 0l;
        try {
            return Long.parseLong(number);
        } catch (Exception e) {
            Timber.e(e.getMessage() + "");
        }
        return 0l;
    }

    /**
     * 去除小数点后无效的0
     * @param str
     * @return
     */
    public static String trimDecimalZeros(String str) {
        if (TextUtils.isEmpty(str)) return str;
        // Only strings with a point after the first character are trimmed, so "100" keeps its
        // zeros; "1.500" becomes "1.5", and "2.00" becomes "2." and then "2".
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");//去掉多余的0
            str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return str;
    }


    /**
     * 将积分千分位
     *
     * @param number
     * @return
     */
    public static String formatWithThousandsSeparator(double number) {
        // Rounds to a whole number and groups thousands: 1234567.6 gives "1,234,568" in a locale
        // whose grouping separator is a comma.
        DecimalFormat format = new DecimalFormat("#,##0");
        return format.format(number);
    }

    /**
     * double 转 String 去除小数点后无效的0
     *
     * @param val
     * @return
     */
    public static String toTrimmedString(double val) {
        // Uses the double's Java string form, e.g. 3.0 becomes "3.0" and then "3".
        return trimDecimalZeros(val + "");
    }


    /**
     * 乘法
     * @param val1
     * @param val2
     * @return
     */
    public static String multiply2(String val1, String val2) {
        // Exact product whose scale is the sum of the input scales, so "1.5" times "2" gives
        // "3.0"; a string BigDecimal cannot parse throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.multiply(b2).toString();
    }

    private static String toChineseWithUnits(Object number, String[] digitMap, String[] unitMap) {
        // Only values whose class simple name, upper-cased, is in numberTypeNames are accepted,
        // e.g. Integer, Double or String; any other type throws.
        if (!numberTypeNames.contains(number.getClass().getSimpleName().toUpperCase())) {
            throw new RuntimeException("不支持的格式类型");
        }

        // A leading minus is no digit: it reads as 负 before the number, -12.5 as 负一十二点五.
        String numberString = String.valueOf(number);
        String sign = "";
        if (numberString.startsWith("-")) {
            sign = "负";
            numberString = numberString.substring(1);
        }

        // Both parts are taken from the unsigned string: "12.50" gives rawNumber "12" and
        // decimalValue "5".
        String rawNumber = stripTrailingZeros(numberString);

        // 分离小数点
        String decimalValue = decimalPart(numberString);

        // 转换整数部分
        String chineseValue = toChineseIntegerPart(rawNumber, digitMap, unitMap);

        // 如果小数点后有值
        if (!"".equals(decimalValue)) {
            // 转换小数点部分
            String decimalChineseValue = mapDigitsToChinese(decimalValue, digitMap);
            chineseValue = chineseValue + "点" + decimalChineseValue;
        }

        return sign + chineseValue;
    }

    public static String roundToInteger(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // HALF_UP rounds halves away from zero: 2.5 gives "3" and -2.5 gives "-3".
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }

    /**
     * 格式化小数,保留小数点后一位
     *
     * @param value
     * @return
     */
    public static String formatOneDecimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // 1.25 gives "1.3", and 2 gives "2.0".
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }

    private static String toChineseIntegerPart(String numString, String[] digitMap, String[] unitMap) {
        // Groups come most significant first, so group i takes largeUnits[length - 1 - i]; with
        // twelve large units the integer part can have at most 48 digits.
        Integer[] numArray = splitIntoFourDigitGroups(numString);

        StringBuffer reVal = new StringBuffer();

        // Remembers that one or more all-zero groups were skipped, so a run of them gives a single
        // 零 before the next non-zero group.
        boolean mustAppendZero = false;
        for (int i = 0; i < numArray.length; i++) {
            String value = groupToChinese(numArray[i], digitMap, unitMap);

            if ("".equals(value)) {// 如果当前值为0000（则值为空）

                // 如果是最后一组，补一个零
                if (i + 1 == numArray.length) {
                    // A zero value gets its single 零 here: "0" splits into the one group 0 and
                    // reads 零.
                    reVal.append(digitMap[0]);
                } else {
                    mustAppendZero = true;
                }

                continue;
            }

            // 如果当前值不为空，并且上一组为0000，则补零；或，如果不是第一组且当前组数值小于1000，也补零
            if (mustAppendZero || (i > 0 && numArray[i] < 1000)) {
                // E.g. 10005 splits into 1 and 5: the first group reads 一万, and the second is
                // below 1000, so 零五 follows, giving 一万零五.
                reVal.append(digitMap[0]);
            }

            reVal.append(value);
            reVal.append(largeUnits[numArray.length - 1 - i]);

            mustAppendZero = false;
        }

        return reVal.toString();
    }

    private static String mapDigitsToChinese(String numString, String[] digitMap) {
        // Reads the fraction digit by digit with no units, so "25" gives 二五.
        char[] chars = String.valueOf(numString).toCharArray();

        int placesOfChar = chars.length;

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < placesOfChar; i++) {
            result.append(digitMap[Integer.valueOf("" + chars[i])]);
        }

        return result.toString();
    }

    private static String groupToChinese(int number, String[] digitMap, String[] unitMap) {
        // Reads a group from 0 to 9999, with unitMap indexed by the digit's place from the right.
        // Zero digits write nothing, the next non-zero digit gets one 零 before it, and trailing
        // zeros write nothing: 1005 gives 一千零五, 1200 gives 一千二百 and 0 gives the empty string.
        char[] chars = String.valueOf(number).toCharArray();

        int placesOfChar = chars.length;

        StringBuilder result = new StringBuilder();

        boolean mustAppendZero = false;
        for (int i = 0; i < placesOfChar; i++) {
            int digit = Integer.valueOf("" + chars[i]);

            if (digit == 0) {
                mustAppendZero = true;
                continue;
            }

            if (mustAppendZero) {
                // chars[i - 1] is always '0' when mustAppendZero is set, so this appends
                // digitMap[0].
                result.append(digitMap[Integer.valueOf("" + chars[i - 1])]);
            }

            result.append(digitMap[digit]);
            result.append(unitMap[placesOfChar - 1 - i]);

            mustAppendZero = false;
        }

        return result.toString();
    }

    /**
     * Indexed by digit value, 0 to 9.
     */
    private static final String[] chineseDigits = { "零", "一", "二", "三", "四", "五", "六", "七",
            "八", "九" };
    /**
     * Uppercase forms, indexed the same way as chineseDigits.
     */
    private static final String[] capitalChineseDigits = { "零", "壹", "贰", "叁", "肆", "伍", "陆",
            "柒", "捌", "玖" };
    /**
     * Indexed by a digit's place within a four-digit group, counted from the right.
     */
    private static final String[] smallUnits = { "", "十", "百", "千" };
    private static final String[] capitalSmallUnits = { "", "拾", "佰", "仟" };
    /**
     * Indexed by a four-digit group's position from the right; each step is a factor of 10000.
     */
    private static final String[] largeUnits = { "", "万", "亿", "兆", "京", "垓", "秭", "穰", "沟",
            "涧", "正", "载" };
    /**
     * Upper-cased simple class names that toChineseWithUnits accepts.
     */
    private static final List<String> numberTypeNames = Arrays.asList(new String[] { "INTEGER",
            "INT", "LONG", "DECIMAL", "FLOAT", "DOUBLE", "STRING", "BYTE", "TYPE", "SHORT" });


    /**
     * 保留两位小数
     *
     * @param value
     * @return
     */
    /** The number in the string with two decimals ("3.5" gives "3.50"; not a number gives "0.00"). */
    public static String douDecimal(String number) {
        return formatTwoDecimals(toDouble(number));
    }

    public static String formatTwoDecimals(double value) {
        // HALF_UP to two places: 0.125 gives "0.13" and 1 gives "1.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }


    /**
     * 除法
     *
     * @param val1
     * @param val2
     * @param digit     保留几位小数
     * @param takeUpOff 进位方式 如除不尽是否要进一位
     * @return
     */
    public static String divideWithScale(String val1, String val2,int digit,int takeUpOff) {
        if(toDouble(val2) == 0) return "0";
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.divide(b2,digit,takeUpOff).toString();
    }

    /**
     * 除法
     *
     * @param val1
     * @param val2
     * @return
     */
    public static String divideTwoDecimals(String val1, String val2) {
        // Rounds HALF_UP to two places, so "1" / "3" gives "0.33"; a zero divisor makes BigDecimal
        // throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.divide(b2,2,BigDecimal.ROUND_HALF_UP).toString();
    }

}
