package com.s.plugin.platform.order;

public final class OrderFactory {

    /**
     * The error that SPlatformWrapper.showError shows; its message is the dialog's text.
     */
    public static Exception createError(String message) {
        return new Exception(message);
    }
}
