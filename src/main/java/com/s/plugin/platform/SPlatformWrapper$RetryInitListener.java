package com.s.plugin.platform;

import android.content.DialogInterface;

/**
 * Dismisses the dialog, then starts SDK init again through retryInit.
 */
class SPlatformWrapper$RetryInitListener implements DialogInterface.OnClickListener {
	final SPlatformWrapper wrapper;

	SPlatformWrapper$RetryInitListener(SPlatformWrapper wrapper) {
		this.wrapper = wrapper;
	}

	public void onClick(DialogInterface di, int i) {
		di.dismiss();
		SPlatformWrapper.retryInit(this.wrapper);
	}
}
