/*
 * Performs decimal arithmetic by passing every operand through BigDecimal, so sums like 0.1 + 0.2
 * come out as 0.3. The double overloads parse each value from Double.toString and convert the
 * result back to double. The String overloads parse the text directly and return
 * BigDecimal.toString output. Scaled methods round half-up and reject a negative scale before
 * anything else. Most String methods return "" for a null or empty operand, but round, remainder
 * and compare parse without that check.
 */
package bellatro.example.com.bellatro.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 精确浮点数
 */

public class BigDecimalUtil {
    /**
     * 提供精确的加法运算
     *
     * @param val1 被加数
     * @param val2 加数
     * @return 已加好的结果
     */
    public static double add(double val1, double val2) {
        // Double.toString gives the shortest decimal that reads back as the same double, so 0.1
        // becomes exactly 0.1 rather than its binary expansion 0.1000000000000000055...; add(0.1,
        // 0.2) then yields 0.3.
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的加法运算
     *
     * @param val1 被加数
     * @param val2 加数
     * @return 已加好的结果
     */
    public static String add(String val1, String val2, int scale) {
        // The scale check comes before the empty check, so a negative scale throws even when an
        // operand is empty; a scale of zero is accepted.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        if (TextUtils.isEmpty(val1) || TextUtils.isEmpty(val2))
            return "";
        // Text that is not a number, such as "abc", makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        // Half-up rounding to a fixed scale keeps trailing zeros: "1.2" + "2.3" at scale 2 gives
        // "3.50", and "1.005" + "0" gives "1.01".
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的减法运算
     *
     * @param val1 被减数
     * @param val2 减数
     * @return 已减好的结果
     */
    public static double sub(double val1, double val2) {
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算
     *
     * @param val1 被减数
     * @param val2 减数
     * @return 已减好的结果
     */
    public static String sub(String val1, String val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        if (TextUtils.isEmpty(val1) || TextUtils.isEmpty(val2))
            return "";
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        // Half-up rounds ties away from zero, so "5" - "7.125" at scale 2 is -2.125, which rounds
        // to "-2.13".
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的乘法运算
     *
     * @param val1 被乘数
     * @param val2 乘数
     * @return 乘好的结果
     */
    public static double mul(double val1, double val2) {
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算
     *
     * @param val1 被乘数
     * @param val2 乘数
     * @return 乘好的结果
     */
    public static String mul(String val1, String val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        if (TextUtils.isEmpty(val1) || TextUtils.isEmpty(val2))
            return "";
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        // "1.25" * "1.3" is 1.625, which rounds at scale 2 to "1.63".
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的乘法运算
     *
     * @param val1 被乘数
     * @param val2 乘数
     * @return 乘好的结果
     */
    public static String mul(String val1, String val2) {
        if (TextUtils.isEmpty(val1) || TextUtils.isEmpty(val2))
            return "";
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        // Without setScale, the product's scale is the sum of the operands' scales, so "1.50" *
        // "2.0" returns "3.000".
        return b1.multiply(b2).toString();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param val1  被除数
     * @param val2  除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double val1, double val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        // A zero divisor throws ArithmeticException; otherwise the quotient is cut at scale
        // digits, so 1 / 3 at scale 2 gives 0.33.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param val1  被除数
     * @param val2  除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String div(String val1, String val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        if (TextUtils.isEmpty(val1) || TextUtils.isEmpty(val2))
            return "";
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        // "10" / "4" at scale 0 is 2.5, which rounds half-up to "3".
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的除法运算，除不尽时抛出ArithmeticException。
     *
     * @param val1 被除数
     * @param val2 除数
     * @return 两个参数的商
     */
    public static String div(String val1, String val2) {
        if (TextUtils.isEmpty(val1) || TextUtils.isEmpty(val2))
            return "";
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        // With no scale the quotient must terminate: "1" / "8" returns "0.125", while "1" / "3"
        // throws ArithmeticException.
        return b1.divide(b2).toString();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param val   需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double val, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        // Parsing through Double.toString rounds the decimal as written, so round(2.675, 2) gives
        // 2.68 even though the double nearest 2.675 lies slightly below it.
        BigDecimal b = new BigDecimal(Double.toString(val));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param val   需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static String round(String val, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        // There is no empty check here, so a null or empty val throws instead of returning "".
        BigDecimal b = new BigDecimal(val);
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的求余运算，结果四舍五入到指定小数位。
     *
     * @param val1  需要和除数求余的被除数
     * @param val2  和被除数求余的除数
     * @param scale 小数点后保留几位
     * @return 求余后的余数
     */
    public static String remainder(String val1, String val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        // The remainder takes the sign of the dividend, so "-7" and "3" at scale 2 give "-1.00"; a
        // zero divisor throws ArithmeticException.
        return b1.remainder(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 对比两个数字
     *
     * @return true val1>val2  false val1<=val2
     */
    public static boolean compare(String val1, String val2) {
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        // compareTo ignores scale, so "2.0" against "2.00" counts as equal and the method returns
        // false.
        if ((b1.compareTo(b2)) > 0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * One mutable formatter is shared by all callers. It always writes two decimals and at least
     * one integer digit, so 3.5 becomes "3.50". DecimalFormat is not synchronized, so use from
     * several threads needs outside locking.
     */
    public static DecimalFormat df = new DecimalFormat("#0.00");
}
