/*
 * Reacts to a pick from a two-entry list: index 0 opens a web page through Dialogs.openUrl, index
 * 1 shows an HTML about dialog with the sound credit, and any other index does nothing.
 */
package zennelix.overloader;

import android.app.Activity;

final class AboutChoiceListener implements ItemSelectedCallback {

	private final Activity activity;
	
	AboutChoiceListener(Activity activity) {
		this.activity = activity;
	}	
	
	@Override
	public final void onItemSelected(int which) {
		
		switch (which) {
		case 0:
			Dialogs.openUrl(this.activity, "http://en.wikipedia.org/wiki/Psychomotor_vigilance_task");
			break;
		case 1:
			Dialogs.showHtmlDialog(this.activity, "About", "Reference Psychomotor Vigilance Task (PVT) Test.<BR/><BR/>The Bounce seq 5 sound is made by SoundMakerX of www.freesound.org and is licenced under the Creative Commons Sampling Plus 1.0 license");
			break;
		}


	}
}
