// Stand-in for the map SDK's LatLngBounds, written for this app: the box around the included points.
package com.baidu.mapapi.model;

/**
 * Only getCenter is offered here, while the map SDK's bounds also expose their northeast and
 * southwest corners as fields.
 */
public class LatLngBounds {
    private final double minLat;
    private final double minLng;
    private final double maxLat;
    private final double maxLng;

    LatLngBounds(double minLat, double minLng, double maxLat, double maxLng) {
        this.minLat = minLat;
        this.minLng = minLng;
        this.maxLat = maxLat;
        this.maxLng = maxLng;
    }

    public LatLng getCenter() {
        return new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
    }

    public static class Builder {
        private double minLat = Double.MAX_VALUE;
        private double minLng = Double.MAX_VALUE;
        private double maxLat = -Double.MAX_VALUE;
        private double maxLng = -Double.MAX_VALUE;

        public Builder include(LatLng point) {
            minLat = Math.min(minLat, point.latitude);
            minLng = Math.min(minLng, point.longitude);
            maxLat = Math.max(maxLat, point.latitude);
            maxLng = Math.max(maxLng, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(minLat, minLng, maxLat, maxLng);
        }
    }
}
