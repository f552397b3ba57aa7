package com.dalrilor.fusion.asnp.adn.ad.report.model;

import android.content.Context;

import com.dalrilor.fusion.asnp.adn.ad.model.impl.resp.ad3.ad.report.rule.TSensorModel;
import com.dalrilor.fusion.asnp.adn.ad.model.impl.trace.AdTraceModel;
import com.dalrilor.fusion.BaseReportModel;
import com.dalrilor.fusion.DisplayUtil;
import com.dalrilor.fusion.InteractiveEvents;
import com.dalrilor.fusion.Macro;
import com.dalrilor.fusion.MathUtil;
import com.dalrilor.fusion.SensorData;
import com.dalrilor.fusion.TriggerEvent;
import com.dalrilor.fusion.ViewRecorder;

/**
 * 广告事件模型
 */
public class MonitorEventModel extends BaseReportModel {

    @Macro(macros = "__ACTION__")
    private final String action;

    @Macro(macros = "__ABS_ADX__")
    private String adViewXDp;
    @Macro(macros = "__ADX__")
    private String adViewXPixel;
    @Macro(macros = "__ABS_ADY__")
    private String adViewYDp;
    @Macro(macros = "__ADY__")
    private String adViewYPixel;

    @Macro(macros = "__REQUESTUUID__")
    private final String sessionID;

    @Macro(macros = "__CACHE_REQUESTUUID__")
    private final String cacheReqUUID;

    @Macro(macros = "__TS__")
    private final String timestamp;

    @Macro(macros = "__ABS_WIDTH__")
    private String viewWidthDp;
    @Macro(macros = "__ABS_HEIGHT__")
    private String viewHeightDp;

    @Macro(macros = "__ABS_SRC_DOWN_X__")
    private String screenDownXDp;
    @Macro(macros = "__ABS_SRC_DOWN_Y__")
    private String screenDownYDp;
    @Macro(macros = "__ABS_SRC_UP_X__")
    private String screenUpXDp;
    @Macro(macros = "__ABS_SRC_UP_Y__")
    private String screenUpYDp;

    @Macro(macros = "__SRC_DOWN_X__")
    private String screenDownXPx;
    @Macro(macros = "__SRC_DOWN_Y__")
    private String screenDownYPx;

    @Macro(macros = "__SRC_UP_X__")
    private String screenUpXPx;
    @Macro(macros = "__SRC_UP_Y__")
    private String screenUpYPx;


    @Macro(macros = "__ABS_AD_DOWN_X__")
    private String viewDownXDp;
    @Macro(macros = "__ABS_AD_DOWN_Y__")
    private String viewDownYDp;
    @Macro(macros = "__ABS_AD_UP_X__")
    private String viewUpXDp;
    @Macro(macros = "__ABS_AD_UP_Y__")
    private String viewUpYDp;
    @Macro(macros = "__DOWN_TS__")
    private String downTimestamp;
    @Macro(macros = "__UP_TS__")
    private String upTimestamp;
    @Macro(macros = "__AD_DOWN_X__")
    private String viewDownXPx;
    @Macro(macros = "__AD_DOWN_Y__")
    private String viewDownYPx;
    @Macro(macros = "__AD_UP_X__")
    private String viewUpXPx;
    @Macro(macros = "__AD_UP_Y__")
    private String viewUpYPx;

    @Macro(macros = "__HEIGHT__")
    private String viewHeightPixel;
    @Macro(macros = "__WIDTH__")
    private String viewWidthPixel;

    @Macro(macros = "__ABS_MAT_DOWN_X__")
    private String materialDownXDp;
    @Macro(macros = "__ABS_MAT_DOWN_Y__")
    private String materialDownYDp;
    @Macro(macros = "__ABS_MAT_UP_X__")
    private String materialUpXDp;
    @Macro(macros = "__ABS_MAT_UP_Y__")
    private String materialUpYDp;

    @Macro(macros = "__MAT_DOWN_X__")
    private String materialDownXPx;
    @Macro(macros = "__MAT_DOWN_Y__")
    private String materialDownYPx;
    @Macro(macros = "__MAT_UP_X__")
    private String materialUpXPx;
    @Macro(macros = "__MAT_UP_Y__")
    private String materialUpYPx;

    @Macro(macros = "__AGL_X__")
    private float angleX;
    @Macro(macros = "__AGL_Y__")
    private float angleY;
    @Macro(macros = "__AGL_Z__")
    private float angleZ;
    @Macro(macros = "__ACC_X__")
    private float accelerometerX;
    @Macro(macros = "__ACC_Y__")
    private float accelerometerY;
    @Macro(macros = "__ACC_Z__")
    private float accelerometerZ;

    @Macro(macros = "__SLD__")
    private String sld;

    @Macro(macros = "__INTERACTIVE__")
    private String interactiveType;

    @Macro(macros = "__IS_CACHE__")
    private int isCacheAd;

    @Macro(macros = "__VIDEO_DURATION__")
    private long videoDuration;

    @Macro(macros = "__RW_USER_ID__")
    private String rwUserId;

    @Macro(macros = "__RW_CUSTOM_DATA__")
    private String rwCustomData;

    /**
     * This marks coordinates that are not recorded for the current trigger. Only click and gesture
     * triggers get real down and up positions.
     */
    private final String unsetValue = "-999";

    private int triggerCode;

    private final Context appContext;

    /**
     * Fills the report macros from one trigger event and its trace. triggerCode is assigned before
     * the touch and sensor steps because they branch on it. With no touch record, the coordinate
     * and size fields stay null. With no sensor record, the angle and acceleration fields stay 0
     * and sld stays null.
     */
    public MonitorEventModel(Context context, TriggerEvent triggerEvent, AdTraceModel adTraceModel) {
        // Only the application context is kept, so the model holds no reference to an Activity
        // passed in. A null context throws here.
        appContext = context.getApplicationContext();
        action = "" + triggerEvent.getEventCode();
        sessionID = adTraceModel.getRequestTracSessionID();
        // This is the time the model is built, in milliseconds, not the time of the touch. The
        // touch times come from downTimestamp and upTimestamp.
        timestamp = "" + System.currentTimeMillis();
        triggerCode = adTraceModel.getInteractiveType();
        cacheReqUUID = adTraceModel.getCacheRequestTraceSessionID();
        // An interactive type of -1 is sent as an empty string. Every other value is sent as its
        // decimal text.
        interactiveType = triggerCode == -1 ? "" : triggerCode + "";
        rwUserId = adTraceModel.getVideoExtUserID();
        rwCustomData = adTraceModel.getVideoExtCustomData();
        isCacheAd = adTraceModel.getByCacheAd();
        videoDuration = adTraceModel.getVideoDuration();
        ViewRecorder.TouchRecord touchRecord = adTraceModel.getViewRecorder();
        if (null != touchRecord) {
            applyAdViewX(touchRecord);
            applyAdViewY(touchRecord);
            applyViewWidth(touchRecord);
            applyViewHeight(touchRecord);
            applyViewDownX(touchRecord);
            applyViewDownY(touchRecord);
            applyViewUpX(touchRecord);
            applyViewUpY(touchRecord);
        }
        SensorData.SensorRecord sensorRecord = adTraceModel.getSensorRecord();
        if (null != sensorRecord) {
            applySensorRecord(sensorRecord, adTraceModel.getTSensorModel());
            applyInteractiveSld(triggerCode, adTraceModel.getTSensorModel());
        }
    }

    /**
     * Picks one sld value by trigger. Click, optimize, invoke and landing page triggers share the
     * clk value. Gesture uses scroll, shake uses shake and euler uses turn. Every other code,
     * including -1, uses other. When the model or its sld is null, the field is left unchanged.
     */
    private void applyInteractiveSld(int triggerCode, TSensorModel model) {
        if (null != model) {
            if (null == model.getSld()) {
                return;
            }
            if (triggerCode == InteractiveEvents.InteractiveTrigger.CLICK_INTERACTIVE_TRIGGER.getEventCode()
                    || triggerCode == InteractiveEvents.InteractiveTrigger.OPTIMIZE_INTERACTIVE_TRIGGER.getEventCode()
                    || triggerCode == InteractiveEvents.InteractiveTrigger.INVOKE_INTERACTIVE_TRIGGER.getEventCode()
                    || triggerCode == InteractiveEvents.InteractiveTrigger.LANDING_PAGE_INTERACTIVE_TRIGGER.getEventCode()) {
                sld = model.getSld().getClk();
            } else {
                if (triggerCode == InteractiveEvents.InteractiveTrigger.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
                    sld = model.getSld().getScroll();
                } else if (triggerCode == InteractiveEvents.InteractiveTrigger.SHAKE_INTERACTIVE_TRIGGER.getEventCode()) {
                    sld = model.getSld().getShake();
                } else if (triggerCode == InteractiveEvents.InteractiveTrigger.EULER_INTERACTIVE_TRIGGER.getEventCode()) {
                    sld = model.getSld().getTurn();
                } else {
                    sld = model.getSld().getOther();
                }
            }
        }
    }

    /**
     * The view and material fields both take the same view-relative value. The screen fields take
     * the screen-relative value.
     */
    private void applyViewDownY(ViewRecorder.TouchRecord touchRecord) {
        float xp = touchRecord.getDownY();
        float src = touchRecord.getScreenDownY();
        if (triggerCode == InteractiveEvents.InteractiveTrigger.CLICK_INTERACTIVE_TRIGGER.getEventCode()
                || triggerCode == InteractiveEvents.InteractiveTrigger.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
            viewDownYPx = xp + "";
            viewDownYDp = toDpString(xp);
            materialDownYPx = xp + "";
            materialDownYDp = toDpString(xp);
            screenDownYPx = src + "";
            screenDownYDp = toDpString(src);
        } else {
            viewDownYPx = unsetValue;
            viewDownYDp = unsetValue;
            materialDownYPx = unsetValue;
            materialDownYDp = unsetValue;
            screenDownYPx = unsetValue;
            screenDownYDp = unsetValue;
        }
    }

    /**
     * upTimestamp is set only here and downTimestamp only in applyViewDownX. For other triggers
     * both stay null instead of taking the unset marker.
     */
    private void applyViewUpX(ViewRecorder.TouchRecord touchRecord) {
        float xp = touchRecord.getUpX();
        float src = touchRecord.getScreenUpX();
        if (triggerCode == InteractiveEvents.InteractiveTrigger.CLICK_INTERACTIVE_TRIGGER.getEventCode()
                || triggerCode == InteractiveEvents.InteractiveTrigger.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
            // A float joined to a string prints with a decimal point, so 120f is sent as "120.0".
            upTimestamp = touchRecord.getUpTimestamp() + "";
            viewUpXPx = xp + "";
            viewUpXDp = toDpString(xp);
            materialUpXPx = xp + "";
            materialUpXDp = toDpString(xp);
            screenUpXPx = src + "";
            screenUpXDp = toDpString(src);
        } else {
            viewUpXPx = unsetValue;
            viewUpXDp = unsetValue;
            materialUpXPx = unsetValue;
            materialUpXDp = unsetValue;
            screenUpXPx = unsetValue;
            screenUpXDp = unsetValue;
        }
    }

    private void applyViewUpY(ViewRecorder.TouchRecord touchRecord) {
        float xp = touchRecord.getUpY();
        float src = touchRecord.getScreenUpY();
        if (triggerCode == InteractiveEvents.InteractiveTrigger.CLICK_INTERACTIVE_TRIGGER.getEventCode()
                || triggerCode == InteractiveEvents.InteractiveTrigger.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
            viewUpYPx = xp + "";
            viewUpYDp = toDpString(xp);
            materialUpYPx = xp + "";
            materialUpYDp = toDpString(xp);
            screenUpYPx = src + "";
            screenUpYDp = toDpString(src);
        } else {
            viewUpYPx = unsetValue;
            viewUpYDp = unsetValue;
            materialUpYPx = unsetValue;
            materialUpYDp = unsetValue;
            screenUpYPx = unsetValue;
            screenUpYDp = unsetValue;
        }
    }

    private void applyViewHeight(ViewRecorder.TouchRecord touchRecord) {
        float xp = touchRecord.getHeight();
        viewHeightPixel = xp + "";
        viewHeightDp = toDpString(xp);

    }

    private void applyViewWidth(ViewRecorder.TouchRecord touchRecord) {
        float xp = touchRecord.getWidth();
        viewWidthPixel = xp + "";
        viewWidthDp = toDpString(xp);

    }

    private void applyAdViewX(ViewRecorder.TouchRecord touchRecord) {
        float xp = touchRecord.getAdX();
        adViewXPixel = xp + "";
        adViewXDp = toDpString(xp);
    }

    private void applyAdViewY(ViewRecorder.TouchRecord touchRecord) {
        float xp = touchRecord.getAdY();
        adViewYPixel = xp + "";
        adViewYDp = toDpString(xp);
    }


    /**
     * Type 1 reports the configured values as they are. Type 2 reports the recorded value on each
     * axis only when it is greater than the configured one; otherwise it reports the configured
     * value passed through MathUtil.limit. Any other type leaves the fields at 0.
     */
    private void applySensorRecord(SensorData.SensorRecord sensorRecord, TSensorModel tSensorModel) {
        if (null != tSensorModel) {
            if (tSensorModel.getType() == 1) {
                angleX = tSensorModel.getAglx();
                angleY = tSensorModel.getAgly();
                angleZ = tSensorModel.getAglz();
                accelerometerX = tSensorModel.getAccx();
                accelerometerY = tSensorModel.getAccy();
                accelerometerZ = tSensorModel.getAccz();
            }
            if (tSensorModel.getType() == 2) {
                if (null != sensorRecord) {
                    // sample 1 feeds the accelerometer values, sample 4 the angles
                    SensorData.SensorSample sample = sensorRecord.getSample(1);
                    if (null != sample) {
                        // Each axis is compared on its own, so one report can mix recorded and
                        // configured values.
                        accelerometerX = sample.x > tSensorModel.getAccx() ? sample.x : MathUtil.limit(tSensorModel.getAccx());
                        accelerometerY = sample.y > tSensorModel.getAccy() ? sample.y : MathUtil.limit(tSensorModel.getAccy());
                        accelerometerZ = sample.z > tSensorModel.getAccz() ? sample.z : MathUtil.limit(tSensorModel.getAccz());
                    }
                    sample = sensorRecord.getSample(4);
                    if (null != sample) {
                        angleX = sample.x > tSensorModel.getAglx() ? sample.x : MathUtil.limit(tSensorModel.getAglx());
                        angleY = sample.y > tSensorModel.getAgly() ? sample.y : MathUtil.limit(tSensorModel.getAgly());
                        angleZ = sample.z > tSensorModel.getAglz() ? sample.z : MathUtil.limit(tSensorModel.getAglz());
                    }
                }
            }
        }
    }

    private void applyViewDownX(ViewRecorder.TouchRecord touchRecord) {
        float xp = touchRecord.getDownX();
        float src = touchRecord.getScreenDownX();
        if (triggerCode == InteractiveEvents.InteractiveTrigger.CLICK_INTERACTIVE_TRIGGER.getEventCode()
                || triggerCode == InteractiveEvents.InteractiveTrigger.GESTURE_INTERACTIVE_TRIGGER.getEventCode()) {
            downTimestamp = touchRecord.getDownTimestamp() + "";
            viewDownXPx = xp + "";
            viewDownXDp = toDpString(xp);
            materialDownXPx = xp + "";
            materialDownXDp = toDpString(xp);
            screenDownXPx = src + "";
            screenDownXDp = toDpString(src);
        } else {
            viewDownXPx = unsetValue;
            viewDownXDp = unsetValue;
            materialDownXPx = unsetValue;
            materialDownXDp = unsetValue;
            screenDownXPx = unsetValue;
            screenDownXDp = unsetValue;
        }
    }

    /**
     * Converts a pixel value through the display density of the application context and returns it
     * as text. The pixel form is sent alongside it unchanged.
     */
    private String toDpString(float px) {
        return DisplayUtil.DensityConverter.pxToDp(appContext, px) + "";
    }
}
