package zennelix.overloader;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScopeDatabaseTest {

	@Test
	public void saveOver250RowsDropsThe50OldestAndQueriesReturn200NewestFirst() {
		ScopeDatabase db = new ScopeDatabase(RuntimeEnvironment.getApplication());
		for (int i = 1; i <= 250; i++) {
			// Avg is i, so each row can be told apart by its avg.
			db.saveScope("NO", "" + i, i, 1, i, i, 0);
		}
		// Row i is i minutes newer than the first.
		db.getWritableDatabase().execSQL("UPDATE myscopes SET added_on = datetime(?, '+' || _id || ' minutes')",
				new Object[] { "2020-01-01 00:00:00" });
		assertEquals(250, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "myscopes"));

		db.saveScope("NO", "999", 999, 1, 999, 999, 0);
		// 250 rows plus one, less the 50 oldest, leaves 201; avg 1 to 50 are gone.
		assertEquals(201, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "myscopes"));
		assertEquals(51, DatabaseUtils.longForQuery(db.getReadableDatabase(), "SELECT min(avg) FROM myscopes", null));

		Cursor cursor = db.queryRecentScopes();
		assertEquals(200, cursor.getCount());
		cursor.moveToFirst();
		assertEquals(999, ScopeDatabase.getAverage(cursor));
		cursor.moveToNext();
		assertEquals(250, ScopeDatabase.getAverage(cursor));
		cursor.moveToLast();
		// The 200 newest of 201 leave out avg 51, so the last is 52.
		assertEquals(52, ScopeDatabase.getAverage(cursor));
		cursor.close();
		db.close();
	}
}
