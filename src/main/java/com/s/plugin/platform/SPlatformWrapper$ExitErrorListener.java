package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.util.DialogHelper;

/**
 * Dismisses the dialog, then passes DialogHelper's title to exitWithMessage.
 */
class SPlatformWrapper$ExitErrorListener implements DialogInterface.OnClickListener {
	final SPlatformWrapper wrapper;

	SPlatformWrapper$ExitErrorListener(SPlatformWrapper wrapper) {
		this.wrapper = wrapper;
	}

	public void onClick(DialogInterface di, int i) {
		di.dismiss();
		SPlatformWrapper.exitWithMessage(this.wrapper, DialogHelper.getDialogTitle());
	}
}
