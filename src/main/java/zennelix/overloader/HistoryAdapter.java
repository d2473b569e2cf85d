/*
 * Feeds history cursor rows into a list. newView inflates a row2_history item and stores a
 * HistoryRowHolder in its tag. bindView takes that holder back out and fills it from the cursor's
 * current row, so each recycled view resolves its TextViews only once.
 */
package zennelix.overloader;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

final class HistoryAdapter extends CursorAdapter {
	private HistoryAct activity;

	public HistoryAdapter(HistoryAct act, Context context, Cursor cursor) {
		super(context, cursor);
		this.activity = act;
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		HistoryRowHolder holder = (HistoryRowHolder) view.getTag();
		holder.bind(cursor);
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.row2_history, parent, false);
		HistoryRowHolder holder = new HistoryRowHolder(v);
		// bindView casts getTag() to HistoryRowHolder, so every view must carry its holder before
		// it is returned.
		v.setTag(holder);

		return v;
	}
}
