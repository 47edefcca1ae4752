package cn.valnonix.paysdk.servicedata.volley.toolbox;

import com.android.volley.AuthFailureError;

/**
 * An interface for retrieving authentication tokens.
 */
public interface Authenticator {
    /**
     * Synchronously retrieves an authentication token.
     * @throws AuthFailureError If authentication did not succeed.
     */
    String getAuthToken() throws AuthFailureError;
    /**
     * Invalidate an authentication token.
     * @param authToken Authentication token to be invalidated.
     */
    void invalidateAuthToken(String authToken);
}
