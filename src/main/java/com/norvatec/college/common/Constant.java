/*
 * Builds server URLs from one stored base address and holds color tables for series cards. All
 * URLs are static finals, computed once when the class first loads.
 */
package com.norvatec.college.common;

import android.content.Context;

import com.norvatec.college.App;
import com.norvatec.college.R;

/**
 * 常量:服务地址与系列课程的配色
 * 服务根地址取自设置 url/BaseUrl(与当前版本相同,启动命令与测试把它指向替身服务器)
 */
public class Constant {

    /**
     * Read once at class load through App.getContext, so this class must not be touched before an
     * activity has registered with App; otherwise the context is null and the read throws. A later
     * change to the stored base address is seen only after the process restarts.
     */
    public static final String BASE_URL = App.getContext()
            .getSharedPreferences("url", Context.MODE_PRIVATE).getString("BaseUrl", "https://api.example/");

    /**
     * Thor 通用模型接口:thor/{modelType}/{add|mod|del|get}
     */
    public static final String REQUEST_URL = BASE_URL + "thor/%s/%s";
    public static final String COUNT_REQUEST_URL = BASE_URL + "thor/%s/count";
    public static final String GROUP_REQUEST_URL = BASE_URL + "thor/%s/group";

    /**
     * 用户中心接口:uc/{model}/{action}
     */
    public static final String UC_REQUEST_URL = BASE_URL + "uc/%s/%s";

    /**
     * 移动端网页(分享链接)与七牛存储的文件地址(后端替身里为 qiniu/file/<key>)
     */
    public static final String MOBILE_BASE_URL = BASE_URL + "m";
    public static final String QINIU_IMG_URL = BASE_URL + "qiniu/file";

    /**
     * 推荐离线:从下载列表打开课程时读缓存
     */
    public static boolean recommendOffline = false;

    /**
     * The two tables are paired by index, so a package color and its title color come from the
     * same slot.
     */
    private static final int[] SERIES_PACKAGE_COLORS = {0xFF4A90E2, 0xFFF5A623, 0xFF7ED321, 0xFFBD10E0};
    private static final int[] SERIES_TITLE_COLORS = {0xFF2F6DB5, 0xFFC77F0A, 0xFF4F9A0E, 0xFF8A0BA4};

    public static int getSeriesPackageColor(long position) {
        // Cycles through the four colors by position: 5 gives index 1, and a negative position
        // uses its absolute value, so −5 also gives index 1.
        return SERIES_PACKAGE_COLORS[(int) (Math.abs(position) % SERIES_PACKAGE_COLORS.length)];
    }

    public static int getSeriesTitleColor(long position) {
        return SERIES_TITLE_COLORS[(int) (Math.abs(position) % SERIES_TITLE_COLORS.length)];
    }

    /**
     * 系列卡片的底图与标签图标(占位图,各系列相同)
     */
    public static int getSeriesCardImage(long position) {
        return R.drawable.series_card_image;
    }

    public static int getSeriesTagIcon(long position) {
        return R.drawable.series_tag_icon;
    }
}
