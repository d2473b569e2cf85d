package zennelix.overloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OverLoaderActTest {

	private OverLoaderAct start(int testingTimes) {
		Ui.setTestingTimes(testingTimes);
		return Robolectric.buildActivity(OverLoaderAct.class).setup().get();
	}

	private void startRun(OverLoaderAct act) {
		act.startButton.performClick();
		Ui.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
	}

	private Cursor savedRuns(OverLoaderAct act) {
		Cursor cursor = new ScopeDatabase(act).queryRecentScopes();
		cursor.moveToFirst();
		return cursor;
	}

	@Test
	public void runRecordsTapsAndSavesTheRun() {
		OverLoaderAct act = start(2);
		startRun(act);
		assertTrue(ShadowToast.showedToast(act.getString(R.string.test_start)));
		assertEquals("End", act.startButton.getText().toString());

		// A tap during the first trial's count, none in the second.
		Ui.waitUntil(() -> Ui.counter(act.mainButton) >= 50);
		act.mainButton.performClick();
		Ui.waitUntil(() -> ShadowToast.showedToast("1/2"));
		int tapped = Integer.parseInt(act.scopeButton.getText().toString());
		// Above 10 because the tap came past 50; at most 550, the last step of the count.
		assertTrue(tapped > 10 && tapped <= 550);
		Ui.waitUntil(() -> !act.testTask.isRunning());

		int avg = (tapped + 750) / 2;
		// Sample standard deviation of two values is their gap over root 2: 310 and 750 give 311.
		int stddev = (int) (Math.abs(750 - tapped) / Math.sqrt(2));
		assertTrue(ShadowToast.showedToast("2/2"));
		assertEquals("" + avg, act.scopeButton.getText().toString());
		// onPostExecute sets the red background when the run ends.
		assertSame(act.redDrawable, act.mainButton.getBackground());
		assertEquals("End\n" + avg + " ms\n2 tests", act.mainButton.getText().toString());
		assertEquals("Start", act.startButton.getText().toString());

		Cursor cursor = savedRuns(act);
		assertEquals(1, cursor.getCount());
		assertEquals(tapped + ",750", cursor.getString(2));
		assertEquals(avg, ScopeDatabase.getAverage(cursor));
		// Column 5 holds the maximum and column 4 the standard deviation.
		assertEquals(750, cursor.getInt(5));
		assertEquals(tapped, ScopeDatabase.getMin(cursor));
		assertEquals(stddev, cursor.getInt(4));
		// The loop count is the number of finished trials, here both.
		assertEquals(2, ScopeDatabase.getLoopCount(cursor));
	}

	@Test
	public void tapBeforeTheCountScores500AndNoTap750() {
		OverLoaderAct act = start(2);
		startRun(act);
		Ui.waitUntil(() -> ShadowToast.showedToast("1/2"));
		// The second trial blanks the button as its wait begins; the count has not started.
		Ui.waitUntil(() -> act.mainButton.getText().length() == 0);
		act.mainButton.performClick();
		Ui.waitUntil(() -> !act.testTask.isRunning());

		// Trial one, untapped, gives 750; trial two, tapped before its count, gives 500.
		assertEquals("750,500", savedRuns(act).getString(2));
	}

	@Test
	public void endingARunSavesWhatWasGathered() {
		OverLoaderAct act = start(2);
		startRun(act);
		// A second press while running asks to end instead of starting.
		act.startButton.performClick();
		assertTrue(ShadowToast.showedToast(act.getString(R.string.test_end)));
		Ui.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Start", act.startButton.getText().toString());
		Ui.waitUntil(() -> !act.testTask.isRunning());

		// No 2/2 toast: the cancel stops the loop after the first trial.
		assertFalse(ShadowToast.showedToast("2/2"));
		Cursor cursor = savedRuns(act);
		assertEquals(1, cursor.getCount());
		assertEquals(1, ScopeDatabase.getLoopCount(cursor));
		assertEquals("750", cursor.getString(2));
	}

	@Test
	public void tapBeforeAnyTestOnlyWarns() {
		OverLoaderAct act = start(2);
		act.mainButton.performClick();
		assertEquals(act.getString(R.string.not_yet_started), ShadowToast.getTextOfLatestToast());
		// A tap with no task running saves no run.
		assertEquals(0, savedRuns(act).getCount());
	}

	@Test
	public void infoAndAboutDialogs() {
		OverLoaderAct act = start(2);
		act.scopeButton.performClick();
		assertEquals(act.getString(R.string.info), shadowOf(Ui.latestDialog()).getMessage().toString());
		Ui.clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(Ui.latestDialog().isShowing());

		Ui.assertAboutChoices(act, act.findViewById(R.id.imageQuestion));
	}

	@Test
	public void soundEffectLoopsWhileTheScreenIsShown() {
		Ui.assertOnePlayerLoopsWhileShown(OverLoaderAct.class);
	}
}
