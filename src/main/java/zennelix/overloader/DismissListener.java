/*
 * A button handler that only dismisses its dialog. Dialogs reuses one instance for its OK and
 * Cancel buttons.
 */
package zennelix.overloader;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
