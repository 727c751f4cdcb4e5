package com.s.plugin.platform.order;

/**
 * The order that PlatformBase.doPay hands to pay. extension is passed through the SDK as it is.
 */
public class PayOrder {

    public final String extension;

    public PayOrder(String extension) {
        this.extension = extension;
    }
}
