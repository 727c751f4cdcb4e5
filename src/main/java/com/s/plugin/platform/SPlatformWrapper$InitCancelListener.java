package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.util.DialogHelper;

/**
 * Cancel button on the init dialog. Clears the ready flag and shows an init failure error.
 */
class SPlatformWrapper$InitCancelListener implements DialogInterface.OnClickListener {
	final SPlatformWrapper wrapper;

	SPlatformWrapper$InitCancelListener(SPlatformWrapper wrapper) {
		this.wrapper = wrapper;
	}

	public void onClick(DialogInterface di, int i) {
		di.dismiss();
		SPlatformWrapper.setSdkReady(this.wrapper, false);
		this.wrapper.showError(DialogHelper.createError("初始化失败"));
	}
}
