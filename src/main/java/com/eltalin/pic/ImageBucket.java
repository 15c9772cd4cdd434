/*
 * Plain holder grouping image items under a bucket name, with a count.
 */
package com.eltalin.pic;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    //存放ImageItem
    public List<ImageItem> imageList;
}
