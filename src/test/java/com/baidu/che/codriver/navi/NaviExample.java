package com.baidu.che.codriver.navi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The calling app's part, run from the README: hands NaviManager the command given in -Dcmd and
 * prints what came back and the Intent that Android was asked to start. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviExample {

    @Test
    public void run() {
        String cmd = System.getProperty("cmd",
                "{\"domain\":\"map\",\"intent\":\"route\",\"object\":"
                        + "{\"lat\":\"39.9\",\"lng\":\"116.4\",\"poiName\":\"A\",\"poiRegion\":\"B\"}}");
        Application application = RuntimeEnvironment.getApplication();
        boolean result = NaviManager.getInstance(application).excuteCmd(cmd);
        System.out.println("command: " + cmd);
        System.out.println("excuteCmd returned " + result);
        Intent intent = shadowOf(application).getNextStartedActivity();
        if (intent == null) {
            System.out.println("nothing was started");
            return;
        }
        Bundle bundle = intent.getBundleExtra("codriver");
        System.out.println("started: action=" + intent.getAction() + " data=" + intent.getDataString()
                + " flags=0x" + Integer.toHexString(intent.getFlags()));
        System.out.println("codriver: voiceRegMode=" + bundle.getInt("voiceRegMode") + " actionType="
                + bundle.getInt("actionType") + " strData=" + bundle.getString("strData"));
    }
}
