/*
 * Constant server base address plus relative request paths for policy info and keyed configuration
 * lookup.
 */
package com.pelnemex.sfour.entity;

public class ApiConfig {
    public static final String baseUrl = "http://203.0.113.10/m/";

    //获取隐私政策信息
    public static final String getPolicyInfo = "api/getPolicyInfo";

    //根据Key获取配置
    public static final String queryConfigByKey = "api/queryConfigByKey";
}
