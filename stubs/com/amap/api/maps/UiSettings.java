// Stand-in for com.amap.api.maps.UiSettings (AMap 3D SDK): this map draws no logo or controls, so it only keeps them.
package com.amap.api.maps;

public final class UiSettings {
    int logoBottomMargin;
    boolean zoomControlsEnabled = true;
    boolean myLocationButtonEnabled;

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
