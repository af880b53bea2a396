// Stand-in for com.amap.api.location.AMapLocation (AMap location SDK): a position with an error code (0 = located).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(double latitude, double longitude) {
        super("starfinder");
        setLatitude(latitude);
        setLongitude(longitude);
        errorCode = 0;
        errorInfo = "success";
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("starfinder");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
