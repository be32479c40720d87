/*
 * Holds one album image, identified by its MediaStore media id, together with the colors picked
 * from it and a load flag. getPath turns the id into a content URI string. equals and hashCode
 * both use the flag, the id and the color list, so changing any of them changes the bean's hash.
 */
package com.pelvevo.colorcapture.bean.pojo;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlbumImageBean{

    /**
     * Starts true for every new bean; isIsLoad/isLoad and setIsLoad/setLoad are two pairs of
     * accessors over this one flag.
     */
    private boolean isLoad = true;

    private String mediaId;

    private List<Integer> colors;


    public AlbumImageBean(String mediaId) {
        this.mediaId = mediaId;
        this.colors = new ArrayList<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlbumImageBean that = (AlbumImageBean) o;
        // The colors list is compared by value and is mutable through getColors(), so adding a
        // color to a bean held in a hash-based collection changes its hash.
        return isLoad == that.isLoad && Objects.equals(mediaId, that.mediaId) && Objects.equals(colors, that.colors);
    }

    public List<Integer> getColors() {
        return colors;
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * The image's MediaStore content URI, built from its media id.
     */
    public String getPath() {
        // Appends the id as one path segment, so an id of "42" gives the external images content
        // URI followed by "/42".
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId).toString();
    }

    @Override
    public int hashCode() {
        return Objects.hash(isLoad, mediaId, colors);
    }

    public boolean isIsLoad() {
        return isLoad;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setIsLoad(boolean load) {
        isLoad = load;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
