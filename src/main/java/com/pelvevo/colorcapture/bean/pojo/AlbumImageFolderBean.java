/*
 * Holds an album folder's two names and its image list, plus two counters: loadIndex starting at 0
 * and loadSize at 500.
 */
package com.pelvevo.colorcapture.bean.pojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlbumImageFolderBean{

    public String albumFolderName;

    public String albumName;

    public int loadIndex = 0;

    public int loadSize = 500;

    public List<AlbumImageBean> data;

    public AlbumImageFolderBean(String albumFolderName, String albumName) {
        this.albumFolderName = albumFolderName;
        this.albumName = albumName;
        this.data = new ArrayList<>();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlbumImageFolderBean)) return false;
        AlbumImageFolderBean bean = (AlbumImageFolderBean) o;
        // Only albumFolderName counts, so two beans with the same folder name but different images
        // are equal; a null folder name throws here.
        return albumFolderName.equals(bean.albumFolderName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(albumFolderName);
    }

}
