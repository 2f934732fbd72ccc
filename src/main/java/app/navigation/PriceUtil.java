/*
 * Turns an amount into display text, usually with the currency symbol from the rmb_identifier
 * string resource placed in front. The result is either a plain String or a Spannable whose parts
 * are resized with RelativeSizeSpan. Each method formats the number with a new DecimalFormat:
 * "0.00" for exactly two decimals, or "0.##" for at most two. Spans covering 0 to 1 assume the
 * formatted resource starts with the one-character symbol. Every call reads resources through
 * AppContext.getContext(), so that context must be available first.
 */
package app.navigation;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.dralano.nut.college.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import app.file.AppContext;

/**
 * 描述：人民币等价格文字显示的统一处理
 */

public class PriceUtil {

    /**
     * 人民币金额中，从start到end(不含)位置的文字设置相对字号；金额前自动添加符号￥；
     */
    public static Spannable spanWithFormat(double money, DecimalFormat df, int start, int end, float sizeProportion) {

        // start and end index the whole string, symbol included. If the resource yields ￥12.50 for
        // 12.5, start 1 and end 3 resize "12". An end past the length makes setSpan throw.
        Resources resources = AppContext.getContext().getResources();
        String amount = df.format(money);
        SpannableString sp = new SpannableString(resources.getString(R.string.rmb_identifier, amount));
        sp.setSpan(new RelativeSizeSpan(sizeProportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
    public static String formatYuanString(BigDecimal priceValue) {
        // A null amount is shown as zero with two decimals.
        if (priceValue == null) {
            return formatYuanString(0);
        } else {
            return formatYuanString(priceValue.doubleValue());
        }
    }

    /**
     * Shrinks the symbol and everything from the decimal point on. With 10.44 the text ￥10.44 has
     * '.' at index 3, so the second span covers ".44".
     */
    public static Spannable spanSmallPrefixAndCents(double money) {
        //￥10.44，￥缩小0.7倍，末尾.44缩小0.7倍；
        DecimalFormat df = new DecimalFormat("0.00");
        String amount = df.format(money);
        Resources resources = AppContext.getContext().getResources();
        SpannableString sp = new SpannableString(resources.getString(R.string.rmb_identifier, amount));
        sp.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index = sp.toString().indexOf('.');
        if (index > 0) {
            sp.setSpan(new RelativeSizeSpan(0.7f), index, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * Produces the same output as spanSmallPrefixFixed: two decimals, with only the symbol scaled
     * to 0.7.
     */
    public static Spannable spanSmallPrefix(double money) {
        //￥10，￥缩小为0.7倍；
        DecimalFormat df = new DecimalFormat("0.00");
        String amount = df.format(money);
        Resources resources = AppContext.getContext().getResources();
        SpannableString sp = new SpannableString(resources.getString(R.string.rmb_identifier, amount));
        sp.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /***
     * 仅缩小￥符号，小数点后保持原大小
     */
    public static Spannable spanSmallPrefixFixed(double money) {
        //￥10.44，￥缩小0.7倍；
        DecimalFormat df = new DecimalFormat("0.00");
        String amount = df.format(money);
        Resources resources = AppContext.getContext().getResources();
        SpannableString sp = new SpannableString(resources.getString(R.string.rmb_identifier, amount));
        sp.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
    /**
     * "0.##" drops trailing zeros, so 0 gives 0, 0.1 gives 0.1 and 10.456 rounds to 10.46; only
     * the symbol is scaled.
     */
    public static Spannable spanSmallPrefixOptional(double money) {
        //0元、0.1元，￥缩小为0.7倍
        DecimalFormat df = new DecimalFormat("0.##");
        String amount = df.format(money);
        Resources resources = AppContext.getContext().getResources();
        SpannableString sp = new SpannableString(resources.getString(R.string.rmb_identifier, amount));
        sp.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * ￥符号缩小为0.7倍，末尾两位缩小为0.8倍
     */
    public static Spannable spanSmallPrefixAndSuffix(double money) {
        DecimalFormat df = new DecimalFormat("0.00");
        String amount = df.format(money);
        Resources resources = AppContext.getContext().getResources();
        SpannableString sp = new SpannableString(resources.getString(R.string.rmb_identifier, amount));
        sp.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The last two characters are the cents of the "0.00" format. For ￥10.44 the 0.8 span
        // covers "44", while the decimal point keeps full size.
        sp.setSpan(new RelativeSizeSpan(0.8f), sp.length() - 2, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * The plain String form of the two-decimal amount; formatYuanString(BigDecimal) delegates here
     * after converting to double.
     */
    public static String formatYuanString(double money) {
        DecimalFormat df = new DecimalFormat("0.00");
        String amount = df.format(money);
        Resources resources = AppContext.getContext().getResources();
        return resources.getString(R.string.rmb_identifier, amount);

    }

    /**
     * Like spanSmallPrefixOptional, but the symbol is halved instead of scaled to 0.7.
     */
    public static Spannable spanTinyPrefixOptional(double money) {
        // 0.1元，￥缩小为0.5倍
        DecimalFormat df = new DecimalFormat("0.##");
        String amount = df.format(money);
        Resources resources = AppContext.getContext().getResources();
        SpannableString sp = new SpannableString(resources.getString(R.string.rmb_identifier, amount));
        sp.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }


    /**
     * The unstyled String form of the "0.##" amount, so 5.0 gives 5 after the symbol.
     */
    public static String formatYuanOptional(double money) {
        DecimalFormat df = new DecimalFormat("0.##");
        String amount = df.format(money);
        Resources resources = AppContext.getContext().getResources();
        return resources.getString(R.string.rmb_identifier, amount);
    }

    /**
     * 全部等大的字体显示；
     */
    public static Spannable spanDecimalEmphasis(double money) {

        DecimalFormat df = new DecimalFormat("0.00");
        String amount = df.format(money);
        Resources resources = AppContext.getContext().getResources();

        SpannableString sp = new SpannableString(resources.getString(R.string.rmb_identifier, amount));
        // Both spans use a factor of 1.0, so no character changes size. The second span runs from
        // the decimal point, or from index 0 when none is found, to the end.
        sp.setSpan(new RelativeSizeSpan(1.0f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//￥
        int commaIndex = sp.toString().indexOf('.');
        if (commaIndex>0){
            commaIndex = sp.toString().indexOf('.');
        }else{
            commaIndex=0;
        }

        sp.setSpan(new RelativeSizeSpan(1.0f), commaIndex, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    //不带有￥，仅将金额转为要求的字符串格式
    public static String formatTwoDecimals(double money) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }

    //不带￥，将金额转为最多2位小数的字符串格式
    public static String formatOptionalDecimals(double money) {
        DecimalFormat df = new DecimalFormat("0.##");
        return df.format(money);
    }

    /**
     * 金额显示时，按千分位添加","符号
     */
    public static String formatThousands(String number) {
        // Null or empty input yields an empty string. So does unparseable input, because the
        // caught ParseException leaves grouped unchanged.
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        NumberFormat nf = NumberFormat.getInstance();
        String grouped = "";
        try {
            // The text is parsed with the default locale's number format, which reads only a
            // leading number. It is then reprinted with grouping and no fraction digits, so
            // "1234567" becomes 1,234,567 and "1234.56" rounds to 1,235.
            Number num = nf.parse(number);
            grouped = new DecimalFormat("#,###").format(num);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return grouped;

    }

    /**
     * Takes text the caller has already formatted. After the caller's range is scaled, everything
     * from the first '.' on is set to 0.6, and where the two ranges overlap both factors apply. A
     * point at index 0, or no point at all, leaves only the caller's span.
     */
    public static Spannable spanRangeWithCents(String tvString, int start, int end, float sizeProportion) {
        Resources resources = AppContext.getContext().getResources();

        SpannableString sp = new SpannableString(resources.getString(R.string.rmb_identifier, tvString));
        sp.setSpan(new RelativeSizeSpan(sizeProportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index = sp.toString().indexOf('.');
        if (index > 0) {
            sp.setSpan(new RelativeSizeSpan(0.6f), sp.toString().indexOf('.'), sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * The same spans as spanRangeWithCents, applied after formatting the amount with "0.00".
     */
    public static Spannable spanRangeFormatted(double money, int start, int end, float sizeProportion) {
        //初始显示字符串
        DecimalFormat df = new DecimalFormat("0.00");
        String tvString = df.format(money);
        Resources resources = AppContext.getContext().getResources();
        SpannableString sp = new SpannableString(resources.getString(R.string.rmb_identifier, tvString));
        sp.setSpan(new RelativeSizeSpan(sizeProportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index = sp.toString().indexOf('.');
        if (index > 0) {
            sp.setSpan(new RelativeSizeSpan(0.6f), sp.toString().indexOf('.'), sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    public static Spannable spanStringPrefix(String tvString) {
        //￥10.44，￥缩小0.7倍，末尾.44缩小0.7倍；
        Resources resources = AppContext.getContext().getResources();
        SpannableString sp = new SpannableString(resources.getString(R.string.rmb_identifier, tvString));
        sp.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With no '.', the second span starts at 0 and covers the whole text, so the symbol gets
        // 0.7 twice and the digits 0.7 once.
        int commaIndex = sp.toString().indexOf('.');
        if (commaIndex>0){
            commaIndex = sp.toString().indexOf('.');
        }else{
            commaIndex=0;
        }

        sp.setSpan(new RelativeSizeSpan(0.7f), commaIndex, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    //BigDecimal 金额默认样式{@link #spanSmallPrefix}
    public static Spannable spanAmount(BigDecimal priceValue) {
        // A null BigDecimal is shown as zero.
        if (priceValue == null) {
            return spanSmallPrefix(0);
        }
        return spanSmallPrefix(priceValue.doubleValue());
    }


    /**
     * 根据单位规则显示，如5.00万元，2.00亿元；
     */
    public static Spannable spanWithUnit(double money, String unit) {
        // No currency symbol is added here. The last unit.length() + 2 characters, the two cents
        // digits plus the unit, are scaled to 0.6. For example, 5 with 万元 gives 5.00万元, where 00万元
        // shrinks and "5." keeps full size.
        DecimalFormat df = new DecimalFormat("0.00");
        String amount = df.format(money) + unit;
        Resources resources = AppContext.getContext().getResources();
        SpannableString sp = new SpannableString(amount);
        int size = unit.length() + 2;
        sp.setSpan(new RelativeSizeSpan(0.6f), sp.length() - size, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 带增减符号的金额；
     * sign=true，增加“+”号，sign=false, 添加减号“-”号；
     */
    public static String formatSignedYuan(double money, boolean sign) {
        // The plus or minus resource is chosen only from the sign flag, not from whether money is
        // negative.
        DecimalFormat df = new DecimalFormat("0.00");
        String amount = df.format(money);
        Resources resources = AppContext.getContext().getResources();
        if (sign) {
            return resources.getString(R.string.rmb_identifier_plus, amount);
        } else {
            return resources.getString(R.string.rmb_identifier_minus, amount);
        }
    }

    /**
     * 增去增减符号的String，
     * sign=true，增加“+”号，sign=false, 添加减号“-”号；
     */
    public static String formatSignedText(boolean sign, String countString) {
        // The same plus or minus choice, applied to text the caller has already formatted.
        Resources resources = AppContext.getContext().getResources();
        if (sign) {
            return resources.getString(R.string.rmb_identifier_plus, countString);
        } else {
            return resources.getString(R.string.rmb_identifier_minus, countString);
        }
    }

    /**
     * Produces the same output as formatTwoDecimals.
     */
    public static String formatNumber(double number) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(number);
    }

    /**
     * 不带￥的金额文字(两位小数)，同 formatTwoDecimals
     */
    public static String formatPrice(double money) {
        return formatTwoDecimals(money);
    }

    public static String format(double money) {
        return formatTwoDecimals(money);
    }
}
