/*
 * Display helpers for course lists and details, plus two intent shortcuts. Both price setters
 * share priceToString. setTimeAndTag labels a start time relative to a midnight supplied by the
 * caller. The last two methods start the course player and the camera.
 */
package com.norvatec.college.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.norvatec.college.data.bean.Course;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 课程列表与详情共用的显示与跳转
 */
public class CommonUtils {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * 价格显示为 ¥12.5(去掉多余的 0)
     */
    public static String priceToString(double price) {
        // Two decimals in the default locale, which may use a comma as the separator.
        String text = String.format(Locale.getDefault(), "%.2f", price);
        // Strips trailing zeros, then a dangling separator: 12.50 becomes 12.5, 10.00 becomes 10,
        // and 0.00 becomes 0.
        text = text.replaceAll("0+$", "").replaceAll("[.,]$", "");
        return "¥" + text;
    }

    /**
     * 现价与原价;原价不高于现价时不显示原价,原价加删除线
     */
    public static void setPrice(TextView priceView, float price, TextView oldPriceView, float oldPrice) {
        priceView.setText(priceToString(price));
        // An original price equal to or lower than the current price is hidden.
        if (oldPrice > price) {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText(priceToString(oldPrice));
            // The strike-through bit is OR'd into the existing paint flags, so anti-alias and
            // other bits are kept.
            oldPriceView.getPaint().setFlags(oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * 开课时间:时刻,以及“今天”/“明天”或按 dateFormat 的日期(nextDayTime 为明天 0 点)
     */
    public static void setTimeAndTag(Course course, Long nextDayTime, SimpleDateFormat dateFormat,
                                     TextView timeView, TextView dateView) {
        Date start = course.getStartTime();
        if (start == null) {
            timeView.setText("");
            dateView.setText("");
            return;
        }
        timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(start));
        long t = start.getTime();
        // Today is the day before nextDayTime, the range [nextDayTime − DAY, nextDayTime). A start
        // one hour before nextDayTime is today, and a start exactly at nextDayTime is tomorrow. A
        // null nextDayTime always falls through to the date format.
        if (nextDayTime != null && t >= nextDayTime - DAY && t < nextDayTime) {
            dateView.setText("今天");
        } else if (nextDayTime != null && t >= nextDayTime && t < nextDayTime + DAY) {
            dateView.setText("明天");
        } else {
            dateView.setText(dateFormat.format(start));
        }
    }

    /**
     * 未开始课程的开课时间文字
     */
    public static String getPPTStartTime(Date startTime) {
        if (startTime == null) {
            return "";
        }
        return "开课时间:" + new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(startTime);
    }

    /**
     * 打开课程(播放页,按课程 id)
     */
    public static void startCourseDetail(Context context, Course course) {
        // Opens the player by class name, so a renamed or moved activity fails only at run time,
        // with ActivityNotFoundException.
        Intent intent = new Intent().setClassName(context, "com.norvatec.college.ui.play.CoursePlayActivity");
        intent.putExtra("id", course.getId());
        context.startActivity(intent);
    }

    /**
     * 拍照,照片写到 file(经应用的 FileProvider 交给相机)
     */
    public static void takePhoto(android.app.Activity activity, java.io.File file, int requestCode) {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                androidx.core.content.FileProvider.getUriForFile(activity, "com.dralano.nut.college.provider", file));
        // Lets the camera app write the photo to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
