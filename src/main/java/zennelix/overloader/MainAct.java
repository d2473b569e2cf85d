/*
 * Tabbed screen with the reaction test on one tab and the recent saved runs on the other. Taps on
 * the main button go to MainReactionTestTask. The start button opens a YES/NO dialog that carries
 * StopTestListener or MainStartTestListener, depending on whether that task reports it is running.
 * saveResults writes a summary row to ScopeDatabase and requeries the shared cursor so the history
 * tab refreshes. The cursor is also read by DeleteScopeListener, so onItemClick must move it
 * before building that listener.
 */
package zennelix.overloader;

import android.app.AlertDialog;
import android.app.TabActivity;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.List;
import java.util.Random;

import org.apache.commons.math3.stat.StatUtils;

public class MainAct extends TabActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Entries of the choice dialog opened by buttonAbout, in display order.
	 */
	private static CharSequence[] aboutChoices = new String[] { "Wikipedia", "About" };

	Resources resources;
	// For color changing 
	private Drawable greenDrawable;
	Drawable redDrawable;
	Drawable blueDrawable;
	private MediaPlayer player;
	ScopeDatabase scopeDatabase;
	private MainHistoryAdapter historyAdapter;
	private AdView adView;
	// For reaction time testing 
	private Random random = new Random();
	/**
	 * While this is null, taps on the main button only show the not-yet-started toast.
	 */
	MainReactionTestTask testRunner;
	Button mainButton;
	Button startButton;
	Button scopeButton;
	private TabHost tabHost;
	
	/**
	 * Trials per run; onResume replaces this with the "testingTimes" preference, which also falls
	 * back to 40.
	 */
	int testingTimes = 40;
	Context context = this;
	/**
	 * Shared with DeleteScopeListener, which reads column 0 of the current row, and requeried
	 * after each save.
	 */
	Cursor cursor = null;

	/**
	 * Builds a cancelable YES/NO dialog: YES runs the given listener, and NO goes to
	 * MainDialogCancelListener.
	 */
	private void showConfirmDialog(String title, DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(title).setCancelable(true)
				.setNegativeButton("NO", new MainDialogCancelListener(this));

		builder.setPositiveButton("YES", clickListener);

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Stores one finished run; an empty result list saves nothing. The number strings are joined,
	 * and avg, max, min and the square root of the variance are truncated to int.
	 */
	public final void saveResults(List results) {
		if (results.size() > 0) {
			String numArr = Dialogs.join(results);

			double[] scores = ScoreExtractor.extractScores(results);

			int avg = (int) StatUtils.mean(scores);
			int max = (int) StatUtils.max(scores);
			int min = (int) StatUtils.min(scores);
			// The square root is taken before truncation, so a variance of 2500 stores 50.
			int stddev = (int) Math.sqrt(StatUtils.variance(scores));
			// loops is the number of recorded results, not testingTimes.
			int loops = results.size();

			// Every run is stored under the same fixed name.
			String name = "NO";
			scopeDatabase.saveScope(name, numArr, avg, loops, max, min, stddev);

			cursor.requery();// Refresh the recent shown items
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.buttonMain:
			if (testRunner != null) {
				testRunner.recordTap();
			} else {
				Toast.makeText(this, resources.getString(R.string.not_yet_started), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.buttonStart:
			// The same button starts or ends a test depending on the task's running flag, and both
			// paths ask for confirmation first.
			if (testRunner != null && testRunner.isRunning()) {
				Toast.makeText(this, resources.getString(R.string.test_end), Toast.LENGTH_SHORT).show();
				
				StopTestListener stopListener = new StopTestListener(this);
				showConfirmDialog(getResources().getString(R.string.btn_end_desc), stopListener );
			} else {
				Toast.makeText(this, resources.getString(R.string.test_start), Toast.LENGTH_SHORT).show();
				MainStartTestListener confirmListener = new MainStartTestListener(this);
				showConfirmDialog(getResources().getString(R.string.btn_start_desc), confirmListener);
			}
			break;
		case R.id.buttonAbout:
			Dialogs.showChoiceDialog(this, resources.getString(R.string.choose), aboutChoices, new MainMenuListener(this));
			break;
		case R.id.buttonScope:
			// The scope info dialog has only a neutral OK button, handled by
			// MainScopeInfoDismissListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.info))
					.setCancelable(true).setNeutralButton("OK", new MainScopeInfoDismissListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		scopeDatabase = new ScopeDatabase(this);
		// Set the tab
		tabHost = getTabHost();
		resources = getResources();
		
		// Both tabs have empty titles and are told apart only by their icons: Tab1 holds the test
		// views and Tab2 holds the history list.
		TabHost.TabSpec spec = tabHost.newTabSpec("Tab1").setContent(R.id.tabGame).setIndicator("", resources.getDrawable(R.drawable.ic_launcher));
		TabHost.TabSpec spec2 = tabHost.newTabSpec("Tab2").setContent(R.id.tabHistoryList).setIndicator("", resources.getDrawable(R.drawable.ic_menu_recent_history));
		tabHost.addTab(spec);
		tabHost.addTab(spec2);
		
		mainButton = (Button) findViewById(R.id.buttonMain);
		startButton = (Button) findViewById(R.id.buttonStart);
		scopeButton = (Button) findViewById(R.id.buttonScope);
		
		// Create the adView
	    adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	    LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
	    // Add the adView to it
	    layout.addView(adView);
	    // Initiate a generic request to load it with an ad
	    adView.loadAd(new AdRequest());
		
		findViewById(R.id.buttonAbout).setOnClickListener(this);
		startButton.setOnClickListener(this);
		mainButton.setOnClickListener(this);
		scopeButton.setOnClickListener(this);

		// For changing button color
		greenDrawable = getResources().getDrawable(R.drawable.btn_green);
		redDrawable = getResources().getDrawable(R.drawable.btn_red);
		blueDrawable = getResources().getDrawable(R.drawable.btn_blue);
		// For Loading and showing previous tests
		ListView listview = (ListView) findViewById(R.id.tabHistoryList);
		
		// These are the newest 200 saved runs. startManagingCursor ties the cursor to the activity
		// lifecycle, so Android deactivates it on stop and requeries it on restart.
		cursor = scopeDatabase.queryRecentScopes();
		startManagingCursor(cursor);
		historyAdapter = new MainHistoryAdapter(this, this, cursor);
				
		listview.setAdapter(historyAdapter);
		listview.setOnItemClickListener(this);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item id 0 is the one that onOptionsItemSelected maps to MyPerfAct.
		menu.add(0, 0, 0, "Preferences").setIcon(
				android.R.drawable.ic_menu_preferences);
		return true;
	}
	
	@Override
	protected void onDestroy() {
	    // adView is assigned unconditionally in onCreate, so it is destroyed here without a null
	    // check.
	    adView.destroy();
	    super.onDestroy();
	    
	    if (scopeDatabase != null) {
			scopeDatabase.close();
		}	    
		
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positioning the cursor first is required: DeleteScopeListener reads _id from the current
		// row in its constructor, so the tapped row is the one that YES deletes.
		cursor.moveToPosition(position);
		Dialogs.showConfirmDialog(context, new DeleteScopeListener(this));			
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
		// Returns true for any item, including ids other than 0.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume so that a count changed in MyPerfAct applies to the next run.
		testingTimes = PreferenceManager.getDefaultSharedPreferences(this)	.getInt("testingTimes", 40);
		
		// A looping player is started on resume when the sound setting is on and none is playing,
		// and released in onStop.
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
