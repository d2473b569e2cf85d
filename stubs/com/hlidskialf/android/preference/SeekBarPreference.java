/*
 * Small working replacement for an outside preference that no registry serves: a dialog
 * preference whose SeekBar shows the stored int; OK stores the chosen value under the key.
 */
package com.hlidskialf.android.preference;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public class SeekBarPreference extends DialogPreference {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	/**
	 * The lowest count that the preference screen allows.
	 */
	private static final int MINIMUM = 5;

	private final int max;
	private final int defaultValue;
	private SeekBar seekBar;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		max = attrs.getAttributeIntValue(ANDROID_NS, "max", 100);
		defaultValue = attrs.getAttributeIntValue(ANDROID_NS, "defaultValue", 0);
	}

	@Override
	protected View onCreateDialogView() {
		seekBar = new SeekBar(getContext());
		seekBar.setMax(max);
		seekBar.setProgress(getPersistedInt(defaultValue));
		return seekBar;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) {
			persistInt(seekBar.getProgress());
		}
	}

	/**
	 * Puts the stored value back to the minimum.
	 */
	public void resetToMinimum() {
		persistInt(MINIMUM);
	}
}
