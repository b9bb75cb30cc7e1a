/*
 * Extends BaseEntity's device fields with an ArrayList of MetricsEvent, which is stored and
 * returned by reference and stays null until setEvents is called.
 */
package com.jaldavia.service.api.app.metrics;

import java.util.ArrayList;

public class MetricsEntity extends BaseEntity {
    private ArrayList<MetricsEvent> events;

    public ArrayList<MetricsEvent> getEvents() {
        return this.events;
    }

    public void setEvents(ArrayList<MetricsEvent> events) {
        this.events = events;
    }
}
