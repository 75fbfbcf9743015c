/*
 * Robolectric tests send JSON commands to NaviManager.excuteCmd and check the Activity Intent it
 * asks Android to start: its action, its data, the new-task flag and the "codriver" Bundle's
 * voiceRegMode, actionType and strData. The helpers build single-quoted JSON, turn it into real
 * JSON and read back the next started Intent. Table-driven tests cover map and guidance controls,
 * mode switches and open/close items. Failure tests check that false is returned and nothing
 * starts, or that a toast appears when no activity can handle the Intent.
 */
package com.baidu.che.codriver.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.che.codriver.navi.util.NaviCommandParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NaviManagerTest {
    private Application application;

    @Before
    public void setUp() {
        // Both singletons keep the first test's objects; each test starts them anew on its own
        // Application.
        ReflectionHelpers.setStaticField(NaviManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(NaviCommandParser.class, "instance", null);
        application = RuntimeEnvironment.getApplication();
    }

    /**
     * Single quotes in test strings stand for double quotes, so {'domain':'map'} reaches excuteCmd
     * as {"domain":"map"}; the manager is looked up on every call, so it is the one rebuilt after
     * setUp.
     */
    private boolean excute(String json) {
        return NaviManager.getInstance(application).excuteCmd(json.replace('\'', '"'));
    }

    /**
     * getNextStartedActivity returns the oldest Intent not yet read, so calling this once per
     * command pairs each check with its own start; the json string is the assertion message, which
     * names the failing row.
     */
    private void assertStarts(String json, int voiceRegMode, int actionType, String strData) {
        assertTrue(json, excute(json));
        Intent intent = shadowOf(application).getNextStartedActivity();
        Bundle bundle = intent.getBundleExtra("codriver");
        assertEquals(json, voiceRegMode, bundle.getInt("voiceRegMode"));
        assertEquals(json, actionType, bundle.getInt("actionType"));
        assertEquals(json, strData, bundle.getString("strData"));
    }

    /**
     * A null object leaves the object key out entirely, e.g. command("map","route",null) gives
     * {'domain':'map','intent':'route'}, which unknownCommandStartsNothing expects to fail.
     */
    private static String command(String domain, String intent, String object) {
        return "{'domain':'" + domain + "','intent':'" + intent + "'"
                + (object == null ? "" : ",'object':" + object) + "}";
    }

    @Test
    public void routeToDestinationStartsNavigationWithCoordinates() {
        assertTrue(excute(command("map", "route",
                "{'lat':'39.9','lng':'116.4','poiName':'A','poiRegion':'B'}")));
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals("com.baidu.navi.action.START", intent.getAction());
        assertEquals("codriver://", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Bundle bundle = intent.getBundleExtra("codriver");
        assertEquals(5, bundle.getInt("voiceRegMode"));
        assertEquals(503, bundle.getInt("actionType"));
        // strData is lat,lng, then '#', then poiName,poiRegion; the nearby case below has
        // poiRegion but no poiName and expects only "3,4".
        assertEquals("39.9,116.4#A,B", bundle.getString("strData"));

        // The route entry is shared: each command sets its own strData again.
        assertStarts(command("map", "poi", "{'lat':'1','lng':'2','poiName':'A'}"), 5, 503, "1,2#A");
        assertStarts(command("map", "nearby", "{'lat':'3','lng':'4','poiRegion':'B'}"), 5, 503, "3,4");
    }

    @Test
    public void mapAndGuidanceControlsSelectTheirCommand() {
        // Each row holds the intent name, the expected voiceRegMode and the expected actionType;
        // no row carries an object, so strData is expected to be empty.
        Object[][] table = {
                {"zoom_in", 2, 203}, {"zoom_out", 2, 202}, {"map_left", 2, 221}, {"map_right", 2, 220},
                {"map_up", 2, 222}, {"map_down", 2, 223}, {"location", 2, 218},
                {"view_direction", 2, 219}, {"repeat_reminder", 4, 410}, {"ask_guidance", 4, 405},
                {"rest_time", 4, 404}, {"rest_distance", 4, 403}, {"quit", 2, 239},
                {"route_work", 5, 506}, {"route_home", 5, 505}, {"navigate", 3, 304}};
        for (Object[] row : table) {
            assertStarts(command("navigate_instruction", (String) row[0], null),
                    (Integer) row[1], (Integer) row[2], "");
        }
    }

    @Test
    public void switchModeSelectsByItem() {
        Object[][] table = {
                {"north_forward", 229}, {"head_forward", 230}, {"day", 232}, {"night", 231},
                {"expert", 234}, {"old_hand", 234}, {"new_hand", 233}, {"safe", 236},
                {"full_route", 216}};
        for (Object[] row : table) {
            assertStarts(command("navigate_instruction", "switch_mode", "{'item':'" + row[0] + "'}"),
                    2, (Integer) row[1], "");
        }
    }

    @Test
    public void roadConditionsAndElectronicDogTurnOnAndOff() {
        assertStarts(command("navigate_instruction", "open", "{'item':'route_condition'}"), 2, 207, "");
        assertStarts(command("navigate_instruction", "close", "{'item':'route_condition'}"), 2, 208, "");
        // Both open and close of electronic_dog expect the same mode 3, action 302 and strData
        // "16".
        assertStarts(command("navigate_instruction", "open", "{'item':'electronic_dog'}"), 3, 302, "16");
        assertStarts(command("navigate_instruction", "close", "{'item':'electronic_dog'}"), 3, 302, "16");
    }

    @Test
    public void mapViewAndFavouritesShareTheOpenEntry() {
        // Sending favorite again after view_map checks that strData is set back to "15" and not
        // kept from the previous command.
        assertStarts(command("navigate_instruction", "favorite", null), 3, 302, "15");
        assertStarts(command("navigate_instruction", "view_map", null), 3, 302, "19");
        assertStarts(command("navigate_instruction", "favorite", null), 3, 302, "15");
    }

    @Test
    public void unknownCommandStartsNothing() {
        // Covers a wrong domain, a navigation intent sent under another domain, unknown intents
        // and items, and item-based intents or route sent with no object; each must return false.
        String[] commands = {
                command("music", "zoom_in", null),
                command("map", "zoom_in", null),
                command("navigate_instruction", "fly", null),
                command("navigate_instruction", "switch_mode", "{'item':'fly'}"),
                command("navigate_instruction", "open", "{'item':'fly'}"),
                command("navigate_instruction", "close", "{'item':'fly'}"),
                command("navigate_instruction", "switch_mode", null),
                command("navigate_instruction", "open", null),
                command("navigate_instruction", "close", null),
                command("map", "route", null)};
        for (String json : commands) {
            assertFalse(json, excute(json));
        }
        // Checked after the loop, so none of the commands may have queued an Intent.
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void missingNavigationAppShowsToast() {
        // checkActivities(true) makes startActivity fail when no activity resolves the Intent,
        // which simulates a device without the navigation app.
        shadowOf(application).checkActivities(true);
        assertFalse(excute(command("navigate_instruction", "zoom_in", null)));
        // Idling the main looper runs pending work so the toast has been shown before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装百度导航,请安装后重试", ShadowToast.getTextOfLatestToast());
    }
}
