/*
 * Copies text to and reads text from the system clipboard. The modern ClipboardManager with
 * ClipData items is used from Honeycomb on. The legacy text-only manager is used for older
 * platforms. Each call fetches the clipboard service afresh and keeps no state.
 */
package app.ui.util;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardUtils {
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void copyToClipboard(Context context, String text) {
		// The label of the clip is null, so only the text itself is stored.
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(null, text);
		cm.setPrimaryClip(clip);
	}
	
	/**
	 * Same as copyToClipboard.
	 */
	public static void copy(Context context, String text) {
		copyToClipboard(context, text);
	}
	
	@SuppressWarnings("deprecation")
	public static void copyTextToLegacyClipboard(Context context, String text){
		// The same clipboard service is cast to the older text-only type, which the newer manager
		// extends.
		android.text.ClipboardManager cm = 
			(android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(text);
	}
	
	@SuppressWarnings("deprecation")
	public static void readLegacyClipboard(Context context){
		android.text.ClipboardManager cm = 
				(android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		
		cm.getText();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static int getClipItemCount(Context context){
		int itemCount = 0;
		ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData data = cm.getPrimaryClip();
		// an empty clipboard has no primary clip
		if(data != null){
			itemCount = data.getItemCount();
		}
		
		return itemCount;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static String getClipText(Context context){
	  // Returns null when the clipboard is empty; otherwise the first item is turned into text
	  // even if it holds a URI or intent.
	  String s = null;
	  ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	  ClipData data = cm.getPrimaryClip();
	  if(data != null && data.getItemCount() > 0){
	    s = String.valueOf(data.getItemAt(0).coerceToText(context));
	  }
	  return s;
	}
  
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static String getClipTextAt(Context context, int i){
	  String s = null;
	  ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	  ClipData data = cm.getPrimaryClip();
	  // Only indices below the item count are read; for index 2 on a two-item clip the result is
	  // null.
	  if(data != null && data.getItemCount() > i){
	    s = String.valueOf(data.getItemAt(i).coerceToText(context));
	  }
	  return s;
	}
}
