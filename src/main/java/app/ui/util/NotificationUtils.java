/*
 * Posts status-bar notifications that open an activity and briefly flashes the notification LED.
 * notifyUri and notifyComponent build an Intent restricted to this app's package and pass it
 * through notifyIntent, which wraps it in a PendingIntent for showNotification. showNotification
 * builds the notification with Notification.Builder on Honeycomb and later, or with the legacy
 * constructor before that. The LED methods post a lights-only notification and cancel it at once,
 * using the shared static counter for unique ids. scheduleFlashLed repeats that on the main thread
 * at timed intervals.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.file.LogUtils;

public class NotificationUtils {

  /**
   * Shared counter for LED flashes; flashLedCycle pre-increments it, so the first flash uses id 1,
   * and it is shared by every caller in the process.
   */
  public static int notificationId = 0;

  public static void notifyUri(Context ctx, Uri uri, int icon, String ticker, String title, String content) {
    LogUtils.logMessage("notiry uri :" + uri);
    Intent it = new Intent();

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.DONUT) {
      String packageName = ctx.getPackageName();

      // Limits the intent to this app's own components so no other app can resolve the URI.
      it.setPackage(packageName);
    }

    it.setData(uri);
    // Always id 0, so each URI notification replaces the previous one posted with id 0.
    notifyIntent(ctx, it, 0, icon, ticker, title, content);
  }

  public static void notifyComponent(Context ctx, String pkg, Bundle b, int icon, String ticker, String title, String content) {
    Intent it = new Intent();

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.DONUT) {
      String packageName = ctx.getPackageName();

      it.setPackage(packageName);
    }

    it.putExtras(b);

    // pkg is used as the class name of the target component, inside this app's package.
    it.setComponent(new ComponentName(ctx.getPackageName(), pkg));
    notifyIntent(ctx, it, 0, icon, ticker, title, content);
  }

  public static void notifyIntent(Context ctx, Intent it, int id, int icon, String ticker, String title, String content) {
    // Request code 0 with FLAG_UPDATE_CURRENT means intents that compare equal share one
    // PendingIntent, and its extras are replaced by the latest call's.
    PendingIntent pi = PendingIntent.getActivity(ctx, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
    showNotification(ctx, pi, id, icon, ticker, title, content);
  }

  @SuppressLint("NewApi")
  public static void showNotification(Context ctx, PendingIntent pi, int id, int icon, String ticker, String title, String content) {

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
      Notification notification;
      Notification.Builder builder = new Notification.Builder(ctx);
      builder.setSmallIcon(icon);
      builder.setContentTitle(title);
      builder.setTicker(ticker);
      builder.setContentText(content);
      builder.setDefaults(Notification.DEFAULT_SOUND);
      // Arguments are the ARGB colour, on-time 0 and off-time 2000 ms.
      builder.setLights(0xFFFFFF00, 0, 2000);
      // Vibration pattern in milliseconds: wait 0, vibrate 100, pause 300.
      builder.setVibrate(new long[]{0, 100, 300});
      // Auto-cancel removes the notification once the user taps it.
      builder.setAutoCancel(true);
      builder.setContentIntent(pi);

      if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
        // build() exists only from Jelly Bean, so older builder versions use getNotification().
        notification = builder.getNotification();
      } else {
        notification = builder.build();
      }

      NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

      nm.notify(id, notification);

    } else {
      NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
      Notification notification = new Notification(icon, ticker, System.currentTimeMillis());
      // Unlike the builder path, this notification is marked ongoing and is not auto-cancelled.
      notification.flags |= (Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONGOING_EVENT);
      notification.defaults = Notification.DEFAULT_ALL;
      notification.ledARGB = 0xFF00FF00;
      notification.ledOnMS = 5000;
      notification.tickerText = ticker;

      notification.setLatestEventInfo(ctx, title, content, pi);
      nm.notify(id, notification);
    }
  }

  public static void flashLed(Context ctx, int argb, int onMS) {
    flashLedCycle(ctx, argb, 0, onMS);
  }

  @SuppressLint({"NewApi", "InlinedApi"})
  public static void flashLedCycle(Context ctx, int argb, int offMS, int onMS) {
    NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = new Notification();

    notification.ledARGB = argb;
    notification.ledOffMS = offMS;
    notification.ledOnMS = onMS;
    notification.flags = Notification.FLAG_SHOW_LIGHTS;

    // Posting and cancelling right away triggers the LED with no lasting entry, and the new id
    // keeps each flash from reusing an earlier one.
    nm.notify(++NotificationUtils.notificationId, notification);
    nm.cancel(NotificationUtils.notificationId);

  }

  public static void scheduleFlashLed(final Context ctx, final int argb, final int offMS, final int onMS,
      int runtime) {
    // runtime is used as a number of flash cycles, raised to at least 1.
    int cycles = runtime;
    if (cycles < 1) {
      cycles = 1;
    }
    Handler h = new Handler(Looper.getMainLooper());
    for (int i = 0; i < cycles; ++i) {
      // Each cycle starts offMS + onMS after the previous one: with offMS 200, onMS 300 and
      // runtime 3, flashes run at 0, 500 and 1000 ms.
      h.postDelayed(new Runnable() {
        @Override
        public void run() {

          flashLedCycle(ctx, argb, offMS, onMS);
        }

      }, i * (offMS + onMS));

    }

  }

  /**
   * One LED step for flashLedSequence: colour, off time and on time in milliseconds.
   */
  public static class LedConfig {
    public int argb = 0;
    public int offMs = 0;
    public int onMs = 0;

    public LedConfig(int argb, int offMs, int onMs) {
      this.argb = argb;
      this.offMs = offMs;
      this.onMs = onMs;
    }
  }

  public static void flashLedSequence(Context ctx, ArrayList<LedConfig> lc) {
    if (lc == null) return;

    // The steps are posted back to back with no delay between them.
    for (LedConfig l : lc) {
      flashLedCycle(ctx, l.argb, l.offMs, l.onMs);
    }
  }

}
