/*
 * Read-only description of a media item: size, path, add time, dimensions, duration and MIME type.
 */
package cn.valnonix.paysdk.servicelayout.bean;

public interface GLMedia {

    long getSize();

    String getPath();

    long getAddTime();

    int getWidth();

    int getHeight();

    long getDuration();

    String getMimeType();

}
