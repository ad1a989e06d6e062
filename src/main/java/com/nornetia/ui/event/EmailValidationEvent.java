/*
 * Email validation event; mandatory tells a required validation from a suggested one.
 */
package com.nornetia.ui.event;

public class EmailValidationEvent {

    public final boolean mandatory;

    public EmailValidationEvent(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
