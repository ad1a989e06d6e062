/*
 * User model with a static slot for the logged-in user, null until setLoggedUser is called;
 * isFreemium is simply the negation of premium.
 */
package com.nornetia.model.user;

public class User {

    private static User sLoggedUser;

    public String firstname;
    public boolean premium;
    public boolean disabledPremium;

    public static User getLoggedUser() {
        return sLoggedUser;
    }

    /**
     * For the login, which is outside this code.
     */
    public static void setLoggedUser(User user) {
        sLoggedUser = user;
    }

    public boolean isFreemium() {
        return !premium;
    }
}
