/*
 * Plain mutable holder for six string attributes of one event, each read and written through its
 * own getter and setter, with no validation, defaults or conversions, so every field stays null
 * until it is set.
 */
package com.calvevia.main.evenbus;

public class VehickeCodeEvenBus {
    /**
     * Nothing here checks or parses the values, so time and data hold whatever text the caller
     * supplied.
     */
    private String eventCode;
    private String eventMessage;
    private String eventName;
    private String eventData;
    private String eventTime;
    private String eventSource;

    public String getEventMessage() {
        return eventMessage;
    }

    public void setEventMessage(String eventMessage) {
        this.eventMessage = eventMessage;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventData() {
        return eventData;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventSource() {
        return eventSource;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

}
