/*
 * Caches the four TextViews of a row2_history item for MainHistoryAdapter and fills them from the
 * cursor's current row. Average, date, loop count and minimum come from ScopeDatabase accessors,
 * and maximum and standard deviation come from columns 5 and 4 by position.
 */
package zennelix.overloader;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

final class MainRowHolder {
	private TextView meanView;

	private TextView dateView;

	private TextView rangeView;

	private TextView stdDevView;

	public MainRowHolder(View v) {
		meanView = (TextView) v.findViewById(R.id.row2History11);
		dateView = (TextView) v.findViewById(R.id.row2History12);
		rangeView = (TextView) v.findViewById(R.id.row2History21);
		stdDevView = (TextView) v.findViewById(R.id.row2History22);
	}

	public final void bind(Cursor cursor) {
		meanView.setText(ScopeDatabase.getAverage(cursor) + " ms");
		Date createDate = ScopeDatabase.getAddedDate(cursor);
		// A null date leaves the date view's text as it was.
		if (createDate != null) {
			dateView.setText(Dialogs.dateFormat.format(createDate));
		}

		// With 10 tests, max 420 and min 230, the row reads "test:10/max:420/min:230"; column 5
		// must hold the maximum.
		rangeView.setText("test:" + ScopeDatabase.getLoopCount(cursor) + "/"
				+ "max:" + cursor.getInt(5) + "/" + "min:"
				+ ScopeDatabase.getMin(cursor));
		stdDevView.setText("StdDev:" + cursor.getInt(4));
	}
}
