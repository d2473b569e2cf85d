/*
 * Starts a test run. It stores a new MainReactionTestTask in activity.testRunner, turns the main
 * button blue, starts the task in the background and relabels the start button with the end
 * string.
 */
package zennelix.overloader;

import android.content.DialogInterface;

final class MainStartTestListener implements DialogInterface.OnClickListener {
	private MainAct activity;

	MainStartTestListener(MainAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A fresh task is built every time because an AsyncTask instance can be executed only
		// once.
		activity.testRunner = new MainReactionTestTask(activity);
		activity.mainButton.setBackgroundDrawable(this.activity.blueDrawable);
		activity.testRunner.execute(0);
		this.activity.startButton
				.setText(this.activity.resources.getString(R.string.end));
	}
}
