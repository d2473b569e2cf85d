package zennelix.overloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryActTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the screen over two saved runs: the older holds 300,320, the newer 250,450,750.
	 */
	private HistoryAct openWithTwoRuns() {
		Ui.saveOlderAndNewerRun();
		return Robolectric.buildActivity(HistoryAct.class).setup().get();
	}

	private static ListView list(HistoryAct act) {
		return (ListView) act.findViewById(R.id.ovHistoryList);
	}

	@Test
	public void rowsShowRunsNewestFirst() {
		ListView list = list(openWithTwoRuns());
		assertEquals(2, list.getAdapter().getCount());
		// Position 0 is the newer run; its row shows the stored avg, count, max, min and
		// deviation.
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("483 ms", text(newest, R.id.row2History11));
		assertEquals("test:3/max:750/min:250", text(newest, R.id.row2History21));
		assertEquals("StdDev:251", text(newest, R.id.row2History22));

		View oldest = list.getAdapter().getView(1, null, list);
		assertEquals("310 ms", text(oldest, R.id.row2History11));
		// These millis are the added_on that saveOlderAndNewerRun stores, read as UTC; the
		// format's own zone does the rest.
		assertEquals(Dialogs.dateFormat.format(new Date(1577934245000L)), text(oldest, R.id.row2History12));
		assertEquals("test:2/max:320/min:300", text(oldest, R.id.row2History21));
		assertEquals("StdDev:14", text(oldest, R.id.row2History22));
	}

	@Test
	public void tappedRowIsDeletedOnOkAndKeptOnCancel() {
		HistoryAct act = openWithTwoRuns();
		ListView list = list(act);
		list.performItemClick(null, 0, 0);
		Ui.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, list.getAdapter().getCount());

		list.performItemClick(null, 1, 1);
		// Drawing the other row while the dialog is open moves the cursor.
		list.getAdapter().getView(0, null, list);
		Ui.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		// The older row is gone even though the cursor last sat on the newer one.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("483 ms", text(list.getAdapter().getView(0, null, list), R.id.row2History11));
	}

	@Test
	public void homeAndQuestionImages() {
		HistoryAct act = Robolectric.buildActivity(HistoryAct.class).setup().get();
		act.findViewById(R.id.imageHome).performClick();
		assertEquals(OverLoaderAct.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());

		act.findViewById(R.id.imageQuestion).performClick();
		assertTrue(Ui.latestDialog().isShowing());
		// The question image offers exactly these two choices, in this order.
		assertEquals(Arrays.asList("Wikipedia", "About"), Arrays.asList(shadowOf(Ui.latestDialog()).getItems()));
	}
}
