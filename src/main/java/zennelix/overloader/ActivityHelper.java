/*
 * Static helpers that activities share. One adds a banner ad to a layout container and starts
 * loading it. One launches OverLoaderAct. One shows the choices array in a single-choice dialog
 * through Dialogs.showChoiceDialog and passes the tapped index to an AboutChoiceListener.
 */
package zennelix.overloader;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public final class ActivityHelper {
	/**
	 * The position of each label is the index the dialog reports, so 0 is the first label and 1 is
	 * the second.
	 */
	private static CharSequence[] choices = { "Wikipedia", "About" };

	public static AdView createAdBanner(Activity activity, String bannerId,
			int containerId) {
		// The container must be a LinearLayout in the activity's current layout, or the cast on
		// the next line throws.
		AdView adView = new AdView(activity, AdSize.BANNER, bannerId);
		((LinearLayout) activity.findViewById(containerId)).addView(adView);
		adView.loadAd(new AdRequest());
		return adView;
	}

	public static void startOverLoader(Activity activity) {
		activity.startActivity(new Intent(activity, OverLoaderAct.class));
	}

	public static void showChoices(Activity activity) {
		String menuTitle = activity.getResources().getString(R.string.choose);
		Dialogs.showChoiceDialog(activity, menuTitle, choices,
				new AboutChoiceListener(activity));
	}
}
