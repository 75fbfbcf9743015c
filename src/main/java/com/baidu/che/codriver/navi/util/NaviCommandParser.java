/*
 * Maps the JSON command from NaviManager onto an entry of the command map. parseCommand decodes
 * the JSON with Gson and dispatches on domain: navigate_instruction goes to parseNavigateIntent,
 * which picks a map key by intent or, for switch_mode, open and close, by object.item, while map
 * goes to parseMapIntent. Entries that need a parameter are finished in buildRouteData, parseOpen
 * or parseClose, which write strData into the shared map entry. An unmatched domain, intent or
 * item leaves the result null, which the launcher turns into false.
 */
package com.baidu.che.codriver.navi.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.baidu.che.codriver.navi.data.CmdNaviData;
import com.baidu.che.codriver.navi.data.CmdNaviOriginalData;
import com.baidu.che.codriver.navi.data.CmdNaviOriginalData.ExtInfo;

import java.util.Map;

/**
 * 导航指令转换
 *
 */
public class NaviCommandParser {
    /**
     * The map is held by reference, not copied, so strData written here also changes the caller's
     * map.
     */
    private Map<String, CmdNaviData> naviDataMap;
    private Gson gson = new Gson();

    private static NaviCommandParser instance;

    private NaviCommandParser(Map<String, CmdNaviData> naviHash) {
        naviDataMap = naviHash;
    }

    /**
     * The map from the first call is kept for the life of the process and later arguments are
     * ignored; NaviManager passes its one map every time.
     */
    public static NaviCommandParser getInstance(Map<String, CmdNaviData> naviHash) {
        if(null == instance){
            instance = new NaviCommandParser(naviHash);
        }
        return instance;
    }

    /**
     * The result is null for an unknown domain, and for a known one whose intent or item matches
     * no branch; for example, domain map with intent route and an object goes through
     * parseMapIntent into buildRouteData.
     */
    public CmdNaviData parseCommand(String commandJson) {
        CmdNaviData mCmdNaviData = null;

        // 解析导航指令
        CmdNaviOriginalData mCmdNavi = gson.fromJson(commandJson, CmdNaviOriginalData.class);
        
        // Putting the literal first keeps a missing domain from throwing; such input simply falls
        // through to null.
        if ("navigate_instruction".equals(mCmdNavi.domain)) {
            mCmdNaviData = parseNavigateIntent(mCmdNavi);
        } else if ("map".equals(mCmdNavi.domain)) {
            mCmdNaviData = parseMapIntent(mCmdNavi);
        }
        
        return mCmdNaviData;
    }
    
    private CmdNaviData parseMapIntent(CmdNaviOriginalData mCmdNavi) {
        CmdNaviData mCmdNaviData = null;
        // Only these three map intents produce a command, and only with object; else null.
        if ("route".equals(mCmdNavi.intent) || "poi".equals(mCmdNavi.intent)
                || "nearby".equals(mCmdNavi.intent)) {
            mCmdNaviData = buildRouteData(mCmdNavi);
        }
        return mCmdNaviData;
    }
    
    /**
     * Plain intents return the map entry as it stands, view_map and favorite go on to
     * buildRouteData, and the three item-based intents need object or they yield null.
     */
    private CmdNaviData parseNavigateIntent(CmdNaviOriginalData mCmdNavi) {
        CmdNaviData mCmdNaviData = null;
        if ("zoom_in".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_zoom_in");
        } else if ("zoom_out".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_zoom_out");
        } else if ("map_left".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_move_left");
        } else if ("map_right".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_move_right");
        } else if ("map_up".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_move_up");
        } else if ("map_down".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_move_down");
        } else if ("location".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_location");
        } else if ("view_direction".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_compass");
        } else if ("repeat_reminder".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_play_reply");
        } else if ("ask_guidance".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_play_ask_head");
        } else if ("rest_time".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_play_remaining_time");
        } else if ("rest_distance".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_play_remaining_distance");
        } else if ("quit".equals(mCmdNavi.intent)) {
            // quit selects key_navi_exit_app, not key_navi_exit.
            mCmdNaviData = naviDataMap.get("key_navi_exit_app");
        } else if ("route_work".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_route_shortcut_office");
        } else if ("route_home".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_route_shortcut_home");
        } else if ("navigate".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_start_navi");
        } else if ("view_map".equals(mCmdNavi.intent)
                || "favorite".equals(mCmdNavi.intent)) {
            // buildRouteData tests the intent again, so these two intents land in its view_map and
            // favorite branches.
            mCmdNaviData = buildRouteData(mCmdNavi);
        } else if("switch_mode".equals(mCmdNavi.intent)){
            // A missing object skips the item lookup and yields null rather than reading
            // object.item.
            if(mCmdNavi.object != null){
                mCmdNaviData = parseSwitchMode(mCmdNavi.object);
            }
        } else if("open".equals(mCmdNavi.intent)){
            if(mCmdNavi.object != null){
                mCmdNaviData = parseOpen(mCmdNavi.object);
            }
        } else if("close".equals(mCmdNavi.intent)){
            if (mCmdNavi.object != null) {
                mCmdNaviData = parseClose(mCmdNavi.object);
            }
        }
        return mCmdNaviData;
    }
    
    
    
    /**
     * expert and old_hand both select key_navi_play_control_master; an unknown or null item
     * returns null.
     */
    private CmdNaviData parseSwitchMode(ExtInfo object) {
        CmdNaviData mCmdNaviData = null;
        if ("north_forward".equals(object.item)) {
            mCmdNaviData = naviDataMap.get("key_navi_north_forward");
        } else if ("head_forward".equals(object.item)) {
            mCmdNaviData = naviDataMap.get("key_navi_head_forward");
        } else if ("day".equals(object.item)) {
            mCmdNaviData = naviDataMap.get("key_navi_mode_day");
        } else if ("night".equals(object.item)) {
            mCmdNaviData = naviDataMap.get("key_navi_mode_night");
        } else if ("expert".equals(object.item)) {
            mCmdNaviData = naviDataMap
                    .get("key_navi_play_control_master");
        } else if ("old_hand".equals(object.item)) {
            mCmdNaviData = naviDataMap
                    .get("key_navi_play_control_master");
        } else if ("new_hand".equals(object.item)) {
            mCmdNaviData = naviDataMap.get("key_navi_play_control_new");
        } else if ("safe".equals(object.item)) {
            mCmdNaviData = naviDataMap
                    .get("key_navi_play_control_talk_more");
        } else if ("full_route".equals(object.item)) {
            mCmdNaviData = naviDataMap.get("key_navi_overview");
        }
        return mCmdNaviData;
    }
    
    /**
     * electronic_dog writes the parameter 16 into the shared entry before returning it, while
     * route_condition returns its entry unchanged.
     */
    private CmdNaviData parseOpen(ExtInfo object) {
        CmdNaviData mCmdNaviData = null;
        if ("route_condition".equals(object.item)) {
            mCmdNaviData = naviDataMap.get("key_navi_traffic_on");
        } else if ("electronic_dog".equals(object.item)) {
            mCmdNaviData = naviDataMap.get("key_navi_play_edog_on");
            mCmdNaviData.setStrData("16");
        }
        return mCmdNaviData;
    }
    
    /**
     * Uses the same item names as parseOpen, mapped to the traffic_off and edog_off entries.
     */
    private CmdNaviData parseClose(ExtInfo object) {
        CmdNaviData mCmdNaviData = null;
        if ("route_condition".equals(object.item)) {
            mCmdNaviData = naviDataMap.get("key_navi_traffic_off");
        } else if ("electronic_dog".equals(object.item)) {
            mCmdNaviData = naviDataMap.get("key_navi_play_edog_off");
            mCmdNaviData.setStrData("16");
        }
        return mCmdNaviData;
    }


    /**
     * For route, poi and nearby without object, null is returned. Otherwise strData is "lat,lng",
     * plus "#poiName" when a name is present, plus ",poiRegion" when a region is present as well.
     * For example, lat 39.9, lng 116.4, poiName A and poiRegion B give "39.9,116.4#A,B". A region
     * without a name is dropped.
     */
    private CmdNaviData buildRouteData(CmdNaviOriginalData mCmdNavi) {
        CmdNaviData mCmdNaviData = null;
        // view_map and favorite share the key_navi_open entry and differ only in the strData
        // written, 19 or 15; because that entry is shared, each branch sets strData every time so
        // that an earlier value does not carry into the next launch.
        if ("view_map".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_open");
            mCmdNaviData.setStrData("19");
        } else if ("favorite".equals(mCmdNavi.intent)) {
            mCmdNaviData = naviDataMap.get("key_navi_open");
            mCmdNaviData.setStrData("15");
        } else if (mCmdNavi.object != null && ("route".equals(mCmdNavi.intent)
                || "poi".equals(mCmdNavi.intent)
                || "nearby".equals(mCmdNavi.intent))) {
            // This overwrites strData on the single key_navi_route entry, so each route's text
            // replaces the previous one.
            mCmdNaviData = naviDataMap.get("key_navi_route");
            StringBuilder data = new StringBuilder();
            // TextUtils.isEmpty treats null and empty alike, so a missing poiName falls through to
            // the bare coordinate form.
            if (!TextUtils.isEmpty(mCmdNavi.object.poiName)) {
                if (!TextUtils.isEmpty(mCmdNavi.object.poiRegion)) {
                    data.append(mCmdNavi.object.lat).append(",")
                            .append(mCmdNavi.object.lng).append("#")
                            .append(mCmdNavi.object.poiName).append(",")
                            .append(mCmdNavi.object.poiRegion);
                } else {
                    data.append(mCmdNavi.object.lat).append(",")
                            .append(mCmdNavi.object.lng).append("#")
                            .append(mCmdNavi.object.poiName);
                }
            } else {
                data.append(mCmdNavi.object.lat).append(",")
                        .append(mCmdNavi.object.lng);
            }
            mCmdNaviData.setStrData(data.toString());
        }
        return mCmdNaviData;
    }
}
