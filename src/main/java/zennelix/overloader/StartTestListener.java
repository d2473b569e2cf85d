/*
 * YES handler of the start dialog: it turns the main button blue, runs a new task off the UI
 * thread and relabels the start button.
 */
package zennelix.overloader;

import android.content.DialogInterface;

final class StartTestListener implements DialogInterface.OnClickListener {

	private OverLoaderAct activity;
	
	StartTestListener(OverLoaderAct activity) {
		this.activity = activity;
	}	
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A fresh task is built for each run, because an AsyncTask can execute only once.
		activity.testTask  = new ReactionTestTask(activity);
		activity.mainButton.setBackgroundDrawable(activity.blueDrawable);
		activity.testTask.execute(new Integer[] { 0 });
		activity.startButton.setText(activity.resources.getString(R.string.end));				
	}
}
