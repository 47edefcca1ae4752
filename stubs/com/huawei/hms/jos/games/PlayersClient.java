// Stand-in for Huawei HMS games: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

import java.util.UUID;

/**
 * Gives the player of the signed-in Huawei ID: the ids and token come from the account, the player
 * id is derived from its openId, and the sign covers player id, level and time.
 */
public class PlayersClient {
    private static final int NOT_SIGNED_IN = 2001;

    PlayersClient() {
    }

    public Task<Player> getGamePlayer() {
        AuthAccount account = AccountAuthManager.getSignedInAccount();
        if (account == null) {
            return Task.failure(new ApiException(new Status(NOT_SIGNED_IN)));
        }
        String playerId = digest("player:" + account.getOpenId());
        int level = 1;
        String signTs = String.valueOf(System.currentTimeMillis());
        // A name-based UUID, not Huawei's server signature, so real sign checks reject it.
        String playerSign = digest(playerId + "|" + level + "|" + signTs);
        return Task.success(new Player(account.getAccessToken(), account.getDisplayName(), account.getUnionId(),
                account.getOpenId(), playerId, level, signTs, playerSign));
    }

    private static String digest(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes()).toString().replace("-", "");
    }
}
