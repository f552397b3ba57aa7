/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion.asnp.adn.ad.model.impl.trace;

import com.dalrilor.fusion.SensorData;
import com.dalrilor.fusion.ViewRecorder;
import com.dalrilor.fusion.asnp.adn.ad.model.impl.resp.ad3.ad.report.rule.TSensorModel;

/** What is known about one shown ad, for its reports. */
public class AdTraceModel {
    private String requestTracSessionID;
    private String cacheRequestTraceSessionID;
    private int interactiveType = -1;
    private String videoExtUserID;
    private String videoExtCustomData;
    private int byCacheAd;
    private long videoDuration;
    private ViewRecorder.TouchRecord viewRecorder;
    private SensorData.SensorRecord sensorRecord;
    private TSensorModel tSensorModel;

    public String getRequestTracSessionID() {
        return requestTracSessionID;
    }

    public void setRequestTracSessionID(String requestTracSessionID) {
        this.requestTracSessionID = requestTracSessionID;
    }

    public String getCacheRequestTraceSessionID() {
        return cacheRequestTraceSessionID;
    }

    public void setCacheRequestTraceSessionID(String cacheRequestTraceSessionID) {
        this.cacheRequestTraceSessionID = cacheRequestTraceSessionID;
    }

    public int getInteractiveType() {
        return interactiveType;
    }

    public void setInteractiveType(int interactiveType) {
        this.interactiveType = interactiveType;
    }

    public String getVideoExtUserID() {
        return videoExtUserID;
    }

    public void setVideoExtUserID(String videoExtUserID) {
        this.videoExtUserID = videoExtUserID;
    }

    public String getVideoExtCustomData() {
        return videoExtCustomData;
    }

    public void setVideoExtCustomData(String videoExtCustomData) {
        this.videoExtCustomData = videoExtCustomData;
    }

    public int getByCacheAd() {
        return byCacheAd;
    }

    public void setByCacheAd(int byCacheAd) {
        this.byCacheAd = byCacheAd;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public ViewRecorder.TouchRecord getViewRecorder() {
        return viewRecorder;
    }

    public void setViewRecorder(ViewRecorder.TouchRecord viewRecorder) {
        this.viewRecorder = viewRecorder;
    }

    public SensorData.SensorRecord getSensorRecord() {
        return sensorRecord;
    }

    public void setSensorRecord(SensorData.SensorRecord sensorRecord) {
        this.sensorRecord = sensorRecord;
    }

    public TSensorModel getTSensorModel() {
        return tSensorModel;
    }

    public void setTSensorModel(TSensorModel tSensorModel) {
        this.tSensorModel = tSensorModel;
    }
}
