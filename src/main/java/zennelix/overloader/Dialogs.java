/*
 * Static dialog and utility helpers. They build AlertDialogs and forward their clicks to
 * ItemSelectedCallback through ChoiceClickListener or ConfirmClickListener, and they share one
 * DismissListener for plain close buttons. They also show toasts, open URLs, join lists and hold
 * the date format used by the row holders.
 */
package zennelix.overloader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

public final class Dialogs {
	/**
	 * A single shared instance is safe to reuse because DismissListener keeps no state and only
	 * dismisses whichever dialog it is given.
	 */
	private static DialogInterface.OnClickListener okListener = new DismissListener();

	/**
	 * HistoryRowHolder and MainRowHolder both use this format, so a row's date shows as, for
	 * example, 2000-01-31 13:05:09.
	 */
	public static DateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Places a comma only between elements: [3, 5, 7] gives "3,5,7", a one-element list gives "3",
	 * and an empty list gives "".
	 */
	public static String join(List<?> results) {
		StringBuilder sb = new StringBuilder();
		Iterator<?> iterator = results.iterator();
		while (iterator.hasNext()) {
			sb.append(iterator.next());
			if (iterator.hasNext()) {
				sb.append(',');
			}
		}
		return sb.toString();
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showHtmlDialog(Context context, String title,
			String message) {
		// Tags such as <BR/> in the message are turned into line breaks and styled text.
		Spanned s = Html.fromHtml(message);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(s);
		builder.setPositiveButton("OK", okListener);
		builder.show();
	}

	public static void showChoiceDialog(Context context, String title,
			CharSequence[] choices, ItemSelectedCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		// Item 0 starts checked, and any tap reports its index at once. No confirm button is
		// needed, and Cancel only closes the dialog.
		builder.setSingleChoiceItems(choices, 0, new ChoiceClickListener(
				callback));
		builder.setNegativeButton("Cancel", okListener);
		builder.show();
	}

	public static void showConfirmDialog(Context context,
			ItemSelectedCallback callback) {
		// レコードの削除の確認
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("REMOVE？");
		builder.setMessage("ARE YOU SURE？");
		// The callback receives DialogInterface.BUTTON_POSITIVE as its index. CANCEL closes the
		// dialog without calling the callback.
		builder.setPositiveButton("OK", new ConfirmClickListener(callback));
		builder.setNegativeButton("CANCEL", okListener);
		builder.show();
	}

	public static void openUrl(Context context, String url) {
		// ACTION_VIEW lets the system choose the handler for the URI, for example a browser for an
		// http URL.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}
}
