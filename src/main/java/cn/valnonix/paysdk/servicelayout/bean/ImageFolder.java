/*
 * Groups images under a folder with a name, path and cover image. Two folders are equal when both
 * name and path match ignoring case, and hashCode follows the same rule so hash sets and maps
 * treat such folders as one. merge appends another folder's images, and copyPath makes a new
 * folder with the same name, path and cover but an empty image list.
 */
package cn.valnonix.paysdk.servicelayout.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class ImageFolder implements Serializable {
    public String name;//文件夹名称
    public String path;//文件路径
    public GLImage cover;//封面图片
    public ArrayList<GLImage> images = new ArrayList<>();//每个文件夹都需要所有的图片

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageFolder)) return false;
        ImageFolder other = (ImageFolder) o;
        return path.equalsIgnoreCase(other.path) && name.equalsIgnoreCase(other.name);
    }

    @Override
    public int hashCode() {
        // Built from the lower-cased strings, so folders that are equal under equalsIgnoreCase
        // hash alike.
        int result = name != null ? name.toLowerCase(Locale.ROOT).hashCode() : 0;
        result = 31 * result + (path != null ? path.toLowerCase(Locale.ROOT).hashCode() : 0);
        return result;
    }

    /** 合并另一个目录下的所有的图片 */
    public void merge(ImageFolder other) {
        // A null folder or null image list leaves this one unchanged; images already present are
        // not filtered out, so duplicates can be added.
        if (other == null || other.images == null) return;
        images.addAll(other.images);
    }

    /** 只复制部分信息，不复制所有图片 */
    public ImageFolder copyPath() {
        ImageFolder newFolder = new ImageFolder();
        newFolder.name = this.name;
        newFolder.path = this.path;
        newFolder.cover = this.cover;
        return newFolder;
    }
}
