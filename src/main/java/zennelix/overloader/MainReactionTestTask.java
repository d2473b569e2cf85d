/*
 * Runs a reaction test off the UI thread. In each of activity.testingTimes trials it waits 1 s and
 * arms the display. It then waits a further 3000–4499 ms and counts up in 10 ms steps from 10 to
 * 550, while the UI thread shows the count and recordTap captures it. After each trial the time is
 * appended to results and a running score, computed with StatUtils.mean, is published.
 * onPostExecute then finalises the buttons and saves the results. The first value passed to
 * publishProgress is a view id that selects the UI branch to update.
 */
package zennelix.overloader;

import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.math3.stat.StatUtils;

final class MainReactionTestTask extends AsyncTask<Integer, Integer, Integer> {
	private MainAct activity;

	private Random random = new Random();

	/**
	 * Chooses how padding places the count on the button. The first trial uses 0, and each later
	 * trial picks 0–6 at random.
	 */
	private int style = 0;

	/**
	 * The last count shown to the user: 10 to 550 during a trial, and 0 between trials.
	 */
	private volatile int lastProgress = 0;

	private List<Integer> results = new ArrayList<Integer>();

	/**
	 * A value of 0 means no tap has been recorded in the current trial.
	 */
	private volatile int reactionTime = 0;

	/**
	 * Fields shared between the worker and the UI thread are volatile, so each sees the other's
	 * writes.
	 */
	private volatile boolean armed = false;

	/**
	 * Set to false only in onPostExecute. isRunning exposes it to callers.
	 */
	private boolean running = true;

	/**
	 * Checked only at the top of each trial, so a trial already under way finishes its 4.5–6 s
	 * before the task stops.
	 */
	private volatile boolean cancelled = false;

	MainReactionTestTask(MainAct act) {
		this.activity = act;
	}

	private int calculateScore() {
		// If the extracted array were empty, StatUtils.mean would return NaN, and the int cast
		// turns that into 0.
		return (int) StatUtils.mean(ScoreExtractor.extractScores(results));
	}

	private Integer runTests() {
		// armed is still false here on the first trial, so this -1 marker changes nothing on
		// screen.
		publishProgress(R.id.buttonMain, -1);

		for (int i = 0; i < activity.testingTimes; i++) {
			if (cancelled) {
				break;
			}

			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
			}
			armed = true;

			// Because armed is now true, the -1 marker clears the previous trial's count or "miss"
			// from the button.
			publishProgress(R.id.buttonMain, -1);

			try {
				Thread.sleep(3000 + random.nextInt(1500));
			} catch (InterruptedException e) {
			}

			// There are 55 steps of about 10 ms each, publishing 10, 20, …, 550. onProgressUpdate
			// shows the count until it reaches 500 and shows the miss text from then on.
			for (int j = 0; j < 55; j++) {
				try {
					Thread.sleep(10L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				publishProgress(R.id.buttonMain, 10 * (j + 1));
				// Set after publishing, so a tap reads the value that was last sent to the screen.
				lastProgress = (10 * (j + 1));
			}

			// No tap during the trial is scored as 750.
			if (reactionTime == 0) {
				reactionTime = 750;
			}
			results.add(reactionTime);
			// Publishes the running score and the 1-based trial number, for example 3, which the
			// UI shows as a "3/10" toast.
			publishProgress(R.id.buttonScope, calculateScore(), i + 1);
			// Reset so that the next trial begins without a tap or a count.
			reactionTime = 0;
			lastProgress = 0;

			// Takes effect from the next trial, so one layout stays in place for a whole trial.
			style = random.nextInt(7);
		}
		return -1;
	}

	/**
	 * Each tap overwrites the previous one, so the last tap in a trial counts. A tap while the
	 * count is 0 or 10, including during the wait, scores 500, and a tap at 230 scores 230.
	 * Clearing armed stops further count updates for the trial.
	 */
	public final void recordTap() {
		this.armed = false;
		if (lastProgress > 10) {
			this.reactionTime = lastProgress;
		} else {
			this.reactionTime = 500;
		}
	}

	public final boolean isRunning() {
		return this.running;
	}

	public final void cancel() {
		this.cancelled = true;
	}

	@Override
	protected final Integer doInBackground(Integer... in) {
		return runTests();
	}

	@Override
	protected final void onPostExecute(Integer out) {
		// Stopping goes through the cancelled flag rather than AsyncTask.cancel(boolean), so this
		// method still runs after a stop and saves whatever results were collected.
		this.running = false;
		this.activity.mainButton.setBackgroundDrawable(activity.redDrawable);
		int score = calculateScore();
		final Spanned s = Html.fromHtml(this.activity.resources
				.getString(R.string.end)
				+ "<BR/>"
				+ score
				+ " ms"
				+ "<BR/>"
				+ activity.testingTimes + " tests");
		this.activity.mainButton.setText(s);
		this.activity.startButton
				.setText(this.activity.resources.getString(R.string.start));

		this.activity.saveResults(this.results);
	}

	@Override
	protected final void onProgressUpdate(final Integer... progress) {
		// progress[0] is the view id given to publishProgress, and it picks which widget to
		// update.
		switch (progress[0]) {
		case R.id.buttonMain:
			int mainProgress = progress[1];
			if (this.armed) {
				// A count of 500 or more without a tap shows the miss text.
				if (mainProgress >= 500) {
					this.activity.mainButton.setText(this.activity
							.getResources().getString(R.string.miss));
				} else {
					// Only negative values get this far. The -1 marker clears the text, and the
					// count itself is not shown.
					if ((mainProgress < 0) || (mainProgress >= 500)) {
						if (progress[1] == -1) {
							this.activity.mainButton.setText("");
						}
						break;
					}
					String text = mainProgress + "";
					// Line breaks and non-breaking spaces shift the number's position on the
					// button. Case 0 shows it plain.
					switch (this.style) {
					case 0:
						text = mainProgress + "";
						break;
					case 1:
						text = "<BR/><BR/>" + mainProgress
								+ "&nbsp;&nbsp;&nbsp;&nbsp;";
						break;
					case 2:
						text = "&nbsp;&nbsp;&nbsp;&nbsp;"
								+ mainProgress + "<BR/><BR/>";
						break;
					case 3:
						text = "&nbsp;&nbsp;&nbsp;&nbsp;" + mainProgress;
						break;
					case 4:
						text = mainProgress + "&nbsp;&nbsp;&nbsp;&nbsp;";
						break;
					case 5:
						text = "<BR/><BR/>" + mainProgress;
						break;
					case 6:
						text = mainProgress + "<BR/><BR/>";
						break;
					}
					this.activity.mainButton.setText(Html.fromHtml(text));
				}
			}
			break;
		case R.id.buttonScope:
			int score = progress[1];
			int times = progress[2];
			// progress[1] is the running score and progress[2] is the number of trials done.
			this.activity.scopeButton.setText(score + "");
			Toast.makeText(this.activity, times + "/" + activity.testingTimes,
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
