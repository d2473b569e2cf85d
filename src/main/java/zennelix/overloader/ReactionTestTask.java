/*
 * Runs one reaction time test off the UI thread. Each of up to testingTimes trials waits 1 s plus
 * a random 3 to 4.5 s, then counts a progress value up in 10 ms steps. registerResponse, called on
 * a UI tap, copies that value as the reaction time. Progress updates carry a view id as a tag plus
 * values and are applied to OverLoaderAct's buttons in onProgressUpdate. onPostExecute shows the
 * mean and passes all results to saveResults. The volatile fields are shared between the worker
 * thread and the taps.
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

/**
 * Reaction Time Testing
 *
 */
final class ReactionTestTask extends AsyncTask {

	private Random random = new Random();
	private OverLoaderAct activity;
	/**
	 * Picks one of seven paddings that shift where the counter appears; it is rerolled after each
	 * trial.
	 */
	private int styleIndex = 0;

	/**
	 * Last counter value published in the current trial, and 0 while waiting; registerResponse
	 * reads it.
	 */
	private volatile int lastProgress = 0;
	private List results = new ArrayList();
	/**
	 * 0 means there has been no tap yet in this trial.
	 */
	private volatile int reactionTime = 0;

	private volatile boolean stimulusOn = false;
	private boolean running = true;
	/**
	 * Set by cancelTest and checked only at the top of the trial loop, so a trial already underway
	 * still runs to its end and is recorded.
	 */
	private volatile boolean cancelled = false;

	ReactionTestTask(OverLoaderAct activity) {
		this.activity = activity;
	}
	
	private int computeMean() {
		double[] resultScores = ScoreExtractor.extractScores(results);
		return (int) StatUtils.mean(resultScores);
	}

	private Integer runTrials() {

		publishProgress(new Integer[] { R.id.buttonMain, -1 });
		for (int i = 0; i < activity.testingTimes && !cancelled; i++) {
			
			// Sleep for 1s
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException ex) {
				// IGNORE
			}
			
			stimulusOn = true;
			publishProgress(new Integer[] { R.id.buttonMain, -1 });
			// Sleep 3000 + random 1500 = 3s ~ 4.5s
			try {
				Thread.sleep(3000 + random.nextInt(1500));
			} catch (InterruptedException ex) {
				// IGNORE
			}
			
			// 55 steps of about 10 ms each publish 10, 20, up to 550; values from 500 up show the
			// miss text.
			for (int j = 1; j < 56; j++) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				int progress = j * 10;
				publishProgress(new Integer[] { R.id.buttonMain, progress });
				lastProgress = progress;
			}
			// A trial with no tap records the 750 cap.
			if(reactionTime == 0) {
				reactionTime = 750; // Outer limit
			}
			results.add(reactionTime);
			publishProgress(new Integer[] { R.id.buttonScope, computeMean(), i+1 });
			
			
			// reset
			reactionTime = 0;
			lastProgress = 0;
			styleIndex = random.nextInt(7);
		}

		return -1;
	}

	/**
	 * Register the reaction time
	 */
	public final void registerResponse() {
		stimulusOn  = false;
		// A tap while waiting or in the first step leaves lastProgress at 0 or 10 and records a
		// 500 penalty, while a tap at 230 records 230. A later tap in the same trial overwrites
		// the value.
		if (lastProgress>10){
			reactionTime = lastProgress;
		} else {
			reactionTime = 500;	
		}
	}

	public final boolean isRunning() {
		return running;
	}

	public final void cancelTest() {
		this.cancelled = true;
	}

	@Override
	protected final Object doInBackground(Object... unused) {
		return runTrials();
	}

	@Override
	protected final void onPostExecute(Object result) {
		running = false;
		activity.mainButton.setBackgroundDrawable(activity.redDrawable);
		int mean = computeMean();
		
		StringBuilder endSb = new StringBuilder();
		endSb.append(activity.resources.getString(R.string.end));
		endSb.append("<BR/>");
		endSb.append(mean+" ms");
		endSb.append("<BR/>");
		endSb.append(activity.testingTimes +" tests");		
		Spanned endMsg  = Html.fromHtml(endSb.toString());
		
		activity.mainButton.setText(endMsg);
		activity.startButton.setText(activity.resources.getString(R.string.start));
		activity.saveResults(results);
	}

	@Override
	protected final void onProgressUpdate(Object... intervals) {
		Integer[] i = (Integer[]) intervals;

		switch (i[0]) {
		case R.id.buttonMain:
			Integer interval = i[1];

			// After a tap clears stimulusOn, later buttonMain updates are ignored, so the shown
			// number stays.
			if (stimulusOn) {
				if (interval >= 0 && interval < 500) {
					StringBuilder sBuilder = new StringBuilder();
					switch (styleIndex) {
					case 0:
						sBuilder.append("");
						break;
					case 1:
						sBuilder.append("<BR/><BR/>");
						break;
					case 2:
						sBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;");
						break;
					case 3:
						sBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;");
						break;
					case 4:
						sBuilder.append("");
						break;
					case 5:
						sBuilder.append("<BR/><BR/>");
						break;
					case 6:
						sBuilder.append("");
						break;
					}
					sBuilder.append(interval);
					switch (styleIndex) {
					case 0:
						sBuilder.append("");
						break;
					case 1:
						sBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;");
						break;
					case 2:
						sBuilder.append("<BR/><BR/>");
						break;
					case 3:
						sBuilder.append("");
						break;
					case 4:
						sBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;");
						break;
					case 5:
						sBuilder.append("");
						break;
					case 6:
						sBuilder.append("<BR/><BR/>");
						break;
					}

					String s = sBuilder.toString();
					
					activity.mainButton.setText(Html.fromHtml(s));
				} else if (interval >= 500) {
					// Miss 
					activity.mainButton.setText(activity.getResources().getString(R.string.miss));
				} else if (interval == -1) {
					// Start blue
					activity.mainButton.setText("");
				}
			}
			break;
		case R.id.buttonScope:
			int mean = i[1];
			int currentTest = i[2];
			
			activity.scopeButton.setText(""+mean);
			Toast.makeText(activity, currentTest + "/"+activity.testingTimes, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
