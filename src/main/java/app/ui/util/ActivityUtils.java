/*
 * Static helpers that an activity calls on itself to start other activities and set up its window.
 * The launch methods all build an explicit Intent for the target class, optionally attach a
 * Bundle, start it, and can finish the caller; the animated variants then apply a transition. The
 * remaining methods set orientation, title, fullscreen and soft-input flags on the caller's
 * window, hide the keyboard, test whether a touch fell outside an EditText, and read the class
 * name of the top running activity. No state is kept between calls.
 */
package app.ui.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

import app.file.LogUtils;

/** Some utilities for activities */
public class ActivityUtils {

  /**
   * Starts cls and keeps the caller open; same as launchActivityAndFinish with andFinish false.
   */
  public static void launchActivity(Activity context, Class<?> cls) {
    launchActivityAndFinish(context, cls, false);
  }

  public static void setSoftInputHidden(Activity context) {
    // setSoftInputMode replaces the whole soft-input mode, so this and setAdjustResize overwrite
    // each other; whichever runs last wins.
    context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  }

  public static void requestNoTitle(Activity context) {
    // The window feature must be requested before the activity sets its content view, or the
    // platform rejects it.
    context.requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  public static void setLandscape(Activity context) {
    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  public static void setPortrait(Activity context) {
    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  /**
   * Launch Activity class and then optionally finish the context.
   *
   * @param context The current context.
   * @param cls The Activity to be launched.
   * @param andFinish True to finish the context after v Activity has been launched.
   */
  public static void launchActivityAndFinish(Activity context, Class<?> cls, Boolean andFinish) {
    // andFinish is a boxed Boolean, so passing null throws a NullPointerException on unboxing
    // after the activity has already been started.
    context.startActivity(new Intent(context, cls));
    if (andFinish) {
      context.finish();
    }
  }

  public static void launchActivityWithAnimation(Activity context,
      Class<?> cls, Bundle b, Boolean andFinish, int in, int out) {
    // A null bundle is allowed and just launches without extras.
    Intent it = new Intent(context, cls);
    if (b != null) {
      it.putExtras(b);
    }
    context.startActivity(it);
    if (andFinish) {
      context.finish();
    }
    try {
      // The transition has to be overridden right after startActivity/finish to apply to this
      // launch; any exception is logged and swallowed so the launch itself still counts.
      context.overridePendingTransition(in, out);
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.logException(e);
    }
  }

  /**
   * Launch Activity class with a Bundle extras and then optionally finish the context.
   *
   * @param context The current context.
   * @param cls The Activity to be launched.
   * @param b data bundle
   * @param andFinish True to finish the context after v Activity has been launched.
   */
  public static void launchActivityWithExtras(Activity context, Class<?> cls, Bundle b,
      Boolean andFinish) {
    Intent it = new Intent(context, cls);
    if (b != null) {
      it.putExtras(b);
    }
    context.startActivity(it);
    if (andFinish) {
      context.finish();
    }
  }

  /**
   * Launch Activity class for result with a Bundle extras
   *
   * @param context The current context.
   * @param cls The Activity to be launched.
   * @param code request code
   * @param b data bundle
   * @param andFinish True to finish the context after v Activity has been launched.
   */
  public static void launchActivityForResult(Activity context, Class<?> cls, int code, Bundle b,
      Boolean andFinish) {
    Intent it = new Intent(context, cls);
    if (b != null) {
      it.putExtras(b);
    }
    // The result comes back to this activity's onActivityResult with the given code, but if
    // andFinish is true the caller is finished and no longer waits for it.
    context.startActivityForResult(it, code);
    if (andFinish) {
      context.finish();
    }
  }

  public static void launchActivityForResultWithAnimation(Activity context,
      Class<?> cls, int code, Bundle b, Boolean andFinish, int in, int out) {
    Intent it = new Intent(context, cls);
    if (b != null) {
      it.putExtras(b);
    }
    context.startActivityForResult(it, code);
    if (andFinish) {
      context.finish();
    }

    // Same transition handling as launchActivityWithAnimation; failures are logged, not rethrown.
    try {
      context.overridePendingTransition(in, out);
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.logException(e);
    }
  }

  public static String getTopActivityName(Context context) {
    String topActivityName = "";

    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Asks for at most one task, the most recent, whose top activity is read below.
    List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
    // The empty string is returned when the list is null or empty; otherwise the first entry is
    // read directly.
    if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
      ComponentName topActivity = runningTaskInfo.get(0).topActivity;
      topActivityName = topActivity.getClassName().toString();
    }
    return topActivityName;
  }

  public static boolean isTopActivity(Context context, String strClassName) {
    boolean isTopActivity = false;
    String topActivityName = "";

    topActivityName = getTopActivityName(context);
    // strClassName must be non-null and fully qualified, because it is compared against the
    // component's full class name.
    if (strClassName.equals(topActivityName)) {
      isTopActivity = true;
    }
    return isTopActivity;
  }

  /**
   * Hide or unhide the Android notification bar.
   */
  public static void setFullScreen(Activity context, boolean fSet) {

    Window window = context.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    if (fSet) {
      // Sets the fullscreen bit through the attributes first, then adds the layout flag; the else
      // branch clears both in the same order, so the two flags always change together.
      params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      window.setAttributes(params);
      window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    } else {
      params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
      window.setAttributes(params);
      window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
  }

  /**
   * Hide the keyboard.
   *
   * @param context the activity context
   * @param windowToken a binder
   */
  public static void hideSoftInput(Activity context, IBinder windowToken) {

    // A null token means there is no window to hide the keyboard from, so the call does nothing.
    if (windowToken != null) {
      InputMethodManager imManager =
          (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
      imManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public static boolean isTouchOutside(View view, MotionEvent event) {
    // Only EditText views are tested; any other view or null reports the touch as not outside.
    if (view != null && view instanceof EditText) {
      int[] location = {0, 0};
      // Gets the view's top-left corner in window coordinates, which the event's x and y are
      // compared against.
      view.getLocationInWindow(location);
      int left = location[0];
      int top = location[1];
      int bottom = top + view.getHeight();
      int right = left + view.getWidth();
      // The comparisons are strict, so a point on the border counts as outside: with left 100 and
      // width 200, x = 100 or x = 300 is outside and x = 150 is inside.
      return !(event.getX() > left) || !(event.getX() < right)
          || !(event.getY() > top) || !(event.getY() < bottom);
    } else {
      return false;
    }
  }

  public static void setAdjustResize(Activity activity){
    activity.getWindow().
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

}
