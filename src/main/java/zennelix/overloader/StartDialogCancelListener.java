/*
 * NO handler of OverLoaderAct's confirm dialog; a click only cancels the dialog, so no test starts
 * or ends.
 */
package zennelix.overloader;

import android.content.DialogInterface;

final class StartDialogCancelListener implements DialogInterface.OnClickListener {

	private OverLoaderAct activity;

	StartDialogCancelListener(OverLoaderAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
