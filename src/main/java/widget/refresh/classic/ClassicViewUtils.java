/*
 * Turns a saved or given timestamp into a "last updated" caption and builds the classic header
 * views in code. saveLastUpdateTime stores a time under a key in one private SharedPreferences
 * file, and formatLastUpdateTime reads it back when given -1. addClassicViews gives each child a
 * fixed resource id so it can be found later by id.
 */
package widget.refresh.classic;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.dkzwm.widget.srl.ext.classic.R;

import widget.refresh.util.PixelUtils;

/**
 * Helper to obtain time difference and format
 */

public class ClassicViewUtils {
  public static final String PREFS_NAME = "sr_classic_last_update_time";
  /**
   * formatLastUpdateTime uses this only for updates more than 24 hours old; the locale is fixed
   * when the class loads.
   */
  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
      Locale.getDefault());

  /**
   * Stores time under key; a null or empty key writes nothing. apply writes in the background, but
   * the in-memory value is updated at once for later reads.
   */
  public static void saveLastUpdateTime(@NonNull Context context, String key, long time) {
    final SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME,
        Context.MODE_PRIVATE);
    if (!TextUtils.isEmpty(key)) {
      sharedPreferences.edit().putLong(key, time).apply();
    }
  }

  public static String formatLastUpdateTime(@NonNull Context context,
      long lastUpdateTime, @NonNull String keyName) {
    // -1 means the caller has no time, so the value saved under keyName is read instead; a missing
    // key also gives -1.
    if (lastUpdateTime == -1 && !TextUtils.isEmpty(keyName)) {
      final SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME,
          Context.MODE_PRIVATE);
      lastUpdateTime = sharedPreferences.getLong(keyName, -1);
    }
    // Still -1 means nothing was ever saved, so the caller gets null and no caption.
    if (lastUpdateTime == -1) {
      return null;
    }
    long diffTime = new Date().getTime() - lastUpdateTime;
    int seconds = (int) (diffTime / 1000);
    if (diffTime < 0) {
      return null;
    }
    // Under one second no caption is shown: 999 ms gives 0 seconds, so the method returns null
    // rather than "0 seconds ago".
    if (seconds <= 0) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    sb.append(context.getString(R.string.sr_last_update));
    // Integer division picks the unit: 45 s shows 45 seconds, and 90 s gives 1 minute.
    if (seconds < 60) {
      sb.append(seconds);
      sb.append(context.getString(R.string.sr_seconds_ago));
    } else {
      int minutes = seconds / 60;
      // The test is strictly greater than 60: 3600 s gives 60 minutes and still shows minutes,
      // while 7200 s gives 120 minutes and so 2 hours.
      if (minutes > 60) {
        int hours = minutes / 60;
        // Exactly 24 hours still shows as hours; from 25 hours on, the saved time is formatted as
        // a full date.
        if (hours > 24) {
          Date date = new Date(lastUpdateTime);
          sb.append(DATE_FORMAT.format(date));
        } else {
          sb.append(hours);
          sb.append(context.getString(R.string.sr_hours_ago));
        }
      } else {
        sb.append(minutes);
        sb.append(context.getString(R.string.sr_minutes_ago));
      }
    }
    return sb.toString();
  }

  /**
   * Builds a centered vertical text container holding title and tip, with arrow and progress bar
   * to its left. Each child gets a new LayoutParams object, because params is reassigned, not
   * reused.
   */
  public static void addClassicViews(RelativeLayout layout) {
    TextView titleView = new TextView(layout.getContext());
    titleView.setId(R.id.sr_classic_title);
    titleView.setTextSize(12);
    titleView.setTextColor(Color.parseColor("#333333"));
    TextView tipsView = new TextView(layout.getContext());
    tipsView.setId(R.id.sr_classic_last_update);
    tipsView.setTextSize(10);
    tipsView.setTextColor(Color.parseColor("#969696"));
    tipsView.setVisibility(View.GONE);
    LinearLayout linearLayout = new LinearLayout(layout.getContext());
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    linearLayout.setId(R.id.sr_classic_text_container);
    linearLayout.addView(titleView, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    linearLayout.addView(tipsView, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    layout.addView(linearLayout, params);
    ImageView arrowView = new ImageView(layout.getContext());
    arrowView.setId(R.id.sr_classic_arrow);
    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    int p = PixelUtils.dpToPx(layout.getContext(), 6);
    params.setMargins(p, p, p, p);
    params.addRule(RelativeLayout.LEFT_OF, R.id.sr_classic_text_container);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    layout.addView(arrowView, params);

    ProgressBar progressBar = new ProgressBar(layout.getContext(), null,
        android.R.attr.progressBarStyleSmallInverse);
    progressBar.setId(R.id.sr_classic_progress);
    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(p, p, p, p);
    // Same rules and margins as the arrow, so the progress bar sits in exactly the same spot.
    params.addRule(RelativeLayout.LEFT_OF, R.id.sr_classic_text_container);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    layout.addView(progressBar, params);
  }
}
