package zennelix.overloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test helpers: the trial count, waiting for the task's work on the main looper, dialogs.
 */
final class Ui {

	/**
	 * commit writes before returning, so an activity built right after reads this count.
	 */
	static void setTestingTimes(int times) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("testingTimes", times).commit();
	}

	/**
	 * Saves a run dated 2020-01-02 03:04:05 UTC, then a newer one.
	 */
	static void saveOlderAndNewerRun() {
		ScopeDatabase db = new ScopeDatabase(RuntimeEnvironment.getApplication());
		// 300 and 320 give mean 310 and sample deviation 14, truncated.
		db.saveScope("NO", "300,320", 310, 2, 320, 300, 14);
		// Runs while only the first row exists, so only the older run gets this fixed time.
		db.getWritableDatabase().execSQL("UPDATE myscopes SET added_on = ?", new Object[] { "2020-01-02 03:04:05" });
		// 250, 450 and 750 give mean 483 and sample deviation 251, both truncated.
		db.saveScope("NO", "250,450,750", 483, 3, 750, 250, 251);
		db.close();
	}

	/**
	 * Runs the main looper until the condition holds; one trial takes at most about 6 s.
	 */
	static void waitUntil(BooleanSupplier condition) {
		// Each trial takes at most 1 + 4.5 + 0.55 s, so 20 s covers a two-trial run.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// Progress and onPostExecute are posted to the main looper; idling runs them, else the
			// condition never changes.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The number that the counter shows on the main button, or -1 when it shows none.
	 */
	static int counter(TextView button) {
		// Keeps only digits, so placement spaces and line breaks around the count are ignored.
		String digits = button.getText().toString().replaceAll("[^0-9]", "");
		return digits.isEmpty() ? -1 : Integer.parseInt(digits);
	}

	static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void clickDialogButton(int which) {
		latestDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The about choices opened from the view: Wikipedia views the PVT article, About shows the
	 * credits.
	 */
	static void assertAboutChoices(Activity activity, View opener) {
		opener.performClick();
		shadowOf(latestDialog()).clickOnItem(0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://en.wikipedia.org/wiki/Psychomotor_vigilance_task"), intent.getData());

		opener.performClick();
		shadowOf(latestDialog()).clickOnItem(1);
		ShadowAlertDialog about = shadowOf(latestDialog());
		assertEquals("About", about.getTitle().toString());
		assertTrue(about.getMessage().toString().startsWith("Reference Psychomotor Vigilance Task (PVT) Test."));
	}

	/**
	 * With the sound setting on, one looping player plays while the activity is shown, across a
	 * pause and resume too, and is released when it stops.
	 */
	static void assertOnePlayerLoopsWhileShown(Class<? extends Activity> activityClass) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("cbSoundEffect", true).commit();
		// Any data source reports 1000 ms and no preparation delay, so the player can start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<MediaPlayer> created = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));

		ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass).setup();
		// Pause and resume must reuse the one player, not build another.
		controller.pause().resume();
		assertEquals(1, created.size());
		assertTrue(created.get(0).isLooping());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(created.get(0)).getState());
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(created.get(0)).getState());
	}
}
