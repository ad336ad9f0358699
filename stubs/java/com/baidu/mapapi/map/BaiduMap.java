// Stand-in for the map SDK's BaiduMap, written for this app: keeps the map status and my-location data as plain
// fields, puts markers and the InfoWindow into its MapView and calls the registered listeners on taps.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public MapStatus mapStatus = new MapStatus(new LatLng(0, 0), 12f);
    public MyLocationData locationData;
    public boolean myLocationEnabled;
    private final MapView mapView;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private View infoWindowView;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
        mapView.setOnClickListener(v -> {
            if (mapClickListener != null) {
                // This stub reports the current map centre rather than the tapped point, unlike
                // the Baidu map SDK, which passes the touched coordinate.
                mapClickListener.onMapClick(mapStatus.target);
            }
        });
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = new MapStatus(update.target != null ? update.target : mapStatus.target,
                update.zoom != null ? update.zoom : mapStatus.zoom);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Applied at once with no animation in this stub, unlike the SDK, which animates the
        // change.
        setMapStatus(update);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * The listener is ignored here, so drag callbacks never fire, unlike the SDK, which reports
     * marker drags to it.
     */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        infoWindowView = infoWindow.view;
        mapView.addView(infoWindowView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void hideInfoWindow() {
        mapView.removeView(infoWindowView);
        infoWindowView = null;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public Marker addOverlay(MarkerOptions options) {
        ImageView icon = new ImageView(mapView.getContext());
        icon.setImageResource(options.icon.resId);
        Marker marker = new Marker(options.position, icon);
        icon.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        mapView.markers.addView(icon);
        return marker;
    }

    public void clear() {
        mapView.markers.removeAllViews();
    }
}
