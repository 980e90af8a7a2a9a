package com.veldebex;

/**
 * 应用程序 的配置
 *
 */
public class VeldeBexConfig {

    public static final String GA_KEY = "UA-00000000-0";

    /**
     * These hosts are not final, so code may reassign them at runtime; URI_HOST and SCHEME
     * stay fixed.
     */
    public static String URI_AUTHORITY = "api.shopapp.example";
    public static String URI_AUTHORITY_TEST = "sandbox.shopapp.example";
    public static String URI_WEB_HOST = "www.shopapp.example";
    public static String URI_WEIBO_API = "https://api.weibo.com";
    public static final String URI_HOST = "shopapp.example";
    public static final String SCHEME = "shopapp";

    public static final boolean ZEBRA_SWITCH = false;  //淘宝斑马线开关 TODO true:版本中加入活动时,打开,false:版本中剔除活动时,关闭.
    public static final boolean ABOUT_SWITCH = false; //关于时的分享信息，false：活动中的信息，true：图文版信息
    /**
     * Both loading styles follow ZEBRA_SWITCH: with it false, as here, LOADING_STYLE and
     * REFRESH_LOADING_STYLE both come out as 2.
     */
    public static final int LOADING_STYLE = ZEBRA_SWITCH? 1: 2;  // TODO 1:显示斑马线背景，2:显示loading
    public static final int REFRESH_LOADING_STYLE = ZEBRA_SWITCH? 1: 2;  //TODO 1.在刷新时显示原色下拉logo， 2.在刷新时呈现斑马线下拉logo,
    public static final boolean NIGHT_MODE_SWITCH = false;   //夜间模式   true: 夜间模式， false: 白天模式
    public static final boolean SHOW_PRODUCT_CATEGORY_FRAGMENT = false;  //分类和友站的开关

    public static final boolean SCHEDULES_TIME = false; //是否显示排期时间
    public static final boolean JI_FEN = false; //是否在我的页面显示积分
    public static final boolean TAOBAO_ORDERS = false;  //是否显示淘宝购物记录选项

}
