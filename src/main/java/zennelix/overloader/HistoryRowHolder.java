/*
 * Caches the four TextViews of a row2_history item and fills them from the cursor's current row.
 * Average, date, loop count and minimum are read through ScopeDatabase accessors, while maximum
 * and standard deviation are read directly from columns 5 and 4.
 */
package zennelix.overloader;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

final class HistoryRowHolder {
	private TextView meanView;

	private TextView dateView;

	private TextView rangeView;

	private TextView stdDevView;

	public HistoryRowHolder(View v) {
		meanView = (TextView) v.findViewById(R.id.row2History11);
		dateView = (TextView) v.findViewById(R.id.row2History12);
		rangeView = (TextView) v.findViewById(R.id.row2History21);
		stdDevView = (TextView) v.findViewById(R.id.row2History22);
	}

	public final void bind(Cursor cursor) {
		int average = ScopeDatabase.getAverage(cursor);
		meanView.setText(average + " ms");

		Date createDate = ScopeDatabase.getAddedDate(cursor);
		// When the stored date is null, the date text is left unchanged.
		if (createDate != null) {
			dateView.setText(Dialogs.dateFormat.format(createDate));
		}

		int size = ScopeDatabase.getLoopCount(cursor);
		// Max is read from column 5 by position, so the query's column order must keep the maximum
		// at that index.
		int max = cursor.getInt(5);
		int min = ScopeDatabase.getMin(cursor);
		// With 10 tests, max 420 and min 230, this reads "test:10/max:420/min:230".
		rangeView.setText("test:" + size + "/" + "max:" + max + "/" + "min:"
				+ min);

		// Column 4 holds the standard deviation, which is shown truncated to an int, for example
		// "StdDev:57".
		int stdDev = cursor.getInt(4);
		stdDevView.setText("StdDev:" + stdDev);
	}
}
