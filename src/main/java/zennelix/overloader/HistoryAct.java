/*
 * Screen that lists recent saved test runs from ScopeDatabase and lets the user delete one. The
 * database is opened in onCreate and queried into a cursor that both the list adapter and the
 * delete listener read. The database is closed in onDestroy after the ad banner is destroyed.
 * Tapping a row positions that cursor before the confirm dialog opens, and the home and question
 * icons hand off to ActivityHelper.
 */
package zennelix.overloader;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.ads.AdView;

public class HistoryAct extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	ScopeDatabase scopeDatabase;
	private HistoryAdapter historyAdapter;
	private Resources resources;
	private AdView adView;
	private Context context = this;
	/**
	 * Package-visible so HistoryDeleteListener can reach the row under the cursor; it stays null
	 * until onCreate runs.
	 */
	Cursor cursor = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imageHome:
			ActivityHelper.startOverLoader(this);
			break;
		case R.id.imageQuestion:
			ActivityHelper.showChoices(this);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ov_history);

		scopeDatabase = new ScopeDatabase(this);
		resources = getResources();
		
		adView = ActivityHelper.createAdBanner(this, "YOUR_ADMOB_PUBLISHER_ID", R.id.adHistoryLayout);
		
		findViewById(R.id.imageHome).setOnClickListener(this);
		findViewById(R.id.imageQuestion).setOnClickListener(this);

		ListView listView = (ListView) findViewById(R.id.ovHistoryList);

		cursor = scopeDatabase.queryRecentScopes();
		startManagingCursor(cursor);
		historyAdapter = new HistoryAdapter(this, this, cursor);

		listView.setAdapter(historyAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();

		if (scopeDatabase != null) {
			scopeDatabase.close();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The cursor is moved first so that the listener built on the next line sees the tapped
		// row.
		cursor.moveToPosition(position);
		Dialogs.showConfirmDialog(context, new HistoryDeleteListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
