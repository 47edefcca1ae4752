package cn.valnonix.paysdk.servicebase.bean;

/**
 * One app of the recommended-app list (a row of AppAdapter).
 */
public class AppDataBean {

    private String name;
    private String desc;
    /**
     * Shown as it is, so it is already formatted text.
     */
    private String size;
    private String img;
    /**
     * The field names are the JSON keys; renaming a field stops it from being filled.
     */
    private boolean enable_download;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getSize() {
        return size;
    }

    public String getImg() {
        return img;
    }

    public boolean isEnable_download() {
        return enable_download;
    }
}
