/*
 * Public-field holder for one named bucket of image items with its count, starting at zero.
 */
package com.milanix.util;

import com.milanix.entity.ImageItem;

import java.util.List;

/**
 * 获取照片资源后所创建的属性类
 */

public class ImageBucket {
  public int count = 0;
  public String bucketName;
  public List<ImageItem> imageList;

}
