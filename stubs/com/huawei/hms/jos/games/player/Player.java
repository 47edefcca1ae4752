// Stand-in for Huawei HMS games: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.jos.games.player;

/**
 * The game player of a signed-in Huawei ID.
 */
public class Player {
    private final String accessToken;
    private final String displayName;
    private final String unionId;
    private final String openId;
    private final String playerId;
    private final int level;
    private final String signTs;
    private final String playerSign;

    public Player(String accessToken, String displayName, String unionId, String openId, String playerId, int level,
                  String signTs, String playerSign) {
        this.accessToken = accessToken;
        this.displayName = displayName;
        this.unionId = unionId;
        this.openId = openId;
        this.playerId = playerId;
        this.level = level;
        this.signTs = signTs;
        this.playerSign = playerSign;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getLevel() {
        return level;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return playerSign;
    }
}
