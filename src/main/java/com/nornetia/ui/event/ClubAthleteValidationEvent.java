/*
 * Data-less event; its type alone signals a club athlete validation.
 */
package com.nornetia.ui.event;

public class ClubAthleteValidationEvent {
}
