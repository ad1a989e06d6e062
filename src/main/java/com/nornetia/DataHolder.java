package com.nornetia;

/**
 * The app's state in memory, held by MyApplication. The login, outside this code, stores the token.
 */
public class DataHolder {

    private String mUserAccessToken;
    private boolean mClubAthleteValidation;

    public String getUserAccessToken() {
        return mUserAccessToken;
    }

    public void setUserAccessToken(String userAccessToken) {
        mUserAccessToken = userAccessToken;
    }

    public void setClubAthleteValidation(boolean clubAthleteValidation) {
        mClubAthleteValidation = clubAthleteValidation;
    }

    /**
     * The app is off its nominal mode while a club athlete validation is pending.
     */
    public boolean isAppOnNominalMode() {
        return !mClubAthleteValidation;
    }
}
