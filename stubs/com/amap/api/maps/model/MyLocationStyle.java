// Stand-in for com.amap.api.maps.model.MyLocationStyle (AMap 3D SDK): settings of the my-location layer.
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** Locate once and move the camera there. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    int type;
    int strokeColor;
    int radiusFillColor;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
