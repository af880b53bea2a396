// Stand-in for com.amap.api.maps.AMap (AMap 3D SDK): keeps the camera, markers and listeners of a TextureMapView;
// there are no tiles. With my-location on, the locate-once style moves the camera to where the location stand-in
// reports the device.
package com.amap.api.maps;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final TextureMapView view;
    final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    OnMarkerClickListener markerClickListener;
    MyLocationStyle myLocationStyle;
    boolean myLocationEnabled;

    AMap(TextureMapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        view.invalidate();
    }

    /** Without tiles there is nothing to animate: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        if (myLocationEnabled && style.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
            AMapLocationClient client = new AMapLocationClient(view.getContext());
            client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
            client.setLocationListener(location -> {
                if (location.getErrorCode() == 0)
                    moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
            });
            client.startLocation();
        }
    }

    /**
     * In this stub, this only records the flag. Locating starts only from setMyLocationStyle, and
     * only if the flag was already true at that time, so calling this after the style does
     * nothing. In the AMap SDK, turning this on starts the my-location layer itself.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }
}
