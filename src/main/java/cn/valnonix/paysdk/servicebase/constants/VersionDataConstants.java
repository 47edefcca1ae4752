/*
 * Supplies built-in default configuration strings for the SDK, picked by box id. getDefaultData
 * uses the YXY array only when Tools.getBoxId() returns "0", then maps a TYPE key to a fixed index
 * in that array. Any other box id, or a key outside TYPE, yields an empty string. The array order
 * and the switch indices must stay in step, so inserting an entry into YXY shifts every later
 * lookup.
 */
package cn.valnonix.paysdk.servicebase.constants;

import android.text.TextUtils;

import cn.valnonix.paysdk.servicebase.tools.tool.Tools;

public interface  VersionDataConstants {




    //游戏鱼 默认 数据
    String [] YXY=new String[] {

            "https://box.example",                            //BASE_URL
            "PandaGameBox",                                       //CHANNEL_DIR
            "https://cdn.example/sdk/icon/ic_app_yxy.png", //LOGIN_ICON_URL
            "https://cdn.example/sdk/icon/icon_logo_yxy.png", //SDK_LOGO_URL
            "https://cdn.example/sdk/icon/icon_default_avatar_yxy.png",//DEFAULT_AVATAR_URL
            "panda",                                             //ACTION_PREFIX
            "cn.panda.gamebox",                                  //CLIENT_PACKAGE_NAME
            "游戏鱼",                                            //CLIENT_APP_NAME
            "box_sdk",                                           //SDK_CRASH_LOG_NAME
            "http://docs.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html",//PRIVACY_POLICY_URL
            "http://docs.example/%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html",//SERVICE_AGREEMENT_URL
            "panda.cn.panda.gamebo.oauth",                        //ACTION_OAUTH_LOGIN
            "game_box/splash",                                      //SCHEME_PAY_TYPE


    };



    /**
     * Returns the default for key, or "" when no array applies or the key is unknown. For example,
     * with box id "0" and key TYPE.CHANNEL_DIR, datas is YXY and index 1 is returned. A null key
     * throws NullPointerException, because Java's switch on a String dereferences it.
     */
    static  String  getDefaultData(String key){

        String [] datas=null;

        // Only box id "0" selects a data set; for every other id, datas stays null.
        if ((TextUtils.equals(Tools.getBoxId(),"0"))){
            datas=YXY;
        }


        if (datas==null){
            return "";
        }else{
            switch (key){
                case TYPE.BASE_URL:

                    return datas[0];

                case TYPE.CHANNEL_DIR:
                    return datas[1];

                case TYPE.LOGIN_ICON_URL:
                    return datas[2];

                case TYPE.SDK_LOGO_URL:
                    return datas[3];


                case TYPE.DEFAULT_AVATAR_URL:
                    return datas[4];

                case TYPE.ACTION_PREFIX:
                    return datas[5];


                case TYPE.CLIENT_PACKAGE_NAME:
                    return datas[6];

                case TYPE.CLIENT_APP_NAME:
                    return datas[7];

                case TYPE.SDK_CRASH_LOG_NAME:
                    return datas[8];


                case TYPE.PRIVACY_POLICY_URL:
                    return datas[9];

                case TYPE.SERVICE_AGREEMENT_URL:
                    return datas[10];

                case TYPE.ACTION_OAUTH_LOGIN:
                    return datas[11];

                case TYPE.SCHEME_PAY_TYPE:
                    return datas[12];





            }

            // Reached when the key matches no TYPE constant.
            return "";
        }


    }


    /**
     * Lookup keys for getDefaultData; each value equals its own name, and the switch compares keys
     * by string equality.
     */
    interface TYPE{


      String BASE_URL="BASE_URL";
      String CHANNEL_DIR="CHANNEL_DIR";
      String LOGIN_ICON_URL="LOGIN_ICON_URL";
      String SDK_LOGO_URL="SDK_LOGO_URL";
      String DEFAULT_AVATAR_URL="DEFAULT_AVATAR_URL";
      String ACTION_PREFIX="ACTION_PREFIX";
      String CLIENT_PACKAGE_NAME="CLIENT_PACKAGE_NAME";
      String CLIENT_APP_NAME="CLIENT_APP_NAME";
      String SDK_CRASH_LOG_NAME="SDK_CRASH_LOG_NAME";
      String PRIVACY_POLICY_URL="PRIVACY_POLICY_URL";
      String SERVICE_AGREEMENT_URL="SERVICE_AGREEMENT_URL";
      String ACTION_OAUTH_LOGIN="ACTION_OAUTH_LOGIN";
      String SCHEME_PAY_TYPE="SCHEME_PAY_TYPE";


    }


}
