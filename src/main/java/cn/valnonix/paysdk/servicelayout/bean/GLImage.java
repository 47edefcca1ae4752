package cn.valnonix.paysdk.servicelayout.bean;

import java.io.Serializable;

/**
 * One local picture (an entry of an ImageFolder).
 */
public class GLImage implements GLMedia, Serializable {
    /**
     * Being Serializable, an image can be passed in an Intent or Bundle. Every field must stay
     * serializable.
     */
    public String path;//图片路径
    public long size;//图片大小
    public int width;//图片宽度
    public int height;//图片高度
    public String mimeType;//图片类型
    public long addTime;//添加时间

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public long getAddTime() {
        return addTime;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * A picture has no duration.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }
}
