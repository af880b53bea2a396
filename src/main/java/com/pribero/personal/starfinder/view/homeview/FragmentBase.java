/*
 * Base fragment holding an AMap TextureMapView that is found in the inflated layout and driven by
 * the fragment's lifecycle. After the view is created it restores the camera given by
 * getCameraPosition or applies a default zoom, and then calls onMapReady. Before destruction,
 * setCameraPosition receives the current camera so a later instance can restore it. Subclasses
 * supply the three abstract hooks and may add Rx subscriptions, which are cancelled in onDestroy.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.pribero.personal.starfinder.R;

import java.lang.reflect.Field;

import rx.subscriptions.CompositeSubscription;

public abstract class FragmentBase extends Fragment {

    private final String TAG = getClass().getSimpleName();
    protected TextureMapView mapView;
    protected AMap aMap;
    private View rootView;
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused if onCreateView runs again; ButterKnife still
        // rebinds to it every time.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.layout_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up only after onCreateView has returned the root view. The view-lifecycle calls
        // below use it without a null check.
        mapView = getView().findViewById(R.id.map);
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();
            // Without a stored position the camera gets zoom 10 with tilt and bearing 0 and no
            // target.
            if (getCameraPosition() == null) {
                //初始放大
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        null, 10, 0, 0
                )));
            } else {
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(getCameraPosition()));
            }
        }
        // Called whether or not a map view was found.
        onMapReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The camera is saved before the map is destroyed, so the next instance can restore it
        // through getCameraPosition.
        setCameraPosition(aMap.getCameraPosition());
        super.onDestroy();
        mapView.onDestroy();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the Fragment's private child manager field by reflection; if that field is
            // missing or inaccessible, detaching throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs once per onActivityCreated, after any camera move.
     */
    abstract void onMapReady();

    abstract CameraPosition getCameraPosition();

    abstract void setCameraPosition(CameraPosition cameraPosition);
}
