/*
 * Lists the SGDK pages a caller can ask to open. ordinal() follows declaration order, from
 * PAGE_LOGIN at 0 to PAGE_REWARD at 14, so inserting or reordering constants shifts these numbers.
 */
package com.landeza.integrate.bean;

/**
 * SGDK 页面类型枚举类
 */
public enum PageType {

    //跳转到登录界面
    PAGE_LOGIN,
    //跳转到SDK主界面
    PAGE_MAIN,
    //跳转到商城界面
    PAGE_COMMODITY_MALL,
    //跳转到充值界面
    PAGE_CHARGE,
    //跳转到装备界面
    PAGE_EQUIPMENT,
    //跳转到任务界面
    PAGE_MISSION,
    //跳转到关卡界面
    PAGE_GAME_LEVEL,
    //跳转到角色(帐号)界面
    PAGE_ROLE_ACCOUNT,
    //跳转到设置界面
    PAGE_SETTING,
    //跳转到游戏中心
    PAGE_GAME,
    //跳转到公告(资讯)界面
    PAGE_ANNOUCEMENT,
    //跳转到排行榜
    PAGE_RANK,
    //跳转到礼包
    PAGE_GIFT,
    //跳转到攻略
    PAGE_GUIDE,
    //跳转到好评
    PAGE_REWARD
}
