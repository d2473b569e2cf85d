package zennelix.overloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdView;
import com.hlidskialf.android.preference.SeekBarPreference;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static void assertShown(Activity activity, int... ids) {
		for (int id : ids) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
	}

	/**
	 * The screens add the ad view as the first child of their ad container.
	 */
	private static void assertAdIn(Activity activity, int containerId) {
		assertTrue(((LinearLayout) activity.findViewById(containerId)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void launcherEntriesOpenTheirScreens() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("zennelix.overloader");
		Set<String> entries = new HashSet<String>();
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0)) {
			entries.add(info.activityInfo.name);
		}
		// Exactly these two activities answer the launcher intent, in any order.
		assertEquals(new HashSet<String>(Arrays.asList(OverLoaderAct.class.getName(), MainAct.class.getName())), entries);

		// Built with the launcher intent, as the system would start it.
		OverLoaderAct act = Robolectric.buildActivity(OverLoaderAct.class, launch).setup().get();
		assertShown(act, R.id.ovBtnMain, R.id.ovBtnStart, R.id.ovBtnScope, R.id.imageQuestion, R.id.imageHistory);
		assertAdIn(act, R.id.adLayout);

		act.findViewById(R.id.imageHistory).performClick();
		Intent history = shadowOf(act).getNextStartedActivity();
		HistoryAct historyAct = Robolectric.buildActivity(HistoryAct.class, history).setup().get();
		assertTrue(((ListView) historyAct.findViewById(R.id.ovHistoryList)).getAdapter() instanceof HistoryAdapter);
		assertAdIn(historyAct, R.id.adHistoryLayout);

		// Menu item 0 starts the settings screen; its intent builds MyPerfAct here.
		shadowOf(act).clickMenuItem(0);
		Intent prefs = shadowOf(act).getNextStartedActivity();
		PreferenceActivity prefAct = Robolectric.buildActivity(MyPerfAct.class, prefs).setup().get();
		// These are the keys that Ui and MyPerfActTest write to the shared preferences.
		assertTrue(prefAct.findPreference("testingTimes") instanceof SeekBarPreference);
		assertTrue(prefAct.findPreference("cbSoundEffect") != null);

		MainAct main = Robolectric.buildActivity(MainAct.class, launch).setup().get();
		assertShown(main, R.id.buttonMain, R.id.buttonStart, R.id.buttonScope, R.id.buttonAbout);
		assertAdIn(main, R.id.adLayout);
		// The main screen's history tab uses its own adapter, not HistoryAdapter.
		assertTrue(((ListView) main.findViewById(R.id.tabHistoryList)).getAdapter() instanceof MainHistoryAdapter);
	}
}
