/*
 * Builds a table of navigation commands keyed by string, and sends one command at a time to an
 * external navigation app. A caller looks up a CmdNaviData with createCommandMap and passes it to
 * launchCommand. launchCommand packs the command through toBundle into a Bundle and starts an
 * activity with it. No state is kept between calls, so the methods can be called in any order.
 */
package com.baidu.che.codriver.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.baidu.che.codriver.navi.data.CmdNaviData;

import java.util.HashMap;
import java.util.Map;

/**
 * 百度导航控制器
 *
 */
public class NaviActionLauncher {
 /**
     * 创建指令集
     *
     * @return {@link Map <String, CmdNaviData>} 导航指令集
     */
    public Map<String, CmdNaviData> createCommandMap() {
        // A new map is built on every call, so callers never share or alter one another's table;
        // HashMap.put would replace an earlier entry if a key repeated, but every key here is
        // distinct.
        Map<String, CmdNaviData> mNaviData = new HashMap<String, CmdNaviData>();
        mNaviData.put("key_navi_route", new CmdNaviData(5, 503, ""));
        mNaviData.put("key_navi_open", new CmdNaviData(
                3, 302, ""));
        mNaviData.put("key_navi_zoom_in", new CmdNaviData(
                2, 203, ""));
        mNaviData.put("key_navi_zoom_out", new CmdNaviData(
                2, 202, ""));
        mNaviData.put("key_navi_move_left", new CmdNaviData(
                2, 221, ""));
        mNaviData.put("key_navi_move_right", new CmdNaviData(
                2, 220, ""));
        mNaviData.put("key_navi_move_up", new CmdNaviData(2,
                222, ""));
        mNaviData.put("key_navi_move_down", new CmdNaviData(
                2, 223, ""));
        mNaviData.put("key_navi_location", new CmdNaviData(2,
                218, ""));
        mNaviData.put("key_navi_north_forward", new CmdNaviData(
                2, 229, ""));
        mNaviData.put("key_navi_head_forward", new CmdNaviData(
                2, 230, ""));
        mNaviData.put("key_navi_compass", new CmdNaviData(2,
                219, ""));
        mNaviData.put("key_navi_traffic_on", new CmdNaviData(
                2, 207, ""));
        mNaviData.put("key_navi_traffic_off", new CmdNaviData(
                2, 208, ""));
        mNaviData.put("key_navi_mode_night", new CmdNaviData(2,
                231, ""));
        mNaviData.put("key_navi_mode_day", new CmdNaviData(2,
                232, ""));
        mNaviData.put("key_navi_overview", new CmdNaviData(2,
                216, ""));
        mNaviData.put("key_navi_play_control_new", new CmdNaviData(
                2, 233, ""));
        mNaviData.put("key_navi_play_control_master",
                new CmdNaviData(2, 234, ""));
        mNaviData.put("key_navi_play_control_much",
                new CmdNaviData(2, 235, ""));
        mNaviData.put("key_navi_play_control_talk_more",
                new CmdNaviData(2, 236, ""));
        mNaviData.put("key_navi_play_control_talk_less",
                new CmdNaviData(2, 237, ""));
        // The open, edog_on and edog_off keys are built with the same three arguments, so the
        // receiving app gets identical bundles for them.
        mNaviData.put("key_navi_play_edog_on", new CmdNaviData(
                3, 302, ""));
        mNaviData.put("key_navi_play_edog_off", new CmdNaviData(
                3, 302, ""));
        mNaviData.put("key_navi_play_reply", new CmdNaviData(4,
                410, ""));
        mNaviData.put("key_navi_play_ask_head", new CmdNaviData(
                4, 405, ""));
        mNaviData.put("key_navi_play_remaining_distance",
                new CmdNaviData(4, 403, ""));
        mNaviData.put("key_navi_play_remaining_time",
                new CmdNaviData(4, 404, ""));
        mNaviData.put("key_navi_exit", new CmdNaviData(2,
                238, ""));
        mNaviData.put("key_navi_route_shortcut_home", new CmdNaviData(5, 505, ""));
        mNaviData.put("key_navi_route_shortcut_office", new CmdNaviData(5, 506, ""));
        mNaviData.put("key_navi_exit_app", new CmdNaviData(2, 239, ""));
        mNaviData.put("key_navi_start_navi", new CmdNaviData(3, 304, ""));
        return mNaviData;
    }
    
    /**
     * 跳转导航主页
     */
    public boolean launchCommand(final Context context, CmdNaviData cmd) {
        // A null command returns false and starts nothing, so toBundle is never reached with null
        // from here.
        if (cmd == null) {
            Log.d("hy", "Cmd Object is null");
            return false;
        }
        Log.d("hy", "CmdNaviData: " + cmd.toString());
        try {
            Uri uri = Uri.parse("codriver://");
            Intent intent = new Intent("com.baidu.navi.action.START", uri);
            Bundle bundle = toBundle(cmd);
            intent.putExtra("codriver", bundle);
            // This flag lets startActivity work when the context is not an Activity, such as an
            // application or service context, which otherwise throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // True means only that the intent was dispatched, not that the navigation app carried
            // out the command.
            return true;
        } catch (ActivityNotFoundException e) {
            // The toast is posted to the main looper so it can be shown even when launchCommand
            // runs on a thread without a looper.
            new Handler(context.getMainLooper()).post(new Runnable() {
                
                @Override
                public void run() {
                    Toast.makeText(context,
                            "未安装百度导航,请安装后重试", Toast.LENGTH_LONG)
                            .show();
                }
            });
            // Only ActivityNotFoundException is caught here; any other exception from
            // startActivity reaches the caller.
            return false;
        }
    }
    /**
     * 将CmdNaviData转换成Bundle
     *
     * @param data CmdNaviData
     * @return {@link Bundle}构造好的Bundle对象
     */
    private Bundle toBundle(CmdNaviData data) {
        // Null data gives a null bundle, but launchCommand has already rejected null.
        if (data != null) {
            Bundle bundle = new Bundle();
            // Each command field goes in under its own key, and the receiver sees only these three
            // values, not the map key that picked the command.
            bundle.putInt("voiceRegMode", data.getVoiceRegMode());
            bundle.putInt("actionType", data.getActionType());
            bundle.putString("strData", data.getStrData());
            Log.d("hy", "Bundle: " + bundle.toString());
            return bundle;
        }
        return null;
    }

}
