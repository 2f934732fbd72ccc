/*
 * Measures views and scales layout sizes, padding, margins and text sizes so a layout made for a
 * 720 by 1280 design fits the device screen. Every size is converted by computeAdaptedPx, which
 * multiplies by the smaller of the width and height ratios to the design size. adaptSizeByWidth
 * and adaptSizeByDensity first shrink sizes on dense screens. adaptViewTree applies adaptViewSize
 * to a whole hierarchy, and that in turn uses the setAdapted helpers. The remaining methods
 * convert units, read display metrics through AdapterPlugin, measure list contents for a fixed
 * height, cache child lookups in a view's tag, and turn drawables into bitmaps.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

 public class ViewUtils {
  // design width the sizes are scaled against
  public static int designWidth = 720;
  public static int designHeight = 1280;
  // scaled density above which adaptSizeByWidth reduces sizes
  public static int scaleThreshold = 2;
  /**
   * Marks a width, height or margin that the setAdapted helpers must leave as it is.
   */
  public static final int unsetSize = Integer.MIN_VALUE;

  /**
   * Compute a suiteable height of a absListView suite multi-column style for measurement, and support either listview or
   * fixed-cellheight-gridview Remark: the width of the absListView(or the parented viewgroup) itself must be determined
   * or will be normal since the computed height maybe WRONG
   *
   * @param absListView the listview or gridview
   * @param columnNum   columns in gridview, 1 in listview
   * @param spacing     margin between rows, or cols
   * @return the proper height
   */
  public static int computeAbsListHeight(final AbsListView absListView, final int columnNum, final int spacing) {
    int listHeight = 0;
    // An UNSPECIFIED spec of size 0 lets each item report its natural height.
    int wrapWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    int wrapHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    absListView.measure(wrapWidth, wrapHeight);
    ListAdapter adapter = absListView.getAdapter();
    if (adapter == null) {
      // A list without an adapter measures as height 0.
      return listHeight; // just an empty list now return height = 0
    }
    int rowCount = adapter.getCount();
    View listItem;
    if (absListView instanceof ListView) {
      for (int i = 0; i < rowCount; i++) {
        listItem = adapter.getView(i, null, absListView);
        listItem.measure(wrapWidth, wrapHeight);
        listHeight += listItem.getMeasuredHeight();
      }
      if (rowCount != 0) {
        // Dividers sit only between rows: 3 items of height 40 with divider 2 give 120 + 4 = 124.
        listHeight = listHeight + (((ListView) absListView).getDividerHeight() * (rowCount - 1));
      }
    } else if (absListView instanceof GridView) {
      // mod adds a row for a partial last row; columnNum must be positive or the division throws.
      // With 7 items and 3 columns the rows are 2 + 1 = 3, giving 3 * itemHeight + 2 * spacing.
      int mod = rowCount % columnNum > 0 ? 1 : 0;
      if (adapter.getCount() > 0) {
        // Only the first item is measured, so every cell is taken to have its height.
        listItem = adapter.getView(0, null, absListView);
        listItem.measure(wrapWidth, wrapHeight);
        listHeight = (rowCount / columnNum + mod) * listItem.getMeasuredHeight()
            + ((rowCount / columnNum + mod - 1) * spacing);
      }
    }
    return listHeight;
  }

  public static void setListViewHeightByColumns(final AbsListView absListView, final int columnNum, final int spacing) {
    int height = computeAbsListHeight(absListView, columnNum, spacing);
    LayoutParams params = absListView.getLayoutParams();
    params.height = height;
    ((MarginLayoutParams) params).setMargins(0, 0, 0, 0);
    absListView.setLayoutParams(params);
  }

  /**
   * Helper method used to calculate width and height before the views are drawn.
   *
   * @param v View to be measured
   */
  public static void measureView(View v) {
    LayoutParams lp = v.getLayoutParams();
    if (lp == null) {
      lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
    // With a parent spec of 0 (UNSPECIFIED), an exact lp.width stays exact while MATCH_PARENT and
    // WRAP_CONTENT get no width limit.
    int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
    int heightSpec;
    // Only a positive fixed height is enforced; anything else is measured without limit.
    if (lp.height > 0) {
      heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
    } else {
      heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
    v.measure(widthSpec, heightSpec);
  }

  public static float getYDpi(Context ctx) {
    return AdapterPlugin.getDisplayMetrics(ctx).ydpi;
  }

  public static int getScreenWidth(Context ctx) {
    return AdapterPlugin.getDisplayMetrics(ctx).widthPixels;
  }

  public static float getXDpi(Context ctx) {
    return AdapterPlugin.getDisplayMetrics(ctx).xdpi;
  }

  /**
   * Remove a view from its parent.
   * @param v The view to be removed from its parent view.
   */
  public static void removeFromParent(View v) {
    ViewParent tmp = v.getParent();
    // Views without a ViewGroup parent are left in place.
    if (tmp != null && tmp instanceof ViewGroup) {
      ((ViewGroup) tmp).removeView(v);
    }
  }

  /**
   * Scale a design size to the screen, adjusted on screens above the density threshold.
   */
  public static int adaptSizeByWidth(Context ctx, float size) {
    DisplayMetrics metrics = AdapterPlugin.getDisplayMetrics(ctx);
    float density = metrics.scaledDensity;
    float adaptSize = size;

    // reduce size when above the density threshold
    if (density > scaleThreshold) {
      // The factor depends on density: at scaledDensity 3 a wider-than-design screen multiplies by
      // 1.3 - 0.333 = 0.967, and a narrower one by 0.667. A width equal to designWidth is left
      // unscaled.
      if (metrics.widthPixels > designWidth) {
        adaptSize *= (1.3f - 1 / density); // more for higher dpi
      } else if (metrics.widthPixels < designWidth) {
        adaptSize *= (1 - 1 / density); // less for higher dpi
      }
    }

    // Example at 1080 by 1920 and density 3: 100 becomes 96.67, times scale 1.5 gives 145, which
    // rounds to 145.
    return computeAdaptedPx(metrics.widthPixels, metrics.heightPixels, adaptSize);
  }

  /**
   * Convert sp to pixels.
   */
  public static float spToPx(Context ctx, float sp) {
    return convertUnits(TypedValue.COMPLEX_UNIT_SP, sp, AdapterPlugin.getDisplayMetrics(ctx));
  }

  public static int getMeasuredWidthOf(View v) {
    measureView(v);
    return v.getMeasuredWidth();
  }

  /**
   * @see ViewUtils#adaptSizeByWidth(Context, float)
   */
  public static int adaptSizeByDensity(Context ctx, float size) {
    DisplayMetrics metrics = AdapterPlugin.getDisplayMetrics(ctx);
    float density = metrics.scaledDensity;
    float adaptSize = size;

    // reduce size when above 2x density
    if (density > 2.0f) {
      // At scaledDensity 3 sizes are multiplied by 1.1 - 0.333 = 0.767; at density 2 or less they
      // are unchanged.
      adaptSize *= (1.1f - 1 / density); // more for higher dpi
    }

    return computeAdaptedPx(metrics.widthPixels, metrics.heightPixels, adaptSize);
  }

  @SuppressLint("NewApi")
  public static void adaptViewSize(View v) {
    // first for textview, then for all views
    if (v instanceof TextView) {
      TextView textView = (TextView) v;
      float size = textView.getTextSize();
      // getTextSize returns pixels, which setAdaptedTextSizeRaw sets back in pixels after scaling.
      setAdaptedTextSizeRaw(textView, size);
    }

    LayoutParams lp = v.getLayoutParams();

    if (lp != null) {
      int paramWidth = lp.width;
      int paramHeight = lp.height;
      // leave wrap_content and match_parent unchanged
      if ((paramWidth == LayoutParams.WRAP_CONTENT) || (paramWidth == LayoutParams.MATCH_PARENT)) {
        paramWidth = unsetSize;
      }
      if ((paramHeight == LayoutParams.WRAP_CONTENT) || (paramHeight == LayoutParams.MATCH_PARENT)) {
        paramHeight = unsetSize;
      }
      // Padding is adapted only when layout params exist.
      setAdaptedSize(v, paramWidth, paramHeight);
      setAdaptedPadding(v, v.getPaddingLeft(), v.getPaddingTop(),
          v.getPaddingRight(), v.getPaddingBottom());
    }

    // adapt margins
    if (v.getLayoutParams() instanceof MarginLayoutParams) {
      MarginLayoutParams lpm = (MarginLayoutParams) v.getLayoutParams();

      if (lpm != null) {
        setAdaptedMargins(v, lpm.leftMargin, lpm.topMargin, lpm.rightMargin,
            lpm.bottomMargin);
      }
    }

    // adapt min width and min height
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
      int minWidth = adaptSizeByWidth(v.getContext(), v.getMinimumWidth());
      int minHeight = adaptSizeByWidth(v.getContext(), v.getMinimumHeight());

      v.setMinimumWidth(minWidth);
      v.setMinimumHeight(minHeight);
    }
  }

  public static int getDensityDpi(Context ctx) {
    return AdapterPlugin.getDisplayMetrics(ctx).densityDpi;
  }

  public static int getScreenHeight(Context ctx) {
    return AdapterPlugin.getDisplayMetrics(ctx).heightPixels;
  }

  public static void adaptChildById(View parent, int id) {
    View target = parent.findViewById(id);
    // Only a ViewGroup target is adapted; a plain view or a missing id does nothing.
    if (target instanceof ViewGroup) {
      adaptViewTree((ViewGroup) target);
    }
  }

  /**
   * Convert pixels to dp.
   */
  public static float pxToDp(Context ctx, float px) {
    return px / AdapterPlugin.getDisplayMetrics(ctx).density;
  }

  /**
   * Convert pixels to sp
   *
   * @param ctx Context (Activity)
   * @param px  pixels need to convert
   * @return the related sp
   */
  public static float pxToSp(Context ctx, float px) {
    return px / AdapterPlugin.getDisplayMetrics(ctx).scaledDensity;
  }

  public static void adaptActivityChildById(Context ctx, int childId) {
    // ctx must be an Activity or the cast throws.
    View target = ((Activity) ctx).findViewById(childId);
    if (target instanceof ViewGroup) {
      adaptViewTree((ViewGroup) target);
    }
  }

  /**
   * The parent's tag holds the cache, so it must be unset or already a SparseArray of views;
   * anything else throws ClassCastException.
   */
  public static <T extends View> T findCachedViewById(View parent, int childId) {
    @SuppressWarnings("unchecked")
    SparseArray<View> viewCache = (SparseArray<View>) parent.getTag();
    if (viewCache == null) {
      viewCache = new SparseArray<View>();
      parent.setTag(viewCache);
    }
    View rv = viewCache.get(childId);
    if (rv == null) {
      // A child that is not found stays null in the cache, so it is looked up again on the next
      // call.
      rv = parent.findViewById(childId);
      viewCache.put(childId, rv);
    }

    return (T) rv;
  }

  /**
   * Set the adapt text size by raw size of property "textSize".
   *
   * @param tv    Target textview
   * @param ori   original text size, raw px as in properties
   */
  public static void setAdaptedTextSizeRaw(TextView tv, float ori) {
    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, adaptSizeByDensity(tv.getContext(), ori));
  }

  public static void setAdaptedSize(View v, int width, int height) {
    // Both values are computed before the null check and even for unsetSize, but only the sizes
    // that are set are written back.
    int adaptedWidth = adaptSizeByWidth(v.getContext(), width);
    int adaptedHeight = adaptSizeByWidth(v.getContext(), height);

    LayoutParams lp = v.getLayoutParams();

    if (lp == null) {
      return;
    }

    if (width != unsetSize) {
      lp.width = adaptedWidth;
    }
    if (height != unsetSize) {
      lp.height = adaptedHeight;
    }

    v.setLayoutParams(lp);
  }

  public static int getMeasuredHeightOf(View v) {
    measureView(v);
    return v.getMeasuredHeight();
  }

  public static float getDensity(Context ctx) {
    return AdapterPlugin.getDisplayMetrics(ctx).density;
  }

  /**
   * Convert dp to pixels
   *
   * @param ctx Context (Activity)
   * @param dp  dp need to convert
   * @return the related pixels
   */
  public static float dpToPx(Context ctx, float dp) {
    return convertUnits(TypedValue.COMPLEX_UNIT_DIP, dp, AdapterPlugin.getDisplayMetrics(ctx));
  }

  /**
   * Set the adapt padding size of the specified target view.
   *
   * @param v            Target view
   * @param paddingLeft  Original paddingLeft, in raw px
   * @param paddingTop
   * @param paddingRight
   * @param paddingBottom
   */
  public static void setAdaptedPadding(View v, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    v.setPadding(adaptSizeByWidth(v.getContext(), paddingLeft), adaptSizeByWidth(v.getContext(), paddingTop),
        adaptSizeByWidth(v.getContext(), paddingRight),
        adaptSizeByWidth(v.getContext(), paddingBottom));
  }

  /**
   * Compute the adapted pixels for the specified size.
   */
  public static int computeAdaptedPx(int widthPixels, int heightPixels, float ori) {
    float scale = 1;

    // A zero size stays 0 without computing a scale.
    if (ori == 0) {
      return 0;
    }

    try {
      // The smaller ratio keeps a design size within both screen dimensions: at 1080 by 1800 the
      // ratios are 1.5 and 1.406, so 1.406 is used.
      scale = Math.min(((float) widthPixels) / designWidth, ((float) heightPixels) / designHeight);
    } catch (java.lang.Exception ignored) {

    }

    // Rounds to the nearest pixel: 10 at scale 1 stays 10.
    return Math.round(ori * scale);
  }

  /**
   * Same conversion as TypedValue.applyDimension()
   */
  public static float convertUnits(int unit, float value, DisplayMetrics metrics) {
    switch (unit) {
      case TypedValue.COMPLEX_UNIT_PX:
        return value;
      case TypedValue.COMPLEX_UNIT_DIP:
        return value * metrics.density;
      case TypedValue.COMPLEX_UNIT_SP:
        return value * metrics.scaledDensity;
      case TypedValue.COMPLEX_UNIT_PT:
        // A point is 1/72 inch and an inch is 25.4 mm, both scaled by the horizontal dpi; an
        // unknown unit returns 0.
        return value * metrics.xdpi * (1.0f / 72);
      case TypedValue.COMPLEX_UNIT_IN:
        return value * metrics.xdpi;
      case TypedValue.COMPLEX_UNIT_MM:
        return value * metrics.xdpi * (1.0f / 25.4f);
    }
    return 0;
  }

  /**
   * Writes the width as given, without scaling; the view must already have layout params.
   */
  public static void setAdaptedWidth(View v, int width) {
    LayoutParams lp = v.getLayoutParams();
    lp.width = width;
    v.setLayoutParams(lp);
  }

  public static void adaptViewTree(ViewGroup target) {
    adaptViewSize(target);
    // A child ViewGroup is adapted by the recursive call itself, so every view in the tree is
    // adapted once per call.
    if (target.getChildCount() > 0) {
      for (int i = 0; i < target.getChildCount(); i++) {
        View child = target.getChildAt(i);
        if (child instanceof ViewGroup) {
          adaptViewTree((ViewGroup) child);
        } else {
          adaptViewSize(target.getChildAt(i));
        }
      }
    }
  }

  public static void setAdaptedTextSize(TextView tv, float ori) {
    // This overload reads the value as sp, unlike setAdaptedTextSizeRaw, which sets pixels.
    tv.setTextSize(adaptSizeByDensity(tv.getContext(), ori));
  }

  public static void setAdaptedTextPaintSize(Context ctx, TextPaint tvPaint, float ori) {
    tvPaint.setTextSize(adaptSizeByDensity(ctx, ori));
  }

  public static void setAdaptedPaintSize(Context ctx, Paint tvPaint, float ori) {
    tvPaint.setTextSize(adaptSizeByDensity(ctx, ori));
  }

  public static void setAdaptedMargins(View v, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
    int aLeftMargin = adaptSizeByWidth(v.getContext(), leftMargin);
    int aTopMargin = adaptSizeByWidth(v.getContext(), topMargin);
    int aRightMargin = adaptSizeByWidth(v.getContext(), rightMargin);
    int aBottomMargin = adaptSizeByWidth(v.getContext(), bottomMargin);

    // Views whose params carry no margins are skipped, although the adapted values were already
    // computed.
    if (!(v.getLayoutParams() instanceof MarginLayoutParams)) {
      return;
    }
    MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();

    if (lp == null) {
      return;
    }

    if (leftMargin != unsetSize) {
      lp.leftMargin = aLeftMargin;
    }
    if (rightMargin != unsetSize) {
      lp.rightMargin = aRightMargin;
    }
    if (topMargin != unsetSize) {
      lp.topMargin = aTopMargin;
    }
    if (bottomMargin != unsetSize) {
      lp.bottomMargin = aBottomMargin;
    }

    v.setLayoutParams(lp);
  }

  public static void setAdaptedHeight(View v, int height) {
    LayoutParams lp = v.getLayoutParams();
    lp.height = height;
    v.setLayoutParams(lp);
  }

  public static void setAdaptedLayoutSize(View v, int width, int height) {
    LayoutParams lp = v.getLayoutParams();
    lp.width = width;
    lp.height = height;
    v.setLayoutParams(lp);
  }

  /**
   * Sums item heights measured with a 0 spec (UNSPECIFIED); unlike computeAbsListHeight it adds no
   * divider height, and itemHeight is not read.
   */
  public static void setListViewHeightToContent(ListView lv, int itemHeight) {
    ListAdapter adapter = lv.getAdapter();

    if (adapter == null) {
      return;
    }

    int totalHeight = 0;
    for (int i = 0; i < adapter.getCount(); i++) {
      View listItem = adapter.getView(i, null, lv);
      listItem.measure(0, 0);
      totalHeight += listItem.getMeasuredHeight();
    }

    LayoutParams params = lv.getLayoutParams();
    params.height = totalHeight;
    lv.setLayoutParams(params);
  }

  public static View inflateLayout(Context ctx, int layoutId) {
    LayoutInflater inflater = LayoutInflater.from(ctx);
    // With a null root, the layout_ attributes of the inflated root are not turned into layout
    // params.
    return inflater.inflate(layoutId, null);
  }

  public static Bitmap drawableToBitmap(Drawable drawable) {
    // Uses the drawable's intrinsic size, so a drawable without one (reported as -1) cannot be
    // converted; non-opaque drawables get ARGB_8888 to keep alpha.
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
        drawable.getIntrinsicHeight(),
        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
            : Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    // Bounds must be set before draw, or the drawable paints into its current, possibly empty,
    // bounds.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    drawable.draw(canvas);
    return bitmap;
  }
}
