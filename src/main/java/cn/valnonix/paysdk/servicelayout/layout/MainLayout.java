/*
 * Builds a side panel of user info and menu items, and swaps pages into a FrameLayout supplied
 * from outside. In landscape, initView draws a header with avatar, nickname and a child-account
 * button, then one menu row per entry from ArrayUtils. Clicks on menu items, the child-account
 * button and entries of a "more" popup mostly end in setMenuSelected. It restyles icons and text
 * through view IDs built from the item index, then calls setSelectedLayout to load the matching
 * ILayout page. initData fills the popup entries, and initRequest fetches user data that can fill
 * in the stored gender and avatar.
 */
package cn.valnonix.paysdk.servicelayout.layout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.bean.UserPostBean;
import cn.valnonix.paysdk.servicebase.base.BaseLayout;
import cn.valnonix.paysdk.servicebase.bean.MenuBean;
import cn.valnonix.paysdk.servicebase.bean.OnResponseListener;
import cn.valnonix.paysdk.servicebase.constants.UserInfoData;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.file.ImageTools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.view.custom.YLCircleImageView;
import cn.valnonix.paysdk.servicedata.service.IRequestService;
import cn.valnonix.paysdk.servicelayout.ILayout;
import cn.valnonix.paysdk.servicelayout.utils.ArrayUtils;
import cn.galsavo.core.handler.LoginHandler;

import java.util.ArrayList;
import java.util.List;

public class MainLayout extends BaseLayout {

    /**
     * Last body returned by getUserPosts; it is stored here and then only read inside that
     * callback.
     */
    private UserPostBean userPostBean;
    /**
     * Entries drawn in the sidebar menu; their list index is the position used for view IDs and
     * for setMenuSelected.
     */
    private List<MenuBean> menuList;
    /**
     * Entries of the "more" popup, rebuilt by initData; showMorePop draws one row for each, in
     * this order.
     */
    private List<MenuBean> menuBeanList = new ArrayList<>();
    private LoginHandler loginHandler;
    /**
     * Host container that every page is loaded into; it is cleared before each switch.
     */
    private FrameLayout flContentRight;
    private YLCircleImageView ivAvatar;
    private ImageView ivChildAccount;
    private TextView tvChildAccount;
    private PopupWindow popupWindow;
    private LinearLayout llMenu;
    private boolean isClickAdapterMenu;

    public MainLayout(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Loaded before anything else because the menu loop below and both click paths index into
        // this list.
        menuList = ArrayUtils.getInstance().getMenuList(context);

        rootLayout = new RelativeLayout(context);
        // The header and menu are built only in landscape; in portrait rootLayout is not added to
        // mRootView and llMenu, ivAvatar, ivChildAccount and tvChildAccount stay null.
        if (!CommonTools.getInstance().isPortrait(context)) {
            // The panel is 245dp wide. Its grey background shows only as the 5dp strip left
            // uncovered by the right margin of the white layer below.
            mRootView.addView(rootLayout, new ViewGroup.LayoutParams(ResTools.dp245, ViewGroup.LayoutParams.MATCH_PARENT));
            rootLayout.setBackgroundColor(ResTools.ColorF3F3F3);

            View vBg = new View(context);
            vBg.setBackgroundColor(ResTools.ColorFFFFFF);
            rootLayout.addView(vBg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LayoutTools.mlpRight(vBg, ResTools.dp5);

            ImageView ivBg = LayoutTools.addIvBg(
                    rootLayout,
                    "https://assets.example/sdk/image/main/panda_icon_bg_user_info.png",
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ResTools.dp100);
            ivBg.setId(ResTools.ID_MAIN_TOP_BG);
            LayoutTools.mlpRight(ivBg, ResTools.dp5);

            // The view is constructed with dp50 but laid out at 40x40dp, 13dp from the left and
            // 30dp from the top.
            ivAvatar = new YLCircleImageView(context, ResTools.dp50);
            rootLayout.addView(ivAvatar, new ViewGroup.LayoutParams(ResTools.dp40, ResTools.dp40));
            LayoutTools.mlpLeftTop(ivAvatar, ResTools.dp13, ResTools.dp30);

            TextView tvName = LayoutTools.addTextView(
                    rootLayout,
                    ResTools.ID_MAIN_NAME,
                    UserInfoData.getNickName(),
                    ResTools.Color333333,
                    15,
                    true);
            LayoutTools.mlpLeftTop(tvName, ResTools.dp65, ResTools.dp28);

            // The nickname view comes before ivLabel, which is positioned below it and
            // left-aligned with it through ResTools.ID_MAIN_NAME.
            CommonTools.setTitleClickListener(tvName);

            ImageView ivLabel = LayoutTools.addImageView(
                    rootLayout,
                    "https://assets.example/sdk/image/main/panda_icon_user_label.png",
                    ResTools.dp50,
                    ResTools.dp19);
            LayoutTools.mlpTop(ivLabel, ResTools.dp2);
            LayoutTools.alignLeftAndBelow(ivLabel, ResTools.ID_MAIN_NAME);

            ivChildAccount = LayoutTools.addImageView(
                    rootLayout,
                    ResTools.ID_MAIN_CHILD_ACCOUNT,
                    "https://assets.example/sdk/image/main/panda_icon_menu_account_selected.png",
                    ResTools.dp37,
                    ResTools.dp33);
            // The padding insets the image within its 37x33dp box, 8dp on three sides and 4dp at
            // the bottom.
            ivChildAccount.setPadding(ResTools.dp8, ResTools.dp8, ResTools.dp8, ResTools.dp4);
            LayoutTools.alignParentRight(ivChildAccount);
            LayoutTools.mlpRightTop(ivChildAccount, ResTools.dp27, ResTools.dp22);

            // ID 0 is passed because nothing is positioned relative to this label; it is aligned
            // left, right and below against ID_MAIN_CHILD_ACCOUNT.
            tvChildAccount = LayoutTools.addTextView(
                    rootLayout,
                    0,
                    "\u5b50\u8d26\u53f7",
                    ResTools.Color1088ED,
                    12,
                    false);
            LayoutTools.alignLeft(tvChildAccount, ResTools.ID_MAIN_CHILD_ACCOUNT);
            LayoutTools.alignRight(tvChildAccount, ResTools.ID_MAIN_CHILD_ACCOUNT);
            LayoutTools.setBelowId(tvChildAccount, ResTools.ID_MAIN_CHILD_ACCOUNT);

            // The icon and its label share one listener, so tapping either selects the
            // child-account page.
            ivChildAccount.setOnClickListener(childAccountClickListener);
            tvChildAccount.setOnClickListener(childAccountClickListener);

            View vLineTop = LayoutTools.addLine(
                    rootLayout,
                    ResTools.ColorF3F3F3,
                    ResTools.ID_MAIN_TOP_BG);
            LayoutTools.mlpRight(vLineTop, ResTools.dp5);

            llMenu = new LinearLayout(context);
            llMenu.setId(ResTools.ID_MAIN_MENU);
            rootLayout.addView(llMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each item receives its index i. onMenuClickListener reads it back as position, and
            // setMenuSelected finds that item's views as ID_TOP + i and ID_BOTTOM + i.
            for (int i = 0; i < menuList.size(); i++) {
                LayoutTools.addMenuView(llMenu, menuList, i, onMenuClickListener);
            }
            LayoutTools.setBelowId(llMenu, ResTools.ID_MAIN_TOP_BG);

            View vLineBottom = LayoutTools.addLine(rootLayout, ResTools.ColorF3F3F3, ResTools.ID_MAIN_MENU);
            LayoutTools.mlpRight(vLineBottom, ResTools.dp5);
        }

        // Runs in both orientations, so the first page is filled whatever the layout. It receives
        // whatever flContentRight and loginHandler hold at this point.
        ILayout.getInstance().goToChooseAccount(
                context,
                true,
                flContentRight,
                loginHandler);
    }

    View.OnClickListener childAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Position -1 matches no menu index, so every sidebar item is deselected. The desc is
            // the same string tvChildAccount shows, which sets the child-account styling and page.
            setMenuSelected(-1, "\u5b50\u8d26\u53f7");
        }
    };

    @Override
    public void initListener() {

    }

    IListener.OnOperatorListener onMenuClickListener = new IListener.OnOperatorListener() {
        @Override
        public void onItemClick(int position, String desc) {
            // Tapping an item that is already selected does nothing, so the page is not rebuilt.
            MenuBean menuBean = menuList.get(position);
            if (menuBean.isSelected()) {
                return;
            }
            if (TextUtils.equals("\u66f4\u591a", menuBean.getMenuName())) {
                // The item's text view is found by the same ID_BOTTOM + position scheme used in
                // setMenuSelected and anchors the popup.
                TextView tvName = findViewById(ResTools.ID_BOTTOM + position);
                showMorePop(tvName);
                isClickAdapterMenu = false;
            } else {
                setMenuSelected(position, desc);
            }
        }
    };

    private void showMorePop(TextView tvName) {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);

        // The 100x95dp popup and its rows are only built in landscape.
        if (!CommonTools.getInstance().isPortrait(context)) {
            popupWindow = new PopupWindow(
                    rootView,
                    ResTools.dp100,
                    ResTools.dp95);
            ImageTools.loadImageToBg(rootView, "https://assets.example/sdk/image/main/panda_icon_pop_more.png");
            for (int i = 0; i < menuBeanList.size(); i++) {

                MenuBean menuBean = menuBeanList.get(i);
                RelativeLayout rlView = new RelativeLayout(context);
                rootView.addView(rlView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Only the first row gets a 15dp top margin, which pushes the list down inside the
                // popup background image.
                if (i == 0) {
                    LayoutTools.mlpTop(rlView, ResTools.dp15);
                }
                rlView.setPadding(ResTools.dp21, ResTools.dp6, 0, ResTools.dp6);

                ImageView iv = LayoutTools.addImageView(
                        rlView,
                        menuBean.getIconUrl(),
                        ResTools.dp24,
                        ResTools.dp24);
                LayoutTools.setCenterVertical(iv);

                TextView tvText = LayoutTools.addTextView(
                        rlView,
                        0,
                        menuBean.getMenuName(),
                        menuBean.getTextColor(),
                        12,
                        false);
                LayoutTools.mlpLeft(tvText, ResTools.dp34);
                LayoutTools.setCenterVertical(tvText);

                // A divider goes between rows but not after the last one. With the two entries
                // from initData, one line is drawn.
                if (i != menuBeanList.size() - 1) {
                    View vLine = LayoutTools.addLine(rootView, ResTools.ColorF3F3F3, 0);
                    LayoutTools.mlpLeftRight(vLine, ResTools.dp10);
                }

                rlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the entry that is already selected, or the one named like the
                        // second initData entry, only closes the popup.
                        if (menuBean.isSelected()) {
                            popupWindow.dismiss();
                            return;
                        } else {
                            if (TextUtils.equals("\u5206\u4eab", menuBean.getMenuName())) {
                                popupWindow.dismiss();
                                return;
                            } else {
                                // Marks only the entry whose name matches the tapped one as
                                // selected, so the popup's selection state survives the -999 call
                                // below.
                                for (MenuBean m : menuBeanList) {
                                    m.setSelected(TextUtils.equals(menuBean.getMenuName(), m.getMenuName()));
                                    popupWindow.dismiss();
                                }
                                flContentRight.removeAllViews();
                                // -999 marks a selection made from the "more" popup
                                setMenuSelected(-999, menuBean.getMenuName());
                            }
                        }
                    }
                });
            }
        }

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);

        if (CommonTools.getInstance().isPortrait(context)) {
            popupWindow.showAsDropDown(tvName);
        } else {
            // In landscape the popup is shifted 67dp to the left of the anchor text.
            popupWindow.showAsDropDown(tvName, CommonTools.dp2px(67.0F) * -1, 0);
        }
    }

    private void setMenuSelected(int position, String desc) {
        // Negative positions pass this guard on purpose: -1 and -999 select nothing in menuList.
        if (menuList == null || position >= menuList.size()) {
            return;
        }
        int size = menuList == null ? 0 : menuList.size();
        boolean isNotSelected = false;
        // If the chosen item has the same selected and unselected icon URL, for example an
        // icon-only entry, isNotSelected is true. Selected flags are then updated but no icon,
        // text colour or child-account style changes.
        if (position >= 0) {
            MenuBean menuBean = menuList.get(position);
            isNotSelected = TextUtils.equals(
                    menuBean.getIconUrlSelected(), menuBean.getIconUrlUnselected());
        }
        for (int i = 0; i < size; i++) {
            MenuBean menuBeanTmp = menuList.get(i);
            // Example with three items and position 1: item 1 gets its selected icon and the
            // highlight colour, and items 0 and 2 get their unselected icons and the default
            // colour.
            menuBeanTmp.setSelected(position == i);

            ImageView iv = llMenu.findViewById(ResTools.ID_TOP + i);
            // findViewById may return null when an item was built without that view, so each
            // lookup is checked.
            if (iv != null && !isNotSelected) {
                ImageTools.loadImage(
                        iv,
                        menuBeanTmp.isSelected() ? menuBeanTmp.getIconUrlSelected() : menuBeanTmp.getIconUrlUnselected());
            }
            TextView tv = llMenu.findViewById(ResTools.ID_BOTTOM + i);
            if (tv != null && !isNotSelected) {
                tv.setTextColor(menuBeanTmp.isSelected() ? ResTools.Color1088ED : ResTools.Color333333);
            }
            if (!isNotSelected) {
                // The child-account style depends only on desc, so a selection coming from a menu
                // item or the popup resets it.
                if (TextUtils.equals(desc, "\u5b50\u8d26\u53f7")) {
                    ImageTools.loadImage(
                            ivChildAccount,
                            "https://assets.example/sdk/image/main/panda_icon_menu_account_selected.png");
                    tvChildAccount.setTextColor(ResTools.Color1088ED);
                } else {
                    ImageTools.loadImage(
                            ivChildAccount,
                            "https://assets.example/sdk/image/main/panda_icon_menu_account_unselected.png");
                    tvChildAccount.setTextColor(ResTools.Color333333);
                }
            }
        }

        // A normal menu or child-account selection clears the popup's flags. A -999 selection
        // keeps the flag set just before this call.
        if (position != -999) {
            for (MenuBean m : menuBeanList) {
                m.setSelected(false);
            }
        }
        setSelectedLayout(desc);
    }

    private void setSelectedLayout(String desc) {
        // Cleared first, so a desc matching none of the four names leaves the content area empty.
        flContentRight.removeAllViews();
        // The false argument is where this differs from the initial call in initView, which passes
        // true.
        if (TextUtils.equals("\u5b50\u8d26\u53f7", desc)) {
            ILayout.getInstance().goToChooseAccount(
                    context,
                    false,
                    flContentRight,
                    loginHandler);
        } else if (TextUtils.equals("\u8bbe\u7f6e", desc)) {
            ILayout.getInstance().goToSettingLayout(context, flContentRight);
        } else if (TextUtils.equals("\u5ba2\u670d", desc)) {
            ILayout.getInstance().goToServiceLayout(context, flContentRight);
        } else if (TextUtils.equals("\u94b1\u5305", desc)) {
            ILayout.getInstance().goToWalletLayout(context, flContentRight);
        }
    }

    @Override
    public void initRequest() {
        loadUserPostData();
    }

    @Override
    public void initData() {
        // Cleared before filling so repeated initData calls do not duplicate popup rows.
        menuBeanList.clear();
        menuBeanList.add(new MenuBean(
                "\u8bbe\u7f6e",
                "https://assets.example/sdk/image/main/panda_icon_menu_setting_unselected.png",
                "https://assets.example/sdk/image/main/panda_icon_menu_setting_selected.png",
                ResTools.Color333333,
                ResTools.Color1088ED));
        // This entry is built with one icon and one colour, unlike the first entry, which has
        // separate selected and unselected icons and colours.
        menuBeanList.add(new MenuBean(
                "\u5206\u4eab",
                "https://assets.example/sdk/image/main/panda_icon_menu_shared.png",
                ResTools.Color333333));
    }

    private void loadUserPostData() {
        IRequestService.getInstance().getUserPosts(
                "0",
                new OnResponseListener<UserPostBean>() {
                    @Override
                    public void onSuccess(int code, String msg, UserPostBean userPostBeanTmp) {
                        userPostBean = userPostBeanTmp;
                        if (userPostBean != null) {
                            // Server values fill in gender and avatar only when nothing is stored
                            // locally, so stored values win.
                            if (TextUtils.isEmpty(UserInfoData.getSex())) {
                                UserInfoData.setGender(userPostBean.getGender());
                            }
                            if (TextUtils.isEmpty(UserInfoData.getAvatar())) {
                                UserInfoData.setAvatar(userPostBean.getAvatar());
                            }
                            // This is called only when the response body is non-null, and only
                            // in landscape, where initView creates ivAvatar.
                            if (ivAvatar != null) setUserAvatar();
                        }
                    }
                });
    }

    private void setUserAvatar() {
        // Reads the avatar from UserInfoData, so it shows a stored avatar if one existed rather
        // than the one just fetched.
        ivAvatar.setCircle(true);
        ImageTools.loadAvatar(ivAvatar, UserInfoData.getAvatar());
    }

    /**
     * Must hold the host container before initView or any page switch, since those write into it
     * directly.
     */
    public void setFlContentRight(FrameLayout flContentRight) {
        this.flContentRight = flContentRight;
    }

    /**
     * Only passed through to goToChooseAccount, on the first load and when the child-account
     * button is used.
     */
    public void setLoginHandler(LoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }
}
