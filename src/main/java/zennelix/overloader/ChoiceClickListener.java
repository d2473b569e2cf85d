/*
 * Turns a tap on a dialog list item into an ItemSelectedCallback call. The dialog is dismissed
 * first, and then the tapped item's position is passed on.
 */
package zennelix.overloader;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
	private final ItemSelectedCallback callback;

	ChoiceClickListener(ItemSelectedCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		dialog.dismiss();
		callback.onItemSelected(index);
	}
}
