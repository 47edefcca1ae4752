package cn.valnonix.paysdk.servicelayout.utils;

import android.content.Context;

import cn.valnonix.paysdk.servicebase.bean.MenuBean;
import cn.valnonix.paysdk.servicebase.bean.PandaTabBean;
import cn.valnonix.paysdk.servicebase.tools.IconUrlTools;
import cn.valnonix.paysdk.servicebase.tools.ResTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed lists for the user centre: the menu row of MainLayout and the tabs of WalletLayout. Every
 * call returns new beans, so selection state is never shared between pages.
 */
public class ArrayUtils {

    /**
     * It holds no state, and each call builds fresh lists.
     */
    private static final ArrayUtils INSTANCE = new ArrayUtils();

    public static ArrayUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Menu row: 钱包, 客服 and 更多. The labels are what MainLayout routes on; 子账号 has its own
     * button and 设置 sits in the 更多 popup. 更多 has one icon for both states.
     */
    public List<MenuBean> getMenuList(Context context) {
        List<MenuBean> list = new ArrayList<>();
        // Arguments: label, unselected icon, selected icon, unselected colour, selected colour.
        list.add(new MenuBean(
                "\u94b1\u5305",
                IconUrlTools.PANDA_ICON_MENU_WALLET_UNSELECTED,
                IconUrlTools.PANDA_ICON_MENU_WALLET_SELECTED,
                ResTools.Color333333,
                ResTools.Color1088ED));
        list.add(new MenuBean(
                "\u5ba2\u670d",
                IconUrlTools.PANDA_ICON_MENU_SERVICE_UNSELECTED,
                IconUrlTools.PANDA_ICON_MENU_SERVICE_SELECTED,
                ResTools.Color333333,
                ResTools.Color1088ED));
        // The three-argument form uses one icon and one colour for both states.
        list.add(new MenuBean(
                "\u66f4\u591a",
                IconUrlTools.PANDA_ICON_MENU_MORE,
                ResTools.Color333333));
        return list;
    }

    /**
     * Wallet tabs 代币, 代金券 and 账单, the first one selected. No count is shown (num -1).
     */
    public List<PandaTabBean> getWalletTabList() {
        List<PandaTabBean> list = new ArrayList<>();
        // The order differs from MenuBean: selected icon, unselected icon, label, count.
        list.add(new PandaTabBean(
                IconUrlTools.PANDA_ICON_WALLET_COIN_SELECTED,
                IconUrlTools.PANDA_ICON_WALLET_COIN_UNSELECTED,
                "\u4ee3\u5e01",
                -1));
        list.add(new PandaTabBean(
                IconUrlTools.PANDA_ICON_WALLET_VOUCHER_SELECTED,
                IconUrlTools.PANDA_ICON_WALLET_VOUCHER_UNSELECTED,
                "\u4ee3\u91d1\u5238",
                -1));
        list.add(new PandaTabBean(
                IconUrlTools.PANDA_ICON_WALLET_BILL_SELECTED,
                IconUrlTools.PANDA_ICON_WALLET_BILL_UNSELECTED,
                "\u8d26\u5355",
                -1));
        // Exactly one tab starts selected, index 0.
        list.get(0).setSelected(true);
        return list;
    }
}
