package zennelix.overloader;

/**
 * Deletes the row that MainAct's cursor is positioned on and then refreshes the list.
 */
final class DeleteScopeListener implements ItemSelectedCallback {

	private MainAct activity;
	
	DeleteScopeListener(MainAct activity) {
		this.activity = activity;
	}	
	
	@Override
	public final void onItemSelected(int which) {
		// Column 0 is _id, and it is read from the row selected in onItemClick.
		int selectedId = activity.cursor.getInt(0);
		activity.scopeDatabase.deleteScope(selectedId);
		activity.cursor.requery();
	}
}
