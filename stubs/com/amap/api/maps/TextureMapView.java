// Stand-in for com.amap.api.maps.TextureMapView (AMap 3D SDK): a plain view without tiles that draws its markers'
// icons where the camera puts them (Web Mercator, 256 px tiles) and hands a tap on one to the marker click listener.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here; in the SDK they drive the map's rendering and save
     * its state, so a recreated view here starts from the default camera.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.markers.clear();
    }

    private float[] toScreen(LatLng p) {
        LatLng c = map.getCameraPosition().target;
        double world = 256 * Math.pow(2, map.getCameraPosition().zoom);
        return new float[]{
                (float) (getWidth() / 2.0 + (mercatorX(p) - mercatorX(c)) * world),
                (float) (getHeight() / 2.0 + (mercatorY(p) - mercatorY(c)) * world)};
    }

    private static double mercatorX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.markers) {
            Bitmap icon = marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
            if (icon == null || marker.getOptions().getPosition() == null) continue;
            float[] xy = toScreen(marker.getOptions().getPosition());
            canvas.drawBitmap(icon, xy[0] - icon.getWidth() / 2f, xy[1] - icon.getHeight(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, but nothing pans or zooms; the SDK map moves its camera on drag
        // and pinch gestures.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP || map.markerClickListener == null) {
            return super.onTouchEvent(event);
        }
        for (Marker marker : new ArrayList<>(map.markers)) {
            if (marker.getOptions().getPosition() == null) continue;
            Bitmap icon = marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
            int w = icon == null ? 40 : icon.getWidth();
            int h = icon == null ? 40 : icon.getHeight();
            float[] xy = toScreen(marker.getOptions().getPosition());
            if (Math.abs(event.getX() - xy[0]) <= w / 2f && event.getY() <= xy[1] && event.getY() >= xy[1] - h) {
                map.markerClickListener.onMarkerClick(marker);
                return true;
            }
        }
        return true;
    }
}
