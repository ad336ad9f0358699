// Stand-in for the map SDK's MyLocationConfiguration, written for this app: only the location mode constant.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }
}
