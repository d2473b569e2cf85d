/*
 * Acts on the index picked in the main menu dialog. Index 0 opens an encyclopedia article in a
 * viewer, and index 1 shows an HTML about dialog.
 */
package zennelix.overloader;

final class MainMenuListener implements ItemSelectedCallback {
	private MainAct activity;

	MainMenuListener(MainAct act) {
		this.activity = act;
	}

	@Override
	public final void onItemSelected(int index) {
		// Any index other than 0 or 1 falls through and does nothing.
		switch (index) {
		case 0:
			Dialogs.openUrl(this.activity.context,
					"http://en.wikipedia.org/wiki/Psychomotor_vigilance_task");
			break;
		case 1:
			// The message contains <BR/> tags, which showHtmlDialog renders as line breaks.
			Dialogs.showHtmlDialog(
					this.activity.context,
					"About",
					"Reference Psychomotor Vigilance Task (PVT) Test.<BR/><BR/>The Bounce seq 5 sound is made by Quillon7 of www.freesound.org and is licenced under the Creative Commons Sampling Plus 1.0 license");
		}
	}
}
