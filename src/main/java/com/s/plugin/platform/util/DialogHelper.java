package com.s.plugin.platform.util;

import com.s.plugin.platform.order.OrderFactory;

/**
 * Texts of the init failure dialogs, and the error that they show.
 */
public final class DialogHelper {

    public static String getDialogTitle() {
        return "初始化失败";
    }

    public static String getDialogMessage() {
        return "初始化失败，请检查网络后重试";
    }

    public static Exception createError(String message) {
        return OrderFactory.createError(message);
    }
}
