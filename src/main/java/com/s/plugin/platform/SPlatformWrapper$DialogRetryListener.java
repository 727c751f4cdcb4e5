package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.util.DialogHelper;

/**
 * Dismisses this dialog, then shows another dialog with the message from DialogHelper.
 */
class SPlatformWrapper$DialogRetryListener implements DialogInterface.OnClickListener {
	final SPlatformWrapper wrapper;

	SPlatformWrapper$DialogRetryListener(SPlatformWrapper wrapper) {
		this.wrapper = wrapper;
	}

	public void onClick(DialogInterface di, int i) {
		di.dismiss();
		SPlatformWrapper.showDialog(this.wrapper, DialogHelper.getDialogMessage());
	}
}
