// Stand-in for the map SDK's MapPoi, written for this app: only a listener parameter type (no POIs are shown).
package com.baidu.mapapi.map;

public class MapPoi {
}
