/*
 * Holds four location values in private fields that only the constructor sets; the class declares
 * no accessors, so nothing here changes them after construction.
 */
package com.alvilia.android.architecture.data.net.dtos;

/**
 * Body of /upload_user_data: where the user is (LocationService.updateLocation's values).
 */
public class UploadUserDataRequestDAO {

    private String name;

    private double latitude;

    private double longitude;

    private int distance;

    public UploadUserDataRequestDAO(String name, double latitude, double longitude, int distance) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
    }
}
