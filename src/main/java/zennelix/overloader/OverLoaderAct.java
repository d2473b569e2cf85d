/*
 * Main test screen without tabs. The start button opens a YES/NO dialog: StartTestListener creates
 * a ReactionTestTask, and EndTestListener cancels the running one. Taps on the main button go to
 * that task's registerResponse. The task reads testingTimes and drives mainButton, startButton and
 * scopeButton. At the end it hands its results to saveResults, which stores a summary row in
 * ScopeDatabase. The history icon opens HistoryAct, and the options menu opens MyPerfAct.
 */
package zennelix.overloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.ads.AdView;

import java.util.List;
import java.util.Random;

import org.apache.commons.math3.stat.StatUtils;

public class OverLoaderAct extends Activity implements View.OnClickListener {

	Resources resources;
	// For color changing 
	private Drawable greenDrawable;
	Drawable redDrawable;
	Drawable blueDrawable;
	private MediaPlayer player;
	private ScopeDatabase scopeDatabase;
	private AdView adView;
	// For reaction time testing 
	 private Random random = new Random();
	 /**
	  * Package-visible so that StartTestListener can set it and EndTestListener can cancel it; it
	  * is null before the first start and is not cleared after a run ends.
	  */
	 ReactionTestTask testTask;
	/**
	 * Package-visible because ReactionTestTask and the dialog listeners change the text and
	 * backgrounds of these buttons.
	 */
	Button mainButton;
	Button startButton;
	Button scopeButton;
	
	/**
	 * onResume overwrites this before any test can start, using the "testingTimes" preference with
	 * a default of 40.
	 */
	int testingTimes = 10;
	private Context context = this;
	private Cursor cursor = null;

	/**
	 * NO goes to StartDialogCancelListener, which only cancels the dialog; YES runs whichever
	 * listener the caller passes.
	 */
	private void showConfirmDialog(String title, DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(title).setCancelable(true).setNegativeButton("NO", new StartDialogCancelListener(this));		

		builder.setPositiveButton("YES", clickListener);

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Called from ReactionTestTask.onPostExecute on the UI thread; an empty list stores nothing.
	 */
	public final void saveResults(List results) {
		if (results.size() > 0) {
			String numArr = Dialogs.join(results);

			double[] scores = ScoreExtractor.extractScores(results);

			// Each statistic is truncated toward zero, so a mean of 312.8 ms is stored as 312.
			int avg = (int) StatUtils.mean(scores);
			int max = (int) StatUtils.max(scores);
			int min = (int) StatUtils.min(scores);
			// For example, if the variance is 2500, the stored stddev is 50.
			int stddev = (int) Math.sqrt(StatUtils.variance(scores));
			// loops counts the results actually collected, which is fewer than testingTimes when
			// the test was cancelled.
			int loops = results.size();

			String name = "NO";
			scopeDatabase.saveScope(name, numArr, avg, loops, max, min, stddev);

			if (cursor != null) {
				cursor.requery();// Refresh the recent shown items
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ovBtnMain:
			if (testTask != null) {
				testTask.registerResponse();
			} else {
				Toast.makeText(this, resources.getString(R.string.not_yet_started), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ovBtnStart:
			// isRunning stays true from construction until onPostExecute, so a task that is
			// cancelled but not yet finished still takes the end branch.
			if (testTask != null && testTask.isRunning()) {
				Toast.makeText(this, resources.getString(R.string.test_end), Toast.LENGTH_SHORT).show();
				
				EndTestListener endTestListener = new EndTestListener(this);
				showConfirmDialog(getResources().getString(R.string.btn_end_desc), endTestListener );
			} else {
				Toast.makeText(this, resources.getString(R.string.test_start), Toast.LENGTH_SHORT).show();
				StartTestListener confirmListener = new StartTestListener(this);
				showConfirmDialog(getResources().getString(R.string.btn_start_desc), confirmListener);
			}
			break;
		case R.id.imageQuestion:
			ActivityHelper.showChoices(this);
			break;
		case R.id.ovBtnScope:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.info))
					.setCancelable(true).setNeutralButton("OK", new ScopeInfoDismissListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			break;
		case R.id.imageHistory:
			startActivity(new Intent(context, HistoryAct.class));
			break; 
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ov_main);
		
		scopeDatabase = new ScopeDatabase(this);
		resources = getResources();
		
		mainButton = (Button) findViewById(R.id.ovBtnMain);
		startButton = (Button) findViewById(R.id.ovBtnStart);
		scopeButton = (Button) findViewById(R.id.ovBtnScope);
		
		// Create the adView
	    adView = ActivityHelper.createAdBanner(this, "YOUR_ADMOB_PUBLISHER_ID", R.id.adLayout);
		
		findViewById(R.id.imageQuestion).setOnClickListener(this);
		findViewById(R.id.imageHistory).setOnClickListener(this);
		startButton.setOnClickListener(this);
		mainButton.setOnClickListener(this);
		scopeButton.setOnClickListener(this);

		// For changing button color
		greenDrawable = getResources().getDrawable(R.drawable.btn_green);
		redDrawable = getResources().getDrawable(R.drawable.btn_red);
		blueDrawable = getResources().getDrawable(R.drawable.btn_blue);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 0, 0, "Preferences").setIcon(
				android.R.drawable.ic_menu_preferences);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// adView comes from ActivityHelper.createAdBanner, so it is checked for null before being
		// destroyed.
		if (adView != null) {
			adView.destroy();
		}
		
	    super.onDestroy();
	    
	    if (scopeDatabase != null) {
			scopeDatabase.close();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case 0:
			Intent intent = new Intent(this, MyPerfAct.class);
			startActivity(intent);
			break;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on each resume so that a count changed in MyPerfAct applies to the next run.
		testingTimes = PreferenceManager.getDefaultSharedPreferences(this)	.getInt("testingTimes", 40);
		
		// The player is created on resume unless one still plays from before a pause, and released
		// in onStop, so each visible period gets its own instance.
		if (player == null && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("cbSoundEffect", false)) {
			player = MediaPlayer.create(this, R.raw.flick3r_bounce_seq_5);
			player.setLooping(true);
			player.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (player != null) {
			player.release();
			player = null;
		}
	}

}
