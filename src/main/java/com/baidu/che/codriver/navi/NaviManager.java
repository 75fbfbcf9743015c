/*
 * Entry point that takes a JSON command string and forwards it to the navigation app. The
 * singleton built on the first getInstance call stores that call's context in a static field and
 * creates a NaviActionLauncher and its command map once. excuteCmd then runs each string through
 * NaviCommandParser and hands the result to the launcher, returning the launcher's boolean.
 */
package com.baidu.che.codriver.navi;

import android.content.Context;
import android.util.Log;

import com.baidu.che.codriver.navi.data.CmdNaviData;
import com.baidu.che.codriver.navi.util.INoProguard;
import com.baidu.che.codriver.navi.util.NaviCommandParser;

import java.util.Map;

public class NaviManager implements INoProguard {
    private static final String TAG = "hy";
    private static Context mContext;

    private Map<String, CmdNaviData> mNaviData;

    private static NaviManager mInstance = null;

    private NaviActionLauncher mNaviController;

    private NaviManager(Context context) {
        mContext = context;
        init();
    }

    /**
     * Later calls ignore their context argument and keep using the first one.
     */
    public static NaviManager getInstance(Context context) {
       if (mInstance == null) {
           mInstance = new NaviManager(context);
       }
       return mInstance;
    }


    /**
     * 导航控制器
     */
    private void init() {
        mNaviController = new NaviActionLauncher();

        mNaviData =  mNaviController.createCommandMap();
    }

    /**
     *  执行语音指令
     * @param coDriverCmd
     */
    public boolean excuteCmd(String coDriverCmd) {
        Log.d(TAG, "Navi String: " + coDriverCmd);

        if (mNaviController == null || mNaviData == null) {
            Log.e(TAG, "init is error");
            return false;
        } else {
            return mNaviController.launchCommand(mContext, NaviCommandParser.getInstance(mNaviData).
                parseCommand(coDriverCmd));
        }
    }
}
