/*
 * Holds the app, developer and game identifiers, verification keys and player-signature check
 * method name used by this third-party SDK integration.
 */
package cn.valnonix.sdk.huawei;

public interface ThirdSdkConstants {

    String APP_ID = "YOUR_APP_ID";//华为应用ID
    String CP_ID = "YOUR_CP_ID";//华为上架获取(华为开发者联盟平台获取)
    String APP_KEY = "YOUR_APP_KEY";//华为应用APPID和cpID对应的AppKey(华为开发者联盟平台获取)
    String SECRET_KEY = "YOUR_SECRET_KEY";//用于校验的秘钥,与游戏联运服商量
    String SIGN_KEY = "YOUR_SIGN_KEY";//用于校验的秘钥,与游戏联运服商量
    int GAME_ID = 0;//华为游戏ID（从游戏开发商中心查询）

    //用户校验签名信息
    String METHOD = "external.hms.gs.checkPlayerSign";
}
