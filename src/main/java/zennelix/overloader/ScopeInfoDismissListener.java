/*
 * Handler for the OK button of OverLoaderAct's scope info dialog: a click just cancels that
 * dialog.
 */
package zennelix.overloader;

import android.content.DialogInterface;

final class ScopeInfoDismissListener implements DialogInterface.OnClickListener {

	private OverLoaderAct activity;
	
	ScopeInfoDismissListener(OverLoaderAct activity) {
		this.activity = activity;
	}	
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
