/*
 * Holds a tab's name, optional badge number, red-point flag, selection flag and a pair of icon id
 * strings; getTabIconIds returns the selected or unselected one based on isSelected.
 */
package cn.valnonix.paysdk.servicebase.bean;

/**
 * @ClassName: PandaTabBean
 */
public class PandaTabBean {

    private String tabIconIdsSelected;
    private String tabIconIdsUnselected;
    private String tabName;
    /**
     * -1 comes from this initialiser; only the four-argument constructor or setNum changes it.
     */
    private int num = -1;
    private boolean isSelected;
    private boolean isHasRedPoint;


    /**
     * Both icon ids stay null here and in the two-argument constructor, so getTabIconIds returns
     * null until the setters supply them.
     */
    public PandaTabBean(String tabName) {
        this.tabName = tabName;
    }

    public PandaTabBean(String tabIconIdsSelected, String tabIconIdsUnselected, String tabName, int num) {
        this.tabIconIdsSelected = tabIconIdsSelected;
        this.tabIconIdsUnselected = tabIconIdsUnselected;
        this.tabName = tabName;
        this.num = num;
    }

    public PandaTabBean(String tabName, boolean isSelected) {
        this.tabName = tabName;
        this.isSelected = isSelected;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isHasRedPoint() {
        return isHasRedPoint;
    }

    public void setHasRedPoint(boolean hasRedPoint) {
        isHasRedPoint = hasRedPoint;
    }

    public String getTabIconIdsSelected() {
        return tabIconIdsSelected;
    }

    public void setTabIconIdsSelected(String tabIconIdsSelected) {
        this.tabIconIdsSelected = tabIconIdsSelected;
    }

    public String getTabIconIdsUnselected() {
        return tabIconIdsUnselected;
    }

    public void setTabIconIdsUnselected(String tabIconIdsUnselected) {
        this.tabIconIdsUnselected = tabIconIdsUnselected;
    }

    /**
     * Example: with isSelected false this returns tabIconIdsUnselected; after setSelected(true) it
     * returns tabIconIdsSelected.
     */
    public String getTabIconIds() {
        return isSelected ? tabIconIdsSelected : tabIconIdsUnselected;
    }


}
