// Stand-in for the map SDK's Marker, written for this app: a position and a title, shown as an icon view.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final LatLng position;
    private final View icon;
    private String title;

    Marker(LatLng position, View icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAlpha(float alpha) {
        icon.setAlpha(alpha);
    }
}
