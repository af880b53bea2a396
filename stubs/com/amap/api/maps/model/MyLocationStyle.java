// Stand-in for com.amap.api.maps.model.MyLocationStyle (AMap 3D SDK): settings of the my-location layer.
package com.amap.api.maps.model;

public class MyLocationStyle {
    int type;
    int strokeColor;
    int radiusFillColor;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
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
