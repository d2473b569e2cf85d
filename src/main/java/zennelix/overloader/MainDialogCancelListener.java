/*
 * A dialog button handler that cancels its dialog rather than dismissing it, so any
 * OnCancelListener set on the dialog also runs.
 */
package zennelix.overloader;

import android.content.DialogInterface;

final class MainDialogCancelListener implements DialogInterface.OnClickListener {
	private MainAct activity;

	MainDialogCancelListener(MainAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
