/*
 * Plain mutable record for one named bucket of image items, with a count field that starts at
 * zero.
 */
package com.milanix.activity.WoDe.StoreManyMap;

import com.milanix.entity.ImageItem;

import java.util.List;

/**
 * 
 * 功能：照片bucket
 */
public class StoreImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
