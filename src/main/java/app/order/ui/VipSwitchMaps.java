/*
 * Builds two lookup tables, indexed by enum ordinal, that translate VipOrderPayChannel and
 * VipOrderStatus constants into small case numbers starting at 1. Each entry is filled inside its
 * own NoSuchFieldError guard, so a constant absent from the enum at runtime just leaves its slot
 * unfilled. Any ordinal not mapped stays 0.
 */
package app.order.ui;

import com.pelrarix.bwandroidvideo.core.model.order.VipOrderPayChannel;
import com.pelrarix.bwandroidvideo.core.model.order.VipOrderStatus;

public abstract class VipSwitchMaps {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$order$VipOrderPayChannel;
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$order$VipOrderStatus;

    static {
        // The array is sized from values().length so every ordinal has a slot. For example, if
        // GOOGLE's ordinal is 2, payChannelMap[2] becomes 3.
        int[] payChannelMap = new int[VipOrderPayChannel.values().length];
        try {
            payChannelMap[VipOrderPayChannel.POINTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            payChannelMap[VipOrderPayChannel.APPLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            payChannelMap[VipOrderPayChannel.GOOGLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            payChannelMap[VipOrderPayChannel.ALIPAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            payChannelMap[VipOrderPayChannel.WECHAT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            payChannelMap[VipOrderPayChannel.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$order$VipOrderPayChannel = payChannelMap;
        // The same scheme is used for status: PAID→1, PENDING→2, CANCELED→3, REFUNDED→4, and other
        // ordinals stay 0.
        int[] statusMap = new int[VipOrderStatus.values().length];
        try {
            statusMap[VipOrderStatus.PAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[VipOrderStatus.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[VipOrderStatus.CANCELED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[VipOrderStatus.REFUNDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$order$VipOrderStatus = statusMap;
    }
}
