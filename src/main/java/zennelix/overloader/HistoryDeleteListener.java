package zennelix.overloader;

final class HistoryDeleteListener implements ItemSelectedCallback {
	private HistoryAct activity;
	private int scopeId;

	HistoryDeleteListener(HistoryAct act) {
		this.activity = act;
		// The id is read at the tapped row, before the list can move the cursor; index is not used.
		this.scopeId = act.cursor.getInt(0);
	}

	@Override
	public final void onItemSelected(int index) {
		this.activity.scopeDatabase.deleteScope(scopeId);
		// Requery refreshes the list so the deleted row disappears.
		this.activity.cursor.requery();
	}
}
