/*
 * Builds Android views in code and attaches them to a parent: divider lines, images, text views,
 * edit texts, menu and tab cells and a switch. Each add method creates the view from the parent's
 * context, adds it, and only then positions it, because the positioning helpers edit the layout
 * params the parent assigned during addView. RelativeLayout rule helpers cast those params to
 * RelativeLayout.LayoutParams and margin helpers cast them to MarginLayoutParams, so the parent
 * type decides which helpers may be used. Where an id or below-id argument is checked, 0 means
 * none, and sizes, margins and padding are pixel values passed straight through, with colors,
 * dimensions, drawables and id bases taken from ResTools.
 */
package cn.valnonix.paysdk.servicebase.tools.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.bean.MenuBean;
import cn.valnonix.paysdk.servicebase.bean.PandaTabBean;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.file.ImageTools;
import cn.valnonix.paysdk.servicebase.view.widget.SwitchButton;

import java.util.List;

import static cn.valnonix.paysdk.servicebase.tools.ResTools.*;

/**
 * Holds no state: every member is static, so any view-building code can call the helpers without
 * an instance.
 */
public class LayoutTools {
    /**
     * MATCH_PARENT and WRAP_CONTENT are inherited from ViewGroup.LayoutParams, so MP and WC suit
     * any parent type; both are negative, which keeps them apart from the 0/0 default case in
     * addTextView.
     */
    public static final int MP = LinearLayout.LayoutParams.MATCH_PARENT;
    public static final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;

    /**
     * Full-width divider in the ColorF3F3F3 color; a belowId of 0 leaves it unanchored.
     */
    public static View addLine(ViewGroup vgAll, int belowId) {
        return addLine(vgAll, ResTools.ColorF3F3F3, belowId);
    }

    /**
     * colorId goes to setBackgroundColor, so it must be an ARGB color value, not a resource id.
     * The line is added before setBelowId so the BELOW rule lands in the params the parent
     * created; a nonzero belowId needs a RelativeLayout parent.
     */
    public static View addLine(ViewGroup vgAll, int colorId, int belowId) {
        View v = new View(vgAll.getContext());
        vgAll.addView(v, new LayoutParams(MP, ResTools.dp1));
        v.setBackgroundColor(colorId);
        setBelowId(v, belowId);
        return v;
    }

    /**
     * Only left and right margins are applied, and the top margin is 0.
     */
    public static View addLine(ViewGroup vgAll, int w, int h, int belowId, int leftAndRight) {
        return addLine(vgAll, 0, w, h, belowId, leftAndRight, 0);
    }

    /**
     * Only the top margin is applied, and the left and right margins are 0.
     */
    public static View addLineAndTop(ViewGroup vgAll, int w, int h, int belowId, int top) {
        return addLine(vgAll, 0, w, h, belowId, 0, top);
    }

    /**
     * The color is fixed at ColorEAEAEA whatever the caller passes. Margins are touched only when
     * one of them is nonzero, so with zeros the line also fits a parent without margin params.
     * Example: leftAndRight dp20 and top 0 call mlp(v, 0, 0, dp20, dp20).
     */
    public static View addLine(ViewGroup vgAll, int ids, int w, int h, int belowId, int leftAndRight, int top) {
        View v = new View(vgAll.getContext());
        if (ids != 0) {
            v.setId(ids);
        }
        v.setBackgroundColor(ResTools.ColorEAEAEA);
        vgAll.addView(v, new LayoutParams(w, h));
        setBelowId(v, belowId);
        if (leftAndRight != 0 || top != 0) {
            mlp(v, top, 0, leftAndRight, leftAndRight);
        }
        return v;
    }

    /**
     * ImageTools loads the image into the view's background before the view is added; no id or
     * position rule is set.
     */
    public static ImageView addIvBg(ViewGroup vgAll, String bgImgUrl, int w, int h) {
        ImageView v = new ImageView(vgAll.getContext());
        ImageTools.loadImageToBg(v, bgImgUrl);
        vgAll.addView(v, new LayoutParams(w, h));
        return v;
    }

    public static ImageView addImageView(ViewGroup vgAll, String url, int w, int h) {
        return addImageView(vgAll, 0, url, w, h);
    }

    /**
     * The id is set only when nonzero, and the image is requested before the view is added.
     */
    public static ImageView addImageView(ViewGroup vgAll, int ids, String url, int w, int h) {
        ImageView v = new ImageView(vgAll.getContext());
        if (ids != 0) {
            v.setId(ids);
        }
        ImageTools.loadImage(v, url);
        vgAll.addView(v, new LayoutParams(w, h));
        return v;
    }

    /**
     * Square image with no padding.
     */
    public static ImageView addImageView(ViewGroup vgAll, int ids, String url, int widthAndHeight, int belowId, int top, boolean isCenterHorizontal) {
        return addImageView(vgAll, ids, url, widthAndHeight, belowId, top, 0, isCenterHorizontal);
    }

    /**
     * widthAndHeight is used as both width and height.
     */
    public static ImageView addImageView(ViewGroup vgAll, int ids, String url, int widthAndHeight
            , int belowId, int top, int padding, boolean isCenterHorizontal) {
        return addImageView(vgAll, ids, url, widthAndHeight, widthAndHeight, belowId, top, padding, isCenterHorizontal);
    }

    /**
     * Added first so the rule helper finds RelativeLayout params. A null or empty url skips
     * loading and leaves the view blank. Padding is equal on all four sides, and the top margin is
     * always written, even when 0.
     */
    public static ImageView addImageView(ViewGroup vgAll, int ids, String url, int w, int h
            , int belowId, int top, int padding, boolean isCenterHorizontal) {
        ImageView v = new ImageView(vgAll.getContext());
        vgAll.addView(v, new LayoutParams(w, h));
        setIdsAndBelowIdAndIsCenterHorizontalAndTop(v, ids, belowId, isCenterHorizontal, top);
        if (!TextUtils.isEmpty(url)) {
            ImageTools.loadImage(v, url);
        }
        v.setPadding(padding, padding, padding, padding);

        return v;
    }

    /**
     * Uses LinearLayout.LayoutParams, so the weight only has an effect inside a LinearLayout.
     * Example: w 0 and weight 1 in a horizontal row give this view a share of the leftover width.
     */
    public static TextView addTextView(ViewGroup vgAll, String value, int w, int h, float weight, int color, int textSize) {
        TextView v = new TextView(vgAll.getContext());
        v.setText(value);
        v.setTextColor(color);
        v.setTextSize(textSize);
        vgAll.addView(v, new LinearLayout.LayoutParams(w, h, weight));
        return v;
    }

    /**
     * Defaults: no id, wrap size, Color333333, size 15, not bold.
     */
    public static TextView addTextView(ViewGroup vgAll, String value) {
        return addTextView(vgAll, 0, WC, WC, value, ResTools.Color333333, 15, false);
    }

    public static TextView addTextView(ViewGroup vgAll, String value, int color, int textSize) {
        return addTextView(vgAll, 0, WC, WC, value, color, textSize, false);
    }

    public static TextView addTextView(ViewGroup vgAll, int idValueId, String value) {
        return addTextView(vgAll, idValueId, WC, WC, value, ResTools.Color333333, 15, false);
    }

    public static TextView addTextView(ViewGroup vgAll, int w, int h, String value) {
        return addTextView(vgAll, 0, w, h, value, ResTools.Color333333, 15, false);
    }

    public static TextView addTextView(ViewGroup vgAll, int w, int h, int idValueId, String value) {
        return addTextView(vgAll, idValueId, w, h, value, ResTools.Color333333, 15, false);
    }

    public static TextView addTextView(ViewGroup vgAll, int ids, String value, int color, int textSize) {
        return addTextView(vgAll, ids, WC, WC, value, color, textSize, false);
    }

    public static TextView addTextView(ViewGroup vgAll, int ids, String value, int color, int textSize, boolean isBold) {
        return addTextView(vgAll, ids, WC, WC, value, color, textSize, isBold);
    }

    /**
     * TextView.setTextSize(float) reads the size in sp. Bold comes from fake-bold on the
     * TextPaint, not from a typeface. Only w == 0 together with h == 0 adds the view with the
     * parent's default params; WC is -2, so overloads passing WC take the explicit branch, and w 0
     * with h WC still gives an explicit width of 0.
     */
    public static TextView addTextView(ViewGroup vgAll, int ids, int w, int h, String value, int color, int textSize, boolean isBold) {
        TextView v = new TextView(vgAll.getContext());
        if (ids != 0) {
            v.setId(ids);
        }
        v.setText(value);
        v.setTextSize(textSize);
        v.setTextColor(color);

        TextPaint tp = v.getPaint();
        tp.setFakeBoldText(isBold);

        if (w == 0 && h == 0) {
            vgAll.addView(v);
        } else {
            vgAll.addView(v, new LayoutParams(w, h));
        }
        return v;
    }

    /**
     * Defaults: no id, Color333333, size 15, no background.
     */
    public static TextView addTextView(ViewGroup vgAll, String value, int w, int h
            , boolean isCenterHorizontal, int belowId, int top) {
        return addTextView(vgAll, 0, value, w, h, isCenterHorizontal, belowId, top, ResTools.Color333333, 15, null);
    }

    public static TextView addTextView(ViewGroup vgAll, String value, int w, int h
            , boolean isCenterHorizontal, int belowId, int top, int color, int textSize) {
        return addTextView(vgAll, 0, value, w, h, isCenterHorizontal, belowId, top, color, textSize, null);
    }

    public static TextView addTextView(ViewGroup vgAll, int ids, String value, int w, int h
            , boolean isCenterHorizontal, int belowId, int top, int color, int textSize) {
        return addTextView(vgAll, ids, value, w, h, isCenterHorizontal, belowId, top, color, textSize, null);
    }

    public static TextView addTextView(ViewGroup vgAll, String value, int w, int h, boolean isCenterHorizontal
            , int belowId, int top, int textColorId, int textSize, GradientDrawable gradientDrawable) {
        return addTextView(vgAll, 0, value, w, h, isCenterHorizontal, belowId, top, textColorId, textSize, gradientDrawable);
    }

    /**
     * Text is centered by gravity. setBelowIdAndIsCenterHorizontal casts unconditionally, so this
     * overload needs a RelativeLayout parent even when belowId is 0 and centering is off.
     */
    public static TextView addTextView(ViewGroup vgAll, int ids, String value, int w, int h, boolean isCenterHorizontal
            , int belowId, int top, int textColorId, int textSize, GradientDrawable gradientDrawable) {
        TextView v = new TextView(vgAll.getContext());
        v.setText(value);
        v.setGravity(Gravity.CENTER);
        vgAll.addView(v, new LayoutParams(w, h));
        if (ids != 0) {
            v.setId(ids);
        }
        setBelowIdAndIsCenterHorizontal(v, belowId, isCenterHorizontal);
        if (gradientDrawable != null) {
            v.setBackground(gradientDrawable);
        }
        v.setTextColor(textColorId);
        v.setTextSize(textSize);
        // RelativeLayout params extend MarginLayoutParams, so the top margin can be set here. It
        // is always overwritten, even with 0.
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.topMargin = top;
        v.setLayoutParams(mlp);
        return v;
    }

    /**
     * Builds one row in rl. The edit text and the button are both anchored below idEtAbove with a
     * dp10 top margin, so they share a row. The edit text has no horizontal rule and so starts at
     * the left, while the button is pinned to the right edge with a dp20 inset.
     */
    public static void addVerCode(RelativeLayout rl, int idsEt, int idTv, int idEtAbove, View.OnClickListener verCodeClickListener) {
        EditText etPhoneLoginVerCode = addEditText(rl, idsEt, ResTools.ColorTransparent, false, WC
                , "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801", idEtAbove, Gravity.LEFT, dp10);
        // Numeric keypad, at most 10 characters, single line.
        etPhoneLoginVerCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPhoneLoginVerCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        etPhoneLoginVerCode.setSingleLine(true);
        // Padding is set after addEditText has applied the background, because assigning a
        // background can replace a view's padding.
        setPaddingLeftRightAndTopBottom(etPhoneLoginVerCode, dp23, dp6);

        // The border uses the same color as the button text, so the outline and the label match.
        GradientDrawable gdBorder = ShapeTools.gradientDrawableBorder(ResTools.Color31AFEF, dp1, dp5);
        TextView tvPhoneLoginVerCodeBtn = addTextView(rl, idTv, "\u83b7\u53d6\u9a8c\u8bc1\u7801", WC, WC, false, idEtAbove, dp10
                , ResTools.Color31AFEF, 15);
        tvPhoneLoginVerCodeBtn.setBackground(gdBorder);
        alignParentRight(tvPhoneLoginVerCodeBtn);
        mlpRight(tvPhoneLoginVerCodeBtn, dp20);
        // Padding follows setBackground for the same reason: a drawable with padding of its own
        // would override padding set earlier.
        tvPhoneLoginVerCodeBtn.setPadding(dp15, dp5, dp15, dp5);
        // Only the button gets the click listener; the edit text has none.
        tvPhoneLoginVerCodeBtn.setOnClickListener(verCodeClickListener);
    }

    /**
     * Full-width field centered horizontally, with dp20 left and right margins, a phone keypad and
     * at most 11 characters; the parent must be a RelativeLayout.
     */
    public static EditText addPhoneEt(ViewGroup vgAll, int idsInput, String hint, int belowId) {
        EditText etPhone = addEditText(vgAll, idsInput, ResTools.BG_ET, true, MP, hint
                , belowId, Gravity.CENTER_VERTICAL | Gravity.LEFT, dp10);
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPhone.setSingleLine(true);
        mlpLeftRight(etPhone, dp20);
        return etPhone;
    }

    /**
     * The text is masked through the transformation method, and the password input type keeps the
     * keyboard from learning or suggesting it.
     */
    public static EditText addPwdEt(ViewGroup vgAll, int idsInput, String hint, int belowId) {
        // Same placement as addPhoneEt but with no length filter, so input length is not capped
        // here.
        EditText etPwd = addEditText(vgAll, idsInput, ResTools.BG_ET, true, MP, hint, belowId
                , Gravity.CENTER_VERTICAL | Gravity.LEFT, dp10);
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mlpLeftRight(etPwd, dp20);
        return etPwd;
    }

    /**
     * Drawable-background overload with height fixed to WC; a null bg keeps the EditText's own
     * default background.
     */
    public static EditText addEditText(ViewGroup vgAll, int ids, GradientDrawable bg
            , boolean isCenterHorizontal, int w, String hint, int belowId, int gravity, int top) {
        return addEditText(vgAll, ids, true, bg, 0, isCenterHorizontal, w, WC, hint, belowId, gravity, top);
    }

    /**
     * Solid-color overload with height fixed to WC; color is an ARGB value, such as
     * ColorTransparent in addVerCode.
     */
    public static EditText addEditText(ViewGroup vgAll, int ids, int color, boolean isCenterHorizontal
            , int w, String hint, int belowId, int gravity, int top) {
        return addEditText(vgAll, ids, false, null, color, isCenterHorizontal, w, WC, hint, belowId, gravity, top);
    }

    /**
     * isBg picks the branch: true uses bg when it is non-null and otherwise keeps the platform
     * background, while false always paints the solid color. Hint color, text color and size are
     * fixed here.
     */
    public static EditText addEditText(ViewGroup vgAll, int ids, boolean isBg, GradientDrawable bg, int color
            , boolean isCenterHorizontal, int w, int h, String hint, int belowId, int gravity, int top) {
        EditText v = new EditText(vgAll.getContext());
        if (isBg) {
            if (bg != null) {
                v.setBackground(bg);
            }
        } else {
            v.setBackgroundColor(color);
        }
        v.setHintTextColor(ResTools.Color999999);
        v.setTextColor(ResTools.Color333333);
        v.setTextSize(15);

        // Must be added before the positioning helper reads the params.
        vgAll.addView(v, new LayoutParams(w, h));
        setIdsAndBelowIdAndIsCenterHorizontalAndTop(v, ids, belowId, isCenterHorizontal, top);
        v.setHint(hint);
        v.setGravity(gravity);
        return v;
    }

    /**
     * Adds one cell of width 0, weight 1 and height MP, so repeated calls into a horizontal llAll
     * split the row into equal cells. The cell is added even when no item exists for position, and
     * then stays empty. A negative position passes the size check and makes get throw.
     */
    public static void addMenuView(LinearLayout llAll, List<MenuBean> menuBeanList, final int position
            , final IListener.OnOperatorListener onMenuClickListener) {
        final Context context = llAll.getContext();
        final RelativeLayout v = new RelativeLayout(context);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, MP, 1);
        llAll.addView(v, lp);

        if (menuBeanList != null && position < menuBeanList.size()) {
            MenuBean menuBean = menuBeanList.get(position);

            ImageView ivTop = new ImageView(context);
            v.addView(ivTop, new LayoutParams(dp21, dp21));

            // The selected flag picks the icon URL; the same flag picks the title color below.
            ImageTools.loadImage(ivTop, (menuBean.isSelected()) ? menuBean.getIconUrlSelected() : menuBean.getIconUrlUnselected());
            setCenterHorizontal(ivTop);
            // icon and title ids are offset by the menu position
            ivTop.setId(position + ID_TOP);
            // paddingTopBottom also sets left and right padding to 0.
            paddingTopBottom(v, dp15, dp13);

            TextView tv = new TextView(context);
            v.addView(tv);
            tv.setText(menuBean.getMenuName());
            tv.setTextSize(12);
            // Selected titles use Color1088ED and others Color333333.
            tv.setTextColor((menuBean.isSelected()) ? Color1088ED : Color333333);
            setCenterHorizontal(tv);
            mlpTop(tv, dp7);
            // The BELOW anchor resolves to this cell's icon. Example: position 2 gives icon id
            // ID_TOP+2 and title id ID_BOTTOM+2, placed below ID_TOP+2. Offsetting by position
            // keeps ids distinct across cells as long as the two ranges do not overlap for the
            // positions in use.
            tv.setId(ID_BOTTOM + position);
            setBelowId(tv, ID_TOP + position);
        }

        // The listener is always set. It checks the list again at click time because it reads the
        // list then, not when the cell was built.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuBeanList != null && position < menuBeanList.size()) {
                    MenuBean menuBean = menuBeanList.get(position);
                    if (onMenuClickListener != null) {
                        // Reports the cell position and the menu name from the list at click time.
                        onMenuClickListener.onItemClick(position, menuBean.getMenuName());
                    }
                }
            }
        });
    }

    /**
     * Same equal-width cell pattern as addMenuView. index selects ids from IDS_TAB_TITLE and
     * IDS_TAB_LINE, so it must be within both arrays or the lookup throws. The cell is returned so
     * the caller can restyle it.
     */
    public static RelativeLayout addLoginTab(final LinearLayout llAll, PandaTabBean tab, final int index, final IListener.OnOperatorListener onOperatorListener) {
        final RelativeLayout rl = new RelativeLayout(llAll.getContext());
        llAll.addView(rl, new LinearLayout.LayoutParams(0, MP, 1));

        if (tab != null) {
            TextView tv = new TextView(llAll.getContext());
            tv.setId(IDS_TAB_TITLE[index]);
            tv.setText(tab.getTabName());
            tv.setTextColor(Color999999);
            tv.setTextSize(15);
            tv.setGravity(Gravity.CENTER);
            // The title fills the cell, so the CENTER_HORIZONTAL rule changes nothing, and the
            // centering comes from its gravity.
            rl.addView(tv, new LayoutParams(MP, MP));
            setCenterHorizontal(tv);
            // This second color call wins: Color168FED when selected, Color999999 otherwise.
            tv.setTextColor(tab.isSelected() ? Color168FED : Color999999);

            View vLine = new View(llAll.getContext());
            vLine.setId(IDS_TAB_LINE[index]);
            vLine.setBackgroundColor(Color168FED);
            // A dp20 by dp3 underline pinned to the bottom center of the cell.
            rl.addView(vLine, new RelativeLayout.LayoutParams(dp20, dp3));
            alignParentBottomAndCenterHorizontal(vLine);

            // Unselected tabs hide the underline with GONE.
            vLine.setVisibility(tab.isSelected() ? View.VISIBLE : View.GONE);

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onOperatorListener != null) {
                        // tab is captured, so the name is read from the bean when the click
                        // happens.
                        onOperatorListener.onItemClick(index, tab.getTabName());
                    }
                }
            });
        } else {
            // A null tab gives an empty cell and clears any click listener on it.
            rl.setOnClickListener(null);
        }
        return rl;
    }

    /**
     * setCheck runs before the listener is attached, so the initial value cannot reach
     * onChangedListener. rl converts the plain params to RelativeLayout params on add.
     */
    public static SwitchButton addSwitchButton(RelativeLayout rl, int w, int h, boolean value
            , SwitchButton.OnChangedListener onChangedListener) {
        SwitchButton v = new SwitchButton(rl.getContext());
        v.setCheck(value);
        v.setOnChangedListener(onChangedListener);
        rl.addView(v, new LayoutParams(w, h));
        return v;
    }

    //方法------------------------------------------------------------------------
    public static void setBold(TextView tv) {
        // Sets the fake-bold flag on this view's own TextPaint.
        tv.getPaint().setFakeBoldText(true);
    }

    /**
     * Sets the id only when nonzero, then the rules, then a top margin that is always overwritten,
     * even with 0. It needs a RelativeLayout parent.
     */
    private static void setIdsAndBelowIdAndIsCenterHorizontalAndTop(View v, int ids
            , int belowId, boolean isCenterHorizontal, int top) {
        if (ids != 0) {
            v.setId(ids);
        }
        setBelowIdAndIsCenterHorizontal(v, belowId, isCenterHorizontal);
        //上边距
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.topMargin = top;
        v.setLayoutParams(mlp);
    }

    /**
     * Every rule helper needs the view already added to a RelativeLayout: before addView
     * getLayoutParams returns null, and another parent fails the cast. addRule adds to the rules
     * already present, and setLayoutParams writes the params back so the layout is requested
     * again.
     */
    public static void setCenterHorizontal(View v) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        v.setLayoutParams(rlp);
    }

    public static void setCenterInParent(View v) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        v.setLayoutParams(rlp);
    }

    /**
     * Despite the name aboveId, the id is used as an ALIGN_TOP anchor, so the top edges line up.
     */
    public static void setAlignTop(View v, int aboveId) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.ALIGN_TOP, aboveId);
        v.setLayoutParams(rlp);
    }

    /**
     * Places v's right edge against the left edge of anchorId.
     */
    public static void toLeftOf(View v,int anchorId) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.LEFT_OF,anchorId);
        v.setLayoutParams(rlp);
    }

    /**
     * Places v's left edge against the right edge of anchorId.
     */
    public static void toRightOf(View v,int anchorId) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.RIGHT_OF,anchorId);
        v.setLayoutParams(rlp);
    }

    //垂直居中
    public static void setCenterVertical(View v) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        v.setLayoutParams(rlp);
    }

    //在父控件右边
    public static void alignParentRight(View v) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        v.setLayoutParams(rlp);
    }

    //与id控件的右对齐
    public static void alignRight(View v, int id) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.ALIGN_RIGHT, id);
        v.setLayoutParams(rlp);
    }

    //与id控件的左对齐
    public static void alignLeft(View v, int id) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.ALIGN_LEFT, id);
        v.setLayoutParams(rlp);
    }

    //与id控件的左对齐并在其下
    public static void alignLeftAndBelow(View v, int id) {
        // Two rules on one anchor: the left edges line up and v sits below it.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.ALIGN_LEFT, id);
        rlp.addRule(RelativeLayout.BELOW, id);
        v.setLayoutParams(rlp);
    }

    //垂直居底
    public static void alignParentBottom(View v) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        v.setLayoutParams(rlp);
    }

    //v在ids上边
    public static void setAbove(View v, int ids) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.ABOVE, ids);
        v.setLayoutParams(rlp);
    }

    //垂直居底，水平居中
    public static void alignParentBottomAndCenterHorizontal(View v) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        v.setLayoutParams(rlp);
    }

    //左边距
    public static void mlpLeft(View v, int dpLeft) {
        // Every margin helper needs params that extend MarginLayoutParams. Values go straight into
        // the pixel margin fields with no dp conversion, and margins not named are left unchanged.
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.leftMargin = dpLeft;
        v.setLayoutParams(mlp);
    }

    //右边距
    public static void mlpRight(View v, int dpRight) {
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.rightMargin = dpRight;
        v.setLayoutParams(mlp);
    }


    //右边距，上边距
    public static void mlpRightTop(View v, int dpRight, int dpTop) {
        // Only the right and top margins change.
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.rightMargin = dpRight;
        mlp.topMargin = dpTop;
        v.setLayoutParams(mlp);
    }

    //上边距
    public static void mlpTop(View v, int dpTop) {
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.topMargin = dpTop;
        v.setLayoutParams(mlp);
    }

    //底部编距
    public static void mlpBottom(View v, int dpBottom) {
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.bottomMargin = dpBottom;
        v.setLayoutParams(mlp);
    }

    /**
     * Left and right take separate values.
     */
    public static void mlpLeftRight(View v, int left, int right) {
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.leftMargin = left;
        mlp.rightMargin = right;
        v.setLayoutParams(mlp);
    }

    //左边上边距
    public static void mlpLeftTop(View v, int dpLeft, int dpTop) {
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.leftMargin = dpLeft;
        mlp.topMargin = dpTop;
        v.setLayoutParams(mlp);
    }

    //左右边距
    public static void mlpLeftRight(View v, int leftAndRight) {
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.leftMargin = leftAndRight;
        mlp.rightMargin = leftAndRight;
        v.setLayoutParams(mlp);
    }

    //上下边距
    public static void mlpTopBottom(View v, int top, int bottom) {
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.topMargin = top;
        mlp.bottomMargin = bottom;
        v.setLayoutParams(mlp);
    }

    //四边边距相等
    public static void mlp(View v, int dpTopBottomLeftRight) {
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.topMargin = dpTopBottomLeftRight;
        mlp.bottomMargin = dpTopBottomLeftRight;
        mlp.leftMargin = dpTopBottomLeftRight;
        mlp.rightMargin = dpTopBottomLeftRight;
        v.setLayoutParams(mlp);
    }

    //四边边距
    public static void mlp(View v, int top, int bottom, int left, int right) {
        // The argument order is top, bottom, left, right, unlike View.setPadding's left, top,
        // right, bottom; swapping them puts margins on the wrong sides.
        MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
        mlp.topMargin = top;
        mlp.bottomMargin = bottom;
        mlp.leftMargin = left;
        mlp.rightMargin = right;
        v.setLayoutParams(mlp);
    }

    /**
     * Unlike the private variant, this one leaves the top margin alone.
     */
    public static void setIdsAndBelowIdAndIsCenterHorizontal(View v, int ids, int belowId, boolean isCenterHorizontal) {
        if (ids != 0) {
            v.setId(ids);
        }
        setBelowIdAndIsCenterHorizontal(v, belowId, isCenterHorizontal);
    }

    /**
     * The cast runs even when no rule is added, so a RelativeLayout parent is required whatever
     * the arguments.
     */
    public static void setBelowIdAndIsCenterHorizontal(View v, int belowId, boolean isCenterHorizontal) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        if (belowId != 0) {
            rlp.addRule(RelativeLayout.BELOW, belowId);
        }
        if (isCenterHorizontal) {
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        v.setLayoutParams(rlp);
    }

    /**
     * The cast happens only for a nonzero belowId, so a belowId of 0 works in any parent; the
     * addLine overloads rely on this.
     */
    public static void setBelowId(View v, int belowId) {
        if (belowId != 0) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) v.getLayoutParams();
            rlp.addRule(RelativeLayout.BELOW, belowId);
            v.setLayoutParams(rlp);
        }
    }

    /**
     * Same effect as padding(View, int).
     */
    public static void setPadding(View v, int padding) {
        v.setPadding(padding, padding, padding, padding);
    }

    public static void padding(View v, int padding) {
        v.setPadding(padding, padding, padding, padding);
    }

    /**
     * Each padding helper sets all four sides and zeroes the ones it does not name. Example:
     * paddingLeft(v, 10) gives (10, 0, 0, 0) and clears any earlier top padding.
     */
    public static void paddingLeft(View v, int padding) {
        v.setPadding(padding, 0, 0, 0);
    }

    public static void paddingLeftRight(View v, int padding) {
        v.setPadding(padding, 0, padding, 0);
    }

    public static void paddingLeftRight(View v, int paddingLeft, int paddingRight) {
        v.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    public static void paddingTop(View v, int padding) {
        v.setPadding(0, padding, 0, 0);
    }

    /**
     * Top and bottom are set, and left and right become 0.
     */
    public static void paddingTopBottom(View v, int paddingTop, int paddingBottom) {
        v.setPadding(0, paddingTop, 0, paddingBottom);
    }

    public static void paddingTopBottom(View v, int padding) {
        v.setPadding(0, padding, 0, padding);
    }

    /**
     * Example: addVerCode passes dp23 and dp6, giving dp23 on the left and right and dp6 on the
     * top and bottom.
     */
    public static void setPaddingLeftRightAndTopBottom(View v, int paddingLeftRight, int paddingTopBottom) {
        v.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
    }

    /**
     * Both focusable flags are set first, because requestFocus does nothing on a view that cannot
     * take focus in the current mode. Nothing here shows the soft keyboard.
     */
    public static void requestFocusable(EditText etVerCode) {
        etVerCode.setFocusable(true);
        etVerCode.setFocusableInTouchMode(true);
        etVerCode.requestFocus();
    }
}
