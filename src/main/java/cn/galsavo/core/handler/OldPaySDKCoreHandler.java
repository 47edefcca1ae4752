package cn.galsavo.core.handler;

import cn.galsavo.core.OldPaySDKCore;

/**
 * Hands the OldPaySDKCore implementation to PandaSDK.
 */
public interface OldPaySDKCoreHandler {
    /**
     * The argument name corePa stands as given; it carries the instance being handed over.
     */
    void initCallback(OldPaySDKCore corePa);
}
