/*
 * Mutable holder for one navigation command: a recognition mode, an action type and a string
 * parameter, which NaviActionLauncher copies into a Bundle under keys of the same names. Instances
 * live in the shared command map, so a setter call changes that entry for every later lookup of
 * its key.
 */
package com.baidu.che.codriver.navi.data;

import com.baidu.che.codriver.navi.util.INoProguard;

/**
 * 描述：车载普通导航指令
 *
 */
public class CmdNaviData implements INoProguard {

    // 导航语音指令识别模式
    private int voiceRegMode;

    // 导航语音指令的类型
    private int actionType;

    // 导航语音指令的参数
    private String strData;

    /**
     * <构造函数>
     *
     * @param voiceRegMode 导航语音指令识别模式
     * @param actionType 导航语音指令的类型
     * @param strData 导航语音指令的参数
     */
    public CmdNaviData(int voiceRegMode, int actionType, String strData) {
        this.voiceRegMode = voiceRegMode;
        this.actionType = actionType;
        this.strData = strData;
    }

    public void setVoiceRegMode(int voiceRegMode) {
        this.voiceRegMode = voiceRegMode;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public String getStrData() {
        return strData;
    }

    public int getVoiceRegMode() {
        return voiceRegMode;
    }

    public int getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "CmdNaviData{" + "voiceRegMode=" + voiceRegMode + ", actionType=" + actionType + ", strData='" + strData
                + '\'' + '}';
    }

}
