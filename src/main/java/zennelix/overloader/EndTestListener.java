package zennelix.overloader;

import android.content.DialogInterface;

/**
 * Confirms ending a run; the task finishes its current trial and then runs onPostExecute.
 */
final class EndTestListener implements DialogInterface.OnClickListener {

	private OverLoaderAct activity;
	
	EndTestListener(OverLoaderAct activity) {
		this.activity = activity;
	}	
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// cancel the task and set the button label to start
		activity.testTask.cancelTest();
		activity.startButton.setText(activity.resources.getString(R.string.start));
	}
}
