/*
 * Places one AMap marker per PoiItem and reports marker taps as list positions. addToMap builds
 * each marker from the item's coordinates, title and snippet plus an icon from createIcon, and
 * tags the marker with its index. It also registers this object as the map's click listener, and
 * onMarkerClick passes the stored index on to the MarkerClickListener. Subclasses supply icons by
 * overriding createIcon, which returns null here.
 */
package com.pribero.personal.starfinder.marker;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiMarkerManager implements AMap.OnMarkerClickListener {
	private AMap map;
	private List<PoiItem> items;
	private ArrayList<Marker> markers = new ArrayList<>();
	private MarkerClickListener clickListener;

	public PoiMarkerManager(AMap map, List<PoiItem> items) {
		this.map = map;
		this.items = items;
	}

	protected BitmapDescriptor createIcon(int position) {
		return null;
	}

	public final void addToMap() {
		// A failure partway through ends the loop; markers added before it stay on the map and in
		// the list.
		try {
			for (int i = 0; i < items.size(); i++) {
				Marker marker = map.addMarker(new MarkerOptions()
						.position(new LatLng(items.get(i).getLatLonPoint().getLatitude(), items.get(i).getLatLonPoint().getLongitude()))
						.title(items.get(i).getTitle())
						.snippet(getSnippet(i))
						.icon(createIcon(i)));
				// onMarkerClick casts this stored index back to Integer.
				marker.setObject(i);
				marker.setInfoWindowEnable(false);
				map.setOnMarkerClickListener(this);
				markers.add(marker);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public final void setMarkerClickListener(MarkerClickListener markerClickListener) {
		clickListener = markerClickListener;
	}

	protected final String getSnippet(int position) {
		return items.get(position).getSnippet();
	}

	/**
	 * The list is not cleared, so a later addToMap appends to the markers still held.
	 */
	public final void removeFromMap() {
		for (Marker marker : markers) {
			marker.remove();
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Integer position = (Integer) marker.getObject();
		if (clickListener != null) {
			clickListener.onMarkerClick(position);
		}
		return false;
	}

	public interface MarkerClickListener {
		void onMarkerClick(int pos);
	}

}
