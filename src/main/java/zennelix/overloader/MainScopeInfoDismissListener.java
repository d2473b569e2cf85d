/*
 * A dialog button handler that cancels rather than dismisses its dialog, so any OnCancelListener
 * on that dialog also runs.
 */
package zennelix.overloader;

import android.content.DialogInterface;

final class MainScopeInfoDismissListener implements DialogInterface.OnClickListener {
	private MainAct activity;

	MainScopeInfoDismissListener(MainAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
