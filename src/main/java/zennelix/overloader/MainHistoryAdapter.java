/*
 * Works like HistoryAdapter, but for MainAct. newView inflates row2_history and tags it with a
 * MainRowHolder, and bindView reuses that holder to show the cursor's current row, so TextView
 * lookups happen once per view.
 */
package zennelix.overloader;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

final class MainHistoryAdapter extends CursorAdapter {
	private MainAct activity;

	public MainHistoryAdapter(MainAct act, Context context, Cursor cursor) {
		super(context, cursor);
		this.activity = act;
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		MainRowHolder holder = (MainRowHolder) view.getTag();
		holder.bind(cursor);
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.row2_history, parent, false);
		MainRowHolder holder = new MainRowHolder(v);
		// The tag must be set here because bindView casts getTag() to MainRowHolder.
		v.setTag(holder);

		return v;
	}
}
