package zennelix.overloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

	/**
	 * Stored before the activity is built so that it picks up this trial count.
	 */
	private MainAct start(int testingTimes) {
		Ui.setTestingTimes(testingTimes);
		return Robolectric.buildActivity(MainAct.class).setup().get();
	}

	private static ListView history(MainAct act) {
		return (ListView) act.findViewById(R.id.tabHistoryList);
	}

	private static String mean(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.row2History11))
				.getText().toString();
	}

	@Test
	public void runsAndAnEndedRunShowInTheHistoryTab() {
		MainAct act = start(2);
		act.startButton.performClick();
		Ui.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowToast.showedToast(act.getString(R.string.test_start)));

		// A tap during the first count; one before the second count, which scores 500.
		Ui.waitUntil(() -> Ui.counter(act.mainButton) >= 50);
		// At 50 or more the tap is well past 10, so it records the counted value, not 500.
		act.mainButton.performClick();
		Ui.waitUntil(() -> ShadowToast.showedToast("1/2"));
		int tapped = Integer.parseInt(act.scopeButton.getText().toString());
		// Empty text means trial two is armed and blanked before its count starts, so lastProgress
		// is 0.
		Ui.waitUntil(() -> act.mainButton.getText().length() == 0);
		act.mainButton.performClick();
		Ui.waitUntil(() -> !act.testRunner.isRunning());

		// Both this and the task truncate the mean: 263 and 500 give 381.
		int avg = (tapped + 500) / 2;
		// Each <BR/> becomes a newline in the button text.
		assertEquals("End\n" + avg + " ms\n2 tests", act.mainButton.getText().toString());
		assertEquals("Start", act.startButton.getText().toString());
		ListView list = history(act);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(avg + " ms", mean(list, 0));
		act.cursor.moveToFirst();
		// Column 2 holds the results joined by commas, in trial order.
		assertEquals(tapped + ",500", act.cursor.getString(2));

		// A second run ended during its first trial keeps that trial.
		act.startButton.performClick();
		Ui.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		// Pressing it again while running asks to end; OK cancels the task.
		act.startButton.performClick();
		assertTrue(ShadowToast.showedToast(act.getString(R.string.test_end)));
		Ui.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Start", act.startButton.getText().toString());
		Ui.waitUntil(() -> !act.testRunner.isRunning());
		assertEquals(2, list.getAdapter().getCount());
		act.cursor.moveToFirst();
		assertEquals(1, ScopeDatabase.getLoopCount(act.cursor));
		// No tap in the kept trial, so its one result is the 750 penalty.
		assertEquals("750", act.cursor.getString(2));
	}

	@Test
	public void earlyTapAboutAndInfo() {
		MainAct act = start(2);
		act.mainButton.performClick();
		assertEquals(act.getString(R.string.not_yet_started), ShadowToast.getTextOfLatestToast());

		Ui.assertAboutChoices(act, act.findViewById(R.id.buttonAbout));

		act.scopeButton.performClick();
		assertEquals(act.getString(R.string.info), shadowOf(Ui.latestDialog()).getMessage().toString());
		Ui.clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(Ui.latestDialog().isShowing());
	}

	@Test
	public void tappedHistoryRowIsDeletedOnOk() {
		Ui.saveOlderAndNewerRun();
		MainAct act = start(2);
		ListView list = history(act);
		assertEquals(2, list.getAdapter().getCount());

		list.performItemClick(null, 1, 1);
		// Drawing the other row while the dialog is open moves the cursor.
		mean(list, 0);
		Ui.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("483 ms", mean(list, 0));
	}

	@Test
	public void soundEffectLoopsWhileTheScreenIsShown() {
		Ui.assertOnePlayerLoopsWhileShown(MainAct.class);
	}
}
