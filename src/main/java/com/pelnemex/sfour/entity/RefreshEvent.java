/*
 * Carries only the type, fixed at construction; the field is final, so an event cannot be
 * retargeted.
 */
package com.pelnemex.sfour.entity;

/**
 * Posted when a book of the given type was added, so the shelf reloads that list.
 */
public class RefreshEvent {
    public final String type;

    public RefreshEvent(String type) {
        this.type = type;
    }
}
