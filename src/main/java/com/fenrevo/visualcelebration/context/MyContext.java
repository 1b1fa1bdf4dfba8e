/*
 * Collects app-wide static constants: one fixed text value, an array of Android permission names,
 * a set of string keys and one integer. Only MoRen is final; every other field is a plain public
 * static and can be reassigned at runtime by any code.
 */
package com.fenrevo.visualcelebration.context;

import android.Manifest;

public class MyContext {

    public final static String MoRen = "暂无信息";

    /**
     * Permissions are listed as Android manifest names; the array is static and non-final, so both
     * the reference and its entries can be changed elsewhere.
     */
    public static String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    /**
     * Each key is a literal string; changing a value changes the key that every user of this field
     * reads and writes with.
     */
    public static String ISfrist = "ISfrist";
    public static String Token = "Token";
    public static String Password = "Password";
    public static String ShopGood_Guige1 = "ShopGood_Guige1";//商品详情 规格是
    public static String ShopGood_GuigeID = "ShopGood_GuigeID";//商品详情 规格id
    public static String ShopGood_GoodN0 = "ShopGood_GoodN0";//商品详情 编号
    public static String SP_KEY_TOP_MONEY = "topmoney";
    public static int JPushAliasTaskId = 30;

    public static String SP_KEY_LOGIN_NAME = "login_name";// 存储登陆时的userName
    public static String SP_KEY_LOGIN_PWD = "login_pwd";// 存储登陆时的loginPwd

    //消息
    public static String SP_KEY_Message_System_Top = "Message_System_Top";
    public static String SP_KEY_Message_Order_Top = "Message_Order_Top";
    public static String SP_KEY_Message_Group_Top = "Message_Group_Top";
    public static String SP_KEY_Message_Live_Top = "Message_Live_Top";

    public static String SP_KEY_Message_Greet_Top = "Message_Greet_Top";
    public static String SP_KEY_Message_Comment_Top = "Message_Comment_Top";
    public static String SP_KEY_Message_Praise_Top = "Message_Praise_Top";

    //修改 兑换积分
    public static String Good_exchangePoint = "Good_exchangePoint";
}
