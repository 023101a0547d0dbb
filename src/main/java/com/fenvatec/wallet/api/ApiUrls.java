/*
 * Builds the fixed set of endpoint addresses the wallet client calls, each by appending a relative
 * path to one shared base address. The base comes from a system property with a built-in fallback,
 * and every constant is computed from it once, during class initialization. Because the constants
 * are final and evaluated only then, the base must be settled before anything first touches this
 * class; changing it later does not alter the addresses already built.
 */
package com.fenvatec.wallet.api;

/**
 * Every member is static, so callers read the addresses through the class itself and share one
 * copy of each.
 */
public class ApiUrls {

    /**
     * The field is public and not final, so code may reassign it, but only later reads of baseUrl
     * itself see the new value; LOGIN_URL and every other constant keep the address they were
     * built with. Its declaration must stay above the constants, since each constant's initializer
     * reads it.
     */
    public static String baseUrl = defaultBaseUrl();


    /**
     * The value is read before any constant below, as static initializers run in source order. The
     * setting wallet.api.url (e.g. the stand-in server's URL) replaces the built-in one, so it must
     * be set before this class is loaded.
     */
    private static String defaultBaseUrl() {
        // Each path below is appended with no separator, so the returned base must end with a
        // slash: with the built-in value, LOGIN_URL is that value followed by user/applogin, while
        // a property value without the trailing slash would run the host and the path together.
        return System.getProperty("wallet.api.url", "https://web.wallet-app.example/");
    }

    //登录接口
    public static final String LOGIN_URL = baseUrl + "user/applogin";

    //图片上传token的获取
    public static final String TOKEN_URL = baseUrl + "upload/gettoken";

    //我的魔矿列表
    public static final String MY_ORE_LIST_URL = baseUrl + "ore/myList";

    /**
     * Path segments are sent exactly as written, mixed case and spelling included, so renaming a
     * constant changes nothing on the wire while editing its string changes which endpoint is
     * called.
     */
    public static final String ENTER_SHOP_URL = baseUrl + "wizard/entershop";

    //查询我的求购巫师
    public static final String BUY_WIZARD_LIST_URL = baseUrl + "wizard/queryBuyWizardList";

    //撤销求购巫师
    public static final String CANCEL_BUY_WIZARD_URL = baseUrl + "wizard/cancleOrDeleteBuyWizard";

    //获取魔矿详情
    public static final String MY_ORE_INFO_URL = baseUrl + "ore/myOreInfo";

    //获取魔矿详情
    public static final String ORE_INFO_URL = baseUrl + "ore/info";

    //查询求购的魔法師的详情
    public static final String BUY_WIZARD_DETAIL_URL = baseUrl + "wizard/queryBuyWizardDetail";

    //查询我的巫师
    public static final String WIZARD_LIST_URL = baseUrl + "wizard/queryWizardList";

    //获得巫师的昨日收益
    public static final String WIZARD_YESTERDAY_EARNINGS_URL = baseUrl + "oreIncome/wizardYesterdayEarnings";

    //获得魔矿的昨日收益
    public static final String ORE_YESTERDAY_EARNINGS_URL = baseUrl + "oreIncome/oreYesterdayEarnings";


    //购买魔矿
    public static final String BUY_ORE_URL = baseUrl + "ore/buyore";

    //购买巫师
    public static final String BUY_WIZARD_URL = baseUrl + "wizard/buywizard";

    //查询魔矿列表
    public static final String ORE_LIST_URL = baseUrl + "ore/list";

    //查询魔矿列表(地图)
    public static final String ORE_MAP_LIST_URL = baseUrl + "ore/mapList";

    //查询余额
    public static final String BALANCE_URL = baseUrl + "user/balance";

    //撤销求购魔矿
    public static final String CANCEL_BUY_ORE_URL = baseUrl + "ore/cancleOrDeleteBuyOre";

    //支付接口
    public static final String PAYMENT_URL = baseUrl + "trans/payment";

    //上工
    public static final String START_WORK_URL = baseUrl + "oreIncome/startWork";

    //工作中
    public static final String WORKING_URL = baseUrl + "oreIncome/working";

    //离岗
    public static final String END_WORK_URL = baseUrl + "oreIncome/endWork";

    //修改巫师信息
    public static final String EDIT_WIZARD_INFO_URL = baseUrl + "wizard/editWizardInfo";

    //发送验证码
    public static final String SEND_SMS_CODE_URL = baseUrl + "user/sendSmsCode";

    //用户持有巫師資產
    public static final String WIZARD_AMOUNT_LIST_URL = baseUrl + "wizard/queryWizardAmountList";

    //查询用户账单列表
    public static final String BILL_RECORD_LIST_URL = baseUrl + "billrecord/list";

    //获取巫师模块中的巫师列表
    public static final String SYS_WIZARD_LIST_URL = baseUrl + "wizard/querySysWizardList";

    //退出登录
    public static final String LOGOUT_URL = baseUrl + "user/logout";

    //获得版本信息
    public static final String VERSION_URL = baseUrl + "user/version";

    //精灵列表
    public static final String ELF_LIST_URL = baseUrl + "elftransform/efllist";

    //精灵兌換記憶卡
    public static final String ELF_TO_CHIP_URL = baseUrl + "elftransform/toChip";

    //获取精灵兌換巫師的列表
    public static final String ELF_WIZARD_LIST_URL = baseUrl + "elftransform/wizardlist";

    //精灵兌換巫師
    public static final String ELF_TO_WIZARD_URL = baseUrl + "elftransform/toWizard";

    //精灵兌換魔導巫師
    public static final String ELF_TO_SUPER_WIZARD_URL = baseUrl + "elftransform/toSuperWizard";

    //精灵兌换记录
    public static final String ELF_RECORD_LIST_URL = baseUrl + "elftransform/recrodlist";

    /**
     * Like its neighbours it is fixed when the class initializes, so adding an endpoint only needs
     * one more line of this base-plus-path form.
     */
    public static final String ELF_COUNT_URL = baseUrl + "elftransform/count";

    //联系人列表
    public static final String CHAT_SESSION_LIST_URL = baseUrl + "chatSession/easemobid/list";

    //判断是否需要提示口令
    public static final String JUDGE_ORE_COMMAND_URL = baseUrl + "ore/judgeOreCommand";

    //修改聚点坐标
    public static final String EDIT_ORE_LOCATION_URL = baseUrl + "ore/editOreLocation";

    //会话详情
    public static final String CHAT_SESSION_INFO_URL = baseUrl + "chatSession/easemobid/info";

    //他人的巫师列表
    public static final String HIM_WIZARD_LIST_URL = baseUrl + "wizard/himWizardList";

    //他人的魔矿列表
    public static final String HIM_ORE_LIST_URL = baseUrl + "ore/himOreList";

    //用户信息
    public static final String USER_INFO_URL = baseUrl + "user/getUser";


    //转换碎片
    public static final String SHIFT_DEBRIS_URL = baseUrl + "wizardDebris/shiftDebris";

    //查询兑换表
    public static final String SHIFT_DEBRIS_LIST_URL = baseUrl + "wizardDebris/getShiftDebrisList";

    //获取巫师技能列表
    public static final String WIZARD_SKILL_URL = baseUrl + "wizard/queryWizardSkill";

    //碎片获取记录根据类型
    public static final String DEBRIS_RECORD_LIST_URL = baseUrl + "wizardDebris/getDebrisRecordListByType";

    //碎片换矿
    public static final String CHANGE_TO_ORE_URL = baseUrl + "wizardDebris/changeToOre";

    //修改魔矿信息
    public static final String EDIT_ORE_INFO_URL = baseUrl + "ore/editOreInfo";

    //验证用户
    public static final String VERIFY_URL = baseUrl + "user/verify";

    //抢夺
    public static final String ROBBERY_URL = baseUrl + "oreIncome/robbery";


    //根据类型获取明细
    public static final String DETAIL_BY_CATEGORY_URL = baseUrl + "oreIncomeDetail/getDetailByCategory";

    //根据巫师ID获取收益详情
    public static final String DETAIL_BY_WIZARD_URL = baseUrl + "oreIncomeDetail/getDetailByWizardId";

    //根据订单获取详情
    public static final String ORE_INCOME_BY_ORDER_URL = baseUrl + "oreIncome/getOreIncomeByOrderNo";

    //获取公告
    public static final String NEWEST_NOTICE_URL = baseUrl + "noticeInfo/getNewestInfo";

    //获取公告列表
    public static final String NOTICE_LIST_URL = baseUrl + "noticeInfo/getInfoList";

    //获取公告详情
    public static final String NOTICE_INFO_URL = baseUrl + "noticeInfo/getInfo";

    //碎片转换
    public static final String SIMULATE_CONVERT_DEBRIS_URL = baseUrl + "wizardDebris/appSimulateConvertDebris";

}
