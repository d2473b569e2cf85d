package zennelix.overloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPerfActTest {

	/**
	 * Positions in the preference list: the trial count first, then the sound checkbox.
	 */
	private static final int TRIALS = 0;
	private static final int SOUND = 1;

	private MyPerfAct prefAct;

	private void click(int position) {
		ListView list = prefAct.getListView();
		list.performItemClick(null, position, position);
	}

	private void chooseTrials(int count) {
		click(TRIALS);
		((SeekBar) shadowOf(Ui.latestDialog()).getView()).setProgress(count);
		Ui.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void trialsAndSoundAreStoredAndUsedByTheNextRun() {
		ActivityController<OverLoaderAct> testScreen = Robolectric.buildActivity(OverLoaderAct.class).setup();
		shadowOf(testScreen.get()).clickMenuItem(0);
		prefAct = Robolectric.buildActivity(MyPerfAct.class, shadowOf(testScreen.get()).getNextStartedActivity())
				.setup().get();
		// Stopped so that the restart and resume below reread the changed settings.
		testScreen.pause().stop();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(prefAct);
		Preference trials = prefAct.findPreference("testingTimes");
		assertEquals("Current value is 40", trials.getSummary().toString());

		chooseTrials(12);
		assertEquals(12, preferences.getInt("testingTimes", 0));
		assertEquals("Current value is 12", trials.getSummary().toString());

		chooseTrials(3);
		// A choice below 5 is raised to 5 and announced by a toast.
		assertEquals(5, preferences.getInt("testingTimes", 0));
		assertEquals("Current value is 5", trials.getSummary().toString());
		assertTrue(ShadowToast.showedToast("Minimum amount limited to 5"));

		click(SOUND);
		assertTrue(preferences.getBoolean("cbSoundEffect", false));

		// The device plays the sound that the test screen now starts.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// ShadowMediaPlayer needs media info for each source; the one set above lasts 1000 ms and
		// prepares at once, so resume can start the sound.
		testScreen.restart().resume();
		// Resume reloads the stored count into the screen.
		assertEquals(5, testScreen.get().testingTimes);
	}
}
