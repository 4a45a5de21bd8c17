// Stand-in for EasyPhotos' Photo (com.huantansheng.easyphotos.models.album.entity): a picked image file.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    /** Absolute path of the image file. */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
