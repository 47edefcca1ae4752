/*
 * Holds one menu entry's label, unread count, selection flag and a pair of icon URLs and text
 * colours, one for each state. getIconUrl and getTextColor pick the selected or unselected value
 * from isSelected, so calling setSelected switches what a view reads without touching the stored
 * pairs.
 */
package cn.valnonix.paysdk.servicebase.bean;

/**
 * @Description: 菜单完整属性
 */
public class MenuBean {

    private String menuName;
    /**
     * Starts false, so the unselected icon and colour are returned until setSelected(true) is
     * called.
     */
    private boolean isSelected;
    private int unreadNum;
    private String iconUrlSelected;
    private String iconUrlUnselected;
    private int textColorUnselected;
    private int textColorSelected;

    /**
     * Both text colours stay 0 with this constructor, so getTextColor returns 0 in either state
     * unless the colour setters are called.
     */
    public MenuBean(String menuName, String iconUrlUnselected, String iconUrlSelected) {
        this.menuName = menuName;
        this.iconUrlUnselected = iconUrlUnselected;
        this.iconUrlSelected = iconUrlSelected;
    }

    /**
     * The unselected icon comes before the selected one in the parameter list.
     */
    public MenuBean(String menuName, String iconUrlUnselected, String iconUrlSelected, int textColorUnselected, int textColorSelected) {
        this.menuName = menuName;
        this.iconUrlSelected = iconUrlSelected;
        this.iconUrlUnselected = iconUrlUnselected;
        this.textColorUnselected = textColorUnselected;
        this.textColorSelected = textColorSelected;
    }

    /**
     * Copies the single icon and colour into both states, so selecting the entry changes neither
     * getIconUrl nor getTextColor.
     */
    public MenuBean(String menuName, String iconUrlUnselected, int textColorUnselected) {
        this.menuName = menuName;
        this.iconUrlUnselected = iconUrlUnselected;
        this.iconUrlSelected = iconUrlUnselected;
        this.textColorUnselected = textColorUnselected;
        this.textColorSelected = textColorUnselected;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public String getIconUrlSelected() {
        return iconUrlSelected;
    }

    public void setIconUrlSelected(String iconUrlSelected) {
        this.iconUrlSelected = iconUrlSelected;
    }

    public String getIconUrlUnselected() {
        return iconUrlUnselected;
    }

    public void setIconUrlUnselected(String iconUrlUnselected) {
        this.iconUrlUnselected = iconUrlUnselected;
    }

    public String getIconUrl() {
        return isSelected ? iconUrlSelected : iconUrlUnselected;
    }

    public int getTextColor() {
        return isSelected ? textColorSelected : textColorUnselected;
    }

    public int getTextColorUnselected() {
        return textColorUnselected;
    }

    public void setTextColorUnselected(int textColorUnselected) {
        this.textColorUnselected = textColorUnselected;
    }

    public int getTextColorSelected() {
        return textColorSelected;
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
    }
}
