/*
 * Preference screen loaded from R.xml.preferences whose testingTimes seek bar shows its value in
 * the summary line. onResume writes the stored count, default 40, into the summary and starts
 * listening for changes, and onPause stops listening, so changes are only handled while the screen
 * is visible.
 */
package zennelix.overloader;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.hlidskialf.android.preference.SeekBarPreference;

public class MyPerfAct extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	private SharedPreferences preferences;
	private SeekBarPreference testingTimesPref;

	private void updateSummary(int times) {
		testingTimesPref.setSummary("Current value is " + times);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		preferences = getPreferenceScreen().getSharedPreferences();
		testingTimesPref = (SeekBarPreference) this.findPreference("testingTimes");
}


	@Override
	protected void onPause() {
		super.onPause();
		preferences.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		int times = preferences.getInt("testingTimes", 40);
		updateSummary(times);
		preferences.registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Values under 5 are pushed back with resetToMinimum, and the summary shows 5. For
		// example, sliding to 3 gives the toast and "Current value is 5".
		if ("testingTimes".equals(key)) {
			int testingTimes = preferences.getInt("testingTimes", 40);

			if (testingTimes<5) {
				testingTimesPref.resetToMinimum();
				updateSummary(5);
				Dialogs.showToast(this, "Minimum amount limited to 5");
			} else {
				updateSummary(testingTimes);
			}
		}		
		
	}

}
