/*
 * Checks under Robolectric that PYWPoxyApplication, when it is the running Application, forwards
 * its lifecycle calls to PYWSDKManager, and that the static PywAppProxy forwarders do the same.
 * Each test compares the names collected in the shared static list PYWSDKManager.calls, so
 * forgetCalls clears it after every test to keep one test's calls out of the next.
 */
package com.zalnevex.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Configuration;

import cn.valnonix.paysdk.core.PandaSDKApplication;

import com.zalnevex.manager.PYWSDKManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The host Application class and the static forwarders, against the plug-in framework stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HostApplicationTest {

    @After
    public void forgetCalls() {
        PYWSDKManager.calls.clear();
    }

    @Test
    @Config(application = PYWPoxyApplication.class)
    public void hostApplicationStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, PandaSDKApplication.app);
        // Passing a copy of the current configuration makes onAppConfigurationChanged the fourth
        // recorded call.
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
        // onAppCreate is reached twice: directly and through PywAppProxy.onCreate
        assertEquals(Arrays.asList("onAppAttachBaseContext", "onAppCreate", "onAppCreate", "onAppConfigurationChanged"),
                PYWSDKManager.calls);
        // Startup must have loaded libmsaoaidsec.so into this process, and /proc/self/maps lists
        // every file mapped into it.
        assertTrue(new String(Files.readAllBytes(Paths.get("/proc/self/maps"))).contains("libmsaoaidsec.so"));
        // the stand-in accepts no certificate and answers as a device without support
        String tittle = "getDeviceIds: cert init failed";
        // MdidSdkHelper.InitCert always returns false and InitSdk returns its cert-not-init code
        // without calling the listener, so the expected text is built from these parts and ends
        // with an empty oaid.
        tittle = tittle + "--cert not init or check not pass";
        tittle = tittle + "--support: false,oaid=";
        assertEquals(tittle, PYWPoxyApplication.tittle);
        assertEquals("", PYWPoxyApplication.getOAID());
    }

    @Test
    public void forwardersReachTheManager() {
        Application app = RuntimeEnvironment.getApplication();
        // The three forwarders are called in the same order as the list asserted below.
        PywAppProxy.attachBaseContext(app, app.getBaseContext());
        PywAppProxy.onCreate(app);
        PywAppProxy.onConfigurationChanged(app, app.getResources().getConfiguration());
        assertEquals(Arrays.asList("onAppAttachBaseContext", "onAppCreate", "onAppConfigurationChanged"),
                PYWSDKManager.calls);
        // With the same MdidSdkHelper the OAID stays empty here as well.
        assertEquals("", PywAppProxy.getOAID());
    }
}
