package com.fenrevo.visualcelebration.event;

/**
 * Receivers tell events apart only by these codes, so every code must stay unique. 3001xx codes
 * are page callbacks and 3002xx codes are message events; QianDao uses 301221, outside both
 * blocks.
 */
public interface AppMyEventType {

    int QianDao = 301221;//每日签到更改

    int CALL_Health_Goto_Record = 300101; // 量化健康页面 跳去 绑定设备页面

    int CALL_Select_AddressEntity = 300102;//通知对省市区选择结果

    int CALL_Select_Address_AreaEntity = 300103;//查询地址选择区域中，选择完成，通知主界面更新信息

    int CALL_Finish_By_Forget = 300104;  // 忘记密码登录界面 点了注册按钮 去注册页面
    int CALL_Select_Main_Fragment = 300105;  // 登录 注册 后 直接去主页面
    int CALL_Finish_By_Register = 300106;  // 忘记密码注册页面 点完成  更改密码成功
    int CALL_Refresh_LiveLatelyPlay_GZ = 300107; //点击关注 刷新直播 最近播放页面 此时最近播放列表只需要更新，“加载更多”这一条不能动，不能把“加载更多”这条数据重置了
    int CALL_Refresh_LiveMyFollow_GZ = 300108; //点击关注 刷新直播 我的关注 页面
    int CALL_Refresh_GiftPopup_Money = 300109; //点击打赏 刷新 礼物列表 金额

    //显示直播间显示下个人弹窗
    int CALL_ShowLive_Dialog_FJ = 300110;
    int CALL_Refresh_Main_HotRed = 300111; //进入app  个人动态红点显示 关注动态

    int CALL_Select_Topic_Entity = 300112; //传入话题实体类 ，话题发布编辑界面显示

    int CALL_Select_Address = 300113; // 选择地址页面完成，通知注册赋值地址
    int CALL_Jump_Main_Dynamic_Tab = 300114; // 直播结束后，切换回主页动态padge
    int CALL_Select_Baidu_Video_Entity = 300115; // 直播中选择视频回调

    int CALL_Refresh_Message_Conversation_List = 300116;  //刷新会话列表的数据未读数
    int CALL_Finish_By_Login_Select = 300117;  // 忘记登录选择页面
    int CALL_Refresh_Share_APP = 300118;  // 分享APP 刷新我的var

    int CALL_Refresh_Group_User_List_Del = 300119;  // 群组 长按删除用户

    int CALL_Refresh_Calculus_UserInfo = 300120; //量化页面 刷新 用户信息 若退出登录 则清空

    int CALL_Select_Map_Point_Address = 300121;//经纬度选择更新

    int CALL_Create_Address = 300122;//创建地址


    /*****************msg统一为 3002**进来******************************************/
    int Care = 300200;//更改关注状态
    /**
     * The three wallet codes are consecutive, 300201 to 300203, one per filter.
     */
    int My_wellet_down = 300201;//按年
    int My_wellet_down2 = 300202;//按月
    int My_wellet_down3 = 300203;//qtcw
    int Goods_Type = 300204;//goote ID

    int Shop_Goods_GuiGe = 300205;//商城规格
    int Shop_Goods_GuiGeStr = 300206;//商城规格 字符串
    int Shop_Goods_Price = 300207;//商城规格 价格
    /**
     * 300208 is unused; the message block jumps from 300207 to 300209.
     */
    int Addr_Date = 300209;//商城规格 地址

    int FenSi = 300210;//comment 变 粉丝

    int Service_probrom = 300211;//服务数量
    int Service_TypeId = 300212;

    int WuLiu = 300213;//物流更改
}
