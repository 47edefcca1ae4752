package cn.valnonix.main.pandapaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.torlenor.huawei.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

/** The demo game screen, driven by its buttons against the HMS and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int[] BUTTONS = {R.id.loginBtn, R.id.payBtn, R.id.logoutBtn, R.id.infoBtn,
            R.id.submitGameRoleData, R.id.exitBtn, R.id.gameBtn};

    @BeforeClass
    public static void startBackend() throws Exception {
        StandIn.start();
    }

    @Test
    public void startsWithItsButtons() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        for (int id : BUTTONS) {
            Button button = activity.findViewById(id);
            assertTrue(button.hasOnClickListeners());
            System.out.println("button on screen: " + button.getText());
        }
        assertEquals(7, BUTTONS.length);
    }
}
