/*
 * Policy validation event; mandatory tells a required validation from a suggested one.
 */
package com.nornetia.ui.event;

public class PolicyValidationEvent {

    public final boolean mandatory;

    public PolicyValidationEvent(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
