/*
 * App upgrade event; mandatory tells a required upgrade from a suggested one.
 */
package com.nornetia.ui.event;

public class UpgradeAppEvent {

    public final boolean mandatory;

    public UpgradeAppEvent(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
