/*
 * Builds and shows AlertDialogs from strings or resource ids. The create methods return builders
 * that skip any title, message or view that is null or a non-positive resource id, so callers can
 * add buttons before showing. The show methods go through showDialog, which makes the dialog
 * cancelable by back press or an outside touch and attaches a dismiss listener. The ById variants
 * resolve resource ids to strings first and then delegate to the string versions.
 */
package app.ui.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;

/**
 * Dialog related utilities.
 */
public class DialogUtils {
  
  public static AlertDialog.Builder createMessageDialogBuilder(Context context,
      String title, String text) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    if (text != null) {
      builder.setMessage(text);
    }
    if (title != null) {
      builder.setTitle(title);
    }
    return builder;
  };

  public static Dialog showMessageDialog(Context context, String title, String text) {
    // No button text is passed, so only the title and message are shown.
    return showDialog(context, title, text, null, null);
  }

  public static Dialog showMessageDialogById(Context context, int title, int text) {
    // Both ids are resolved unconditionally, so each must be a valid string resource.
    return showMessageDialog(context, context.getString(title), context.getString(text));
  }
  
  public static AlertDialog.Builder createHtmlDialogBuilder(Context context,
      String title,
      String html, int imageGetter) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    if (html != null) {
      // The html string is rendered with Html.fromHtml so its markup shows as formatted text;
      // imageGetter is not read.
      builder.setMessage(Html.fromHtml(html));
    }
    if (title != null) {
      builder.setTitle(title);
    }
    return builder;
  };

  public static AlertDialog.Builder createViewDialogBuilder(Context context,
      int titleResource, View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    if (view != null) {
      builder.setView(view);
    }
    // Resource ids are positive, so 0 or a negative value means no title.
    if (titleResource > 0) {
      builder.setTitle(titleResource);
    }
    return builder;
  };

  public static AlertDialog.Builder createMessageDialogBuilderById(Context context, int title,
      int text) {
    // Unlike showMessageDialogById, ids of 0 or less become null here and are omitted rather than
    // looked up.
    return createMessageDialogBuilder(
        context, 
          title > 0 ? context.getResources().getString(title) : null,
          text > 0 ? context.getResources().getString(text) : null
    );
  };
  
  public static Dialog showDialogById(Context context, int title, int text, int button, DialogInterface.OnDismissListener listener){
    // All three ids are looked up directly, so each must resolve to a string.
    return showDialog(context, context.getString(title), context.getString(text), context.getString(button), listener);
  }
  
  public static Dialog showDialog(Context context, String title, String text, String button, DialogInterface.OnDismissListener listener){
    AlertDialog.Builder builder = createMessageDialogBuilder(context, title, text);
    builder.setCancelable(true);
    // A null click listener means the button just dismisses the dialog.
    builder.setPositiveButton(button, null);
    // show() creates and displays the dialog in one step, so the settings below apply to an
    // already visible dialog.
    Dialog d = builder.show();
    d.setCanceledOnTouchOutside(true);
    // The listener runs on every dismissal: button, back press or outside touch; null clears it.
    d.setOnDismissListener(listener);
    return d;
  }
}
