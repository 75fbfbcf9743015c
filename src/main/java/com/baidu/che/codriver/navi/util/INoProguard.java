package com.baidu.che.codriver.navi.util;

/**
 * 标记接口：实现该接口的类不被混淆
 */
public interface INoProguard {
    
}
