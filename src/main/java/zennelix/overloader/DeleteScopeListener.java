package zennelix.overloader;

/**
 * Deletes the row that MainAct's cursor is positioned on and then refreshes the list.
 */
final class DeleteScopeListener implements ItemSelectedCallback {

	private MainAct activity;
	private int selectedId;
	
	DeleteScopeListener(MainAct activity) {
		this.activity = activity;
		// Column 0 is _id, and it is read here from the row selected in onItemClick, since the
		// list moves the cursor while the dialog is open.
		selectedId = activity.cursor.getInt(0);
	}	
	
	@Override
	public final void onItemSelected(int which) {
		activity.scopeDatabase.deleteScope(selectedId);
		activity.cursor.requery();
	}
}
