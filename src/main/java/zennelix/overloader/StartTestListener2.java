package zennelix.overloader;

import android.content.DialogInterface;

final class StartTestListener2 implements DialogInterface.OnClickListener {
	private MainAct activity;

	StartTestListener2(MainAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A fresh task is built on every start, because an AsyncTask can be executed only once.
		activity.testRunner = new ReactionTestTask2(activity);
		activity.mainButton.setBackgroundDrawable(this.activity.blueDrawable);
		activity.testRunner.execute(0);
		this.activity.startButton
				.setText(this.activity.resources.getString(R.string.end));
	}
}
