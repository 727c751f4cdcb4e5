package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Dismisses the dialog and disables the game, then shows a short toast asking the player to quit.
 */
class SPlatformWrapper$ExitToastListener implements DialogInterface.OnClickListener {
	final SPlatformWrapper wrapper;

	SPlatformWrapper$ExitToastListener(SPlatformWrapper wrapper) {
		this.wrapper = wrapper;
	}

	public void onClick(DialogInterface di, int i) {
		di.dismiss();
		SPlatformWrapper.disableGame(this.wrapper);
		Toast.makeText(SPlatformWrapper.getContext(this.wrapper), "请退出游戏", Toast.LENGTH_SHORT).show();
	}
}
