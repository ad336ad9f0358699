/*
 * One static, mutable list of strings shared by every caller in the process.
 */
package com.milanix.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 待发布的图片路径，PublishedActivity 读取并上传。
 */
public class Bimp {
	public static List<String> drr = new ArrayList<String>();
}
