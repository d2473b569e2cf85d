/*
 * Dismisses the dialog and then forwards the click to ItemSelectedCallback. When it is used as a
 * button handler, index is Android's button constant, not a list position.
 */
package zennelix.overloader;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final ItemSelectedCallback callback;

	ConfirmClickListener(ItemSelectedCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		dialog.dismiss();
		callback.onItemSelected(index);
	}
}
