package com.brilevan.hsod0421;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The in-game waiting dialog: a spinner alone.
 */
public class GamingProgressDialog extends Dialog {

	public GamingProgressDialog(Context context, int theme) {
		super(context, theme);
		setContentView(new ProgressBar(context));
	}
}
