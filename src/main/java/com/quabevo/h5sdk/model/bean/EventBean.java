/*
 * Immutable wrapper of a single EventEnum id; the event carries no other data.
 */
package com.quabevo.h5sdk.model.bean;

/**
 * Event posted on the SDK's EventBus.
 */
public class EventBean {
  private final EventEnum eventId;

  public EventBean(EventEnum eventId) {
    this.eventId = eventId;
  }

  public EventEnum getEventId() {
    return eventId;
  }
}
