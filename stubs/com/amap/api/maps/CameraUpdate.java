// Stand-in for com.amap.api.maps.CameraUpdate (AMap 3D SDK): a camera move; a null target keeps the current one.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final CameraPosition position;

    CameraUpdate(LatLng target, Float zoom, CameraPosition position) {
        this.target = target;
        this.zoom = zoom;
        this.position = position;
    }

    CameraPosition apply(CameraPosition current) {
        if (position != null) {
            return new CameraPosition(position.target != null ? position.target : current.target,
                    position.zoom, position.tilt, position.bearing);
        }
        return new CameraPosition(target != null ? target : current.target,
                zoom != null ? zoom : current.zoom, current.tilt, current.bearing);
    }
}
