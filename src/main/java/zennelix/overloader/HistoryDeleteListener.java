package zennelix.overloader;

final class HistoryDeleteListener implements ItemSelectedCallback {
	private HistoryAct activity;

	HistoryDeleteListener(HistoryAct act) {
		this.activity = act;
	}

	@Override
	public final void onItemSelected(int index) {
		// The cursor is read at its current position; index is not used to move it.
		int scopeId = this.activity.cursor.getInt(0);
		this.activity.scopeDatabase.deleteScope(scopeId);
		// Requery refreshes the list so the deleted row disappears.
		this.activity.cursor.requery();
	}
}
