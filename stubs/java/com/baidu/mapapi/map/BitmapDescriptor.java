// Stand-in for the map SDK's BitmapDescriptor, written for this app: holds the drawable resource id of an icon.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public void recycle() {
    }
}
