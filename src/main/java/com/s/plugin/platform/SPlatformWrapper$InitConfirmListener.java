package com.s.plugin.platform;

import android.content.DialogInterface;

/**
 * Confirm button on the init dialog. Sets the ready flag before onInitComplete runs.
 */
class SPlatformWrapper$InitConfirmListener implements DialogInterface.OnClickListener {
	final SPlatformWrapper wrapper;

	SPlatformWrapper$InitConfirmListener(SPlatformWrapper wrapper) {
		this.wrapper = wrapper;
	}

	public void onClick(DialogInterface di, int i) {
		di.dismiss();
		SPlatformWrapper.setSdkReady(this.wrapper, true);
		this.wrapper.onInitComplete();
	}
}
