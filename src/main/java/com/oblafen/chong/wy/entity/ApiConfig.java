/*
 * Collects the server base URL and the relative endpoint paths for VIP price lookup, config
 * lookup, login, registration, VIP level change, password change and account deletion. The base
 * ends with a slash and no path starts with one, so plain concatenation forms a full URL.
 */
package com.oblafen.chong.wy.entity;

public class ApiConfig {

    public static final String baseUrl = "https://203.0.113.10/m/";

    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";

    public static final String queryConfigByKey = "api/queryConfigByKey";

    public static final String login = "api/dologin";                                   // 登陆接口

    public static final String register = "api/doRegister";                             // 注册接口

    public static final String modifyVip = "api/updateVip";                             // 修改会员等级

    public static final String modifyPw = "api/updatePsw";                             // 修改密码

    public static final String delAccount = "api/delAccount";                           // 删除账号

}
