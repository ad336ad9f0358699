/*
 * Holds shared constants: a five-entry weight table for step estimation and the coordinate type
 * names gcj02, bd09ll and bd09.
 */
package com.milanix.service;

public class Utils {
	 public static float[] EARTH_WEIGHT = {0.1f,0.2f,0.4f,0.6f,0.8f};    // 推算计步的地球重力的参数
	    
	    public static final String CoorType_GCJ02 = "gcj02"; // 国测局坐标，用此坐标可以直接放在高德、google地图中使用
	    
	    public static final String CoorType_BD09LL = "bd09ll"; // 百度经纬度坐标
	    
	    public static final String CoorType_BD09MC = "bd09"; // 百度墨卡托坐标(米制)
}
