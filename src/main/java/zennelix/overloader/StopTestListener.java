/*
 * Stops a test run by setting the running task's cancelled flag and restoring the start label.
 * testRunner must already be set, which happens in MainStartTestListener.
 */
package zennelix.overloader;

import android.content.DialogInterface;

final class StopTestListener implements DialogInterface.OnClickListener {
	private MainAct activity;

	StopTestListener(MainAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The task checks this flag only before each trial, so the trial in progress still
		// completes.
		activity.testRunner.cancel();
		activity.startButton
				.setText(activity.resources.getString(R.string.start));
	}
}
