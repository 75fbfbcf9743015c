/*
 * Gson target for the incoming command JSON: the top-level domain and intent strings choose the
 * parser branch, and the nested object, mapped to ExtInfo, supplies the item for switch, open and
 * close and the coordinate and place fields for route building.
 */
package com.baidu.che.codriver.navi.data;

import com.baidu.che.codriver.navi.util.INoProguard;

public class CmdNaviOriginalData implements INoProguard{

    /**
     * 语义解析比如Nlp: Map
     */
    public String domain;
    /**
     * 意图
     */
    public String intent;
    /**
     * 其他扩展信息
     */
    public ExtInfo object;

    /**
     * 导航指令
     */
    public static class ExtInfo implements INoProguard{
        /**
         * 导航目的地方位lat
         */
        public String lat;
        /**
         * 导航目的地方位lng
         */
        public String lng;
        /**
         * 导航目的地名称
         */
        public String poiName;
        /**
         * 导航目的地位置
         */
        public String poiRegion;
        /**
         * 导航操作
         */
        public String item;
    }

}
