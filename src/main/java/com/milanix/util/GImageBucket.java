/*
 * Plain public-field holder for a named group of image items and a count.
 */
package com.milanix.util;

import com.milanix.entity.ImageItem;

import java.util.List;

//用于获取图片资源的实体类
public class GImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;

}
