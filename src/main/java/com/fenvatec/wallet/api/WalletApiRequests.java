package com.fenvatec.wallet.api;

import android.text.TextUtils;

import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.BalanceInfo;
import com.fenvatec.wallet.entity.Bill;
import com.fenvatec.wallet.entity.BillMineralDetail;
import com.fenvatec.wallet.entity.CancelOrPayExplore;
import com.fenvatec.wallet.entity.CheckUserInfo;
import com.fenvatec.wallet.entity.ChipInfo;
import com.fenvatec.wallet.entity.EndWorkInfo;
import com.fenvatec.wallet.entity.ExchangeRecord;
import com.fenvatec.wallet.entity.GivenRecord;
import com.fenvatec.wallet.entity.HimMineral;
import com.fenvatec.wallet.entity.HimSpirit;
import com.fenvatec.wallet.entity.IMUser;
import com.fenvatec.wallet.entity.JudgeOreCommandInfo;
import com.fenvatec.wallet.entity.MinerlasCreak;
import com.fenvatec.wallet.entity.MinerlasDetails;
import com.fenvatec.wallet.entity.MyMineralsListInfo;
import com.fenvatec.wallet.entity.Notice;
import com.fenvatec.wallet.entity.NoticeInfo;
import com.fenvatec.wallet.entity.Order;
import com.fenvatec.wallet.entity.OrderDetail;
import com.fenvatec.wallet.entity.OreDetailInfo;
import com.fenvatec.wallet.entity.OreListInfo;
import com.fenvatec.wallet.entity.QiNiuTokenInfo;
import com.fenvatec.wallet.entity.QueryVersion;
import com.fenvatec.wallet.entity.QueryWizardListInfo;
import com.fenvatec.wallet.entity.RobberRobberyInfo;
import com.fenvatec.wallet.entity.SearchUser;
import com.fenvatec.wallet.entity.SkillInfo;
import com.fenvatec.wallet.entity.SpiritExchange;
import com.fenvatec.wallet.entity.SpiritIncomeDetailsInfo;
import com.fenvatec.wallet.entity.SpiritRecord;
import com.fenvatec.wallet.entity.SpiritRecordInfo;
import com.fenvatec.wallet.entity.SpiritSkillInfo;
import com.fenvatec.wallet.entity.StartWorkInfo;
import com.fenvatec.wallet.entity.ThirdPartySpirit;
import com.fenvatec.wallet.entity.UpdateStatus;
import com.fenvatec.wallet.entity.UserInfo;
import com.fenvatec.wallet.entity.WorkingInfo;
import com.fenvatec.wallet.entity.YesterdayMineralEarningInfo;
import com.fenvatec.wallet.entity.YesterdaySpiritEarningInfo;
import com.fenvatec.wallet.entity.shop.ShopAnalyzeInfo;
import com.fenvatec.wallet.entity.shop.ShopSettlementInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.LogUtils;
import com.app.wallet.utils.okgo.HttpRequest;
import com.app.wallet.utils.okgo.ResultCallback;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that build form parameters for each wallet endpoint and hand them to HttpRequest
 * with the entity class the response is parsed into. Every put passes an empty boolean array as
 * the trailing varargs, so no replace flag is given and the library's default for repeated keys
 * applies. The tag is passed through unchanged, and the callback receives the parsed entity. Some
 * endpoints go through HttpRequest.getRequest and others through HttpRequest.postRequest, so keep
 * the verb as it is when editing a method.
 */
public class WalletApiRequests {

    /**
     * 获取七牛颁发的token
     *
     * @param fileType 文件类型
     * @param key      图片、视频、语音名称
     * @param tag      LifeCycle
     * @param callback 回调
     */
    public static void getQiNiuToken(String fileType, String key, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("filetype", fileType);
        params.put("key", key);
        HttpRequest.postRequest(ApiUrls.TOKEN_URL, params, QiNiuTokenInfo.class, tag, callback);
    }

    /**
     * 登录
     *
     * @param userName 用户名
     * @param password 密码
     * @param token    token
     * @param tag      LifeCycle
     * @param callback 回调
     */
    public static void login(String userName, String password, String token, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("userName", userName);
        params.put("password", password);
        // deviceId is read from CommonUtils.getDeviceId at call time rather than taken from the
        // caller. logout sends the same value.
        params.put("deviceId", CommonUtils.getDeviceId());
        params.put("token", token);
        HttpRequest.postRequest(ApiUrls.LOGIN_URL, params, UserInfo.class, tag, callback);
    }

    /**
     * 我的矿石列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页总数量
     * @param status    矿石状态
     * @param tag       LifeCycle
     * @param callback
     */
    public static void getMyOreList(int pageIndex, int pageSize, int status, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("status", status);
        HttpRequest.postRequest(ApiUrls.MY_ORE_LIST_URL, params, MyMineralsListInfo.class, tag, callback);
    }

    /**
     * 获取昨天的精灵收益
     *
     * @param tag      LifeCycle
     * @param callback 回调
     */
    public static void getYesterdaySpiritEarnings(int pageIndex, int pageSize, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest.getRequest(ApiUrls.WIZARD_YESTERDAY_EARNINGS_URL, params, YesterdaySpiritEarningInfo.class, tag, callback);
    }

    /**
     * 获取昨天的账号矿石收益
     *
     * @param tag      LifeCycle
     * @param callback 回调
     */
    public static void getYesterdayMineralEarnings(int pageIndex, int pageSize, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest.getRequest(ApiUrls.ORE_YESTERDAY_EARNINGS_URL, params, YesterdayMineralEarningInfo.class, tag, callback);
    }

    /**
     * 进入商店
     *
     * @param pageIndex 页码
     * @param pageSize  每页总数量
     * @param tag       LifeCycle
     * @param callback
     */
    public static void enterShop(int pageIndex, int pageSize, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest.postRequest(ApiUrls.ENTER_SHOP_URL, params, ShopAnalyzeInfo.class, tag, callback);
    }

    /**
     * 查询购买精灵的本人订单列表
     *
     * @param orderStatus 订单状态
     * @param tag         LifeCycle
     * @param callback
     */
    public static void getBuyWizardOrders(int pageIndex, int pageSize, int orderStatus, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // orderStatus is sent under the key "statusType".
        params.put("statusType", orderStatus);
        HttpRequest.postRequest(ApiUrls.BUY_WIZARD_LIST_URL, params, Order.class, tag, callback);
    }

    /**
     * 查询我的矿石详情
     *
     * @param orderCode 矿石id
     * @param type      状态
     * @param tag       LifeCycle
     * @param callback
     */
    public static void getMyOreDetail(String orderCode, int type, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // orderCode is sent under the key "id", and type under "status".
        params.put("id", orderCode);
        params.put("status", type);
        HttpRequest.postRequest(ApiUrls.MY_ORE_INFO_URL, params, MinerlasDetails.class, tag, callback);
    }
    /**
     * 查询购买精灵的订单详情
     *
     * @param orderNo 订单号
     * @param tag     LifeCycle
     * @param callback
     */
    public static void getBuyWizardOrderDetail(String orderNo, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orderNo", orderNo);
        HttpRequest.postRequest(ApiUrls.BUY_WIZARD_DETAIL_URL, params, OrderDetail.class, tag, callback);
    }

    /**
     * 精灵市场购买——确定取消
     *
     * @param orderNo：订单号
     * @param tag              LifeCycle
     * @param callback
     */
    public static void cancelBuyWizard(String orderNo, int type, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        LogUtils.logDebug("orderNo=" + orderNo);
        params.put("orderNo", orderNo);
        // type is sent as "operateType". The order number is logged before the request is sent.
        params.put("operateType", type);
        HttpRequest.postRequest(ApiUrls.CANCEL_BUY_WIZARD_URL, params, BaseEntity.class, tag, callback);
    }

    /**
     * 智慧精灵市场
     *
     * @param pageIndex：页码
     * @param pageSize：每页总数量
     * @param wizardType：精灵类型
     * @param orderSort：排序方式
     * @param oreNo
     * @param tag                :LifeCycle
     * @param callback
     */
    public static void getWizardList(int pageIndex, int pageSize, String wizardType, String status, String orderSort, String oreNo, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // wizardType, status and oreNo are each omitted when null or empty, so an empty filter
        // means "no filter" rather than a match on "". oreNo is sent under the key "oreId".
        if (!TextUtils.isEmpty(wizardType)) {
            params.put("wizardType", wizardType);
        }
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        if (!TextUtils.isEmpty(oreNo)) {
            params.put("oreId", oreNo);
        }
        // orderByCurrentPower is always sent, even when orderSort is null or empty, unlike the
        // filters above.
        params.put("orderByCurrentPower", orderSort);
        HttpRequest.postRequest(ApiUrls.WIZARD_LIST_URL, params, QueryWizardListInfo.class, tag, callback);
    }

    /**
     * 发布矿石
     *
     * @param type          1 时走购买矿石接口，其余走转为矿石接口
     * @param power：预计能量
     * @param lat：纬度
     * @param lon：经度
     * @param oreLocality：详细地址
     * @param orePower：矿石能量级别
     * @param orePrice：矿石价格
     * @param tag                           ：LifeCycle
     * @param callback
     */
    public static void publishOre(int type, String power, String lat, String lon, String oreLocality, String orePower, String orePrice, String appendAddress, String command, String introductions, String tag, ResultCallback callback) {
        // The ore fields are packed into one JSON object and sent as a single form field,
        // "oreBuyJson", instead of as separate parameters. The six base keys are always written,
        // even when their values are null or empty. appendAddress, command and introductions are
        // left out entirely when empty, so the server never receives those keys blank.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("forecastPower", power);
            jsonObject.put("latitude", lat);
            jsonObject.put("longitude", lon);
            jsonObject.put("oreAddress", oreLocality);
            jsonObject.put("orePower", orePower);
            jsonObject.put("orePrice", orePrice);
            if (!TextUtils.isEmpty(appendAddress)) {
                jsonObject.put("appendAddress", appendAddress);
            }
            if (!TextUtils.isEmpty(command)) {
                jsonObject.put("command", command);
            }
            if (!TextUtils.isEmpty(introductions)) {
                jsonObject.put("introductions", introductions);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpParams params = new HttpParams();
        params.put("oreBuyJson", jsonObject.toString());
        // Only type 1 goes to the buy-ore endpoint. Every other value, including 0 and negatives,
        // goes to the change-to-ore endpoint. Both routes send the same parameters and parse into
        // MinerlasCreak.
        if (type == 1) {
            HttpRequest.postRequest(ApiUrls.BUY_ORE_URL, params, MinerlasCreak.class, tag, callback);
        } else {
            // The URL and JSON body are logged on the change-to-ore path only.
            LogUtils.logDebug("Url=" + ApiUrls.CHANGE_TO_ORE_URL);
            LogUtils.logDebug("Json=" + jsonObject.toString());
            HttpRequest.postRequest(ApiUrls.CHANGE_TO_ORE_URL, params, MinerlasCreak.class, tag, callback);
        }
    }

    /**
     * 购买精灵
     *
     * @param wizardBuyJson：购买精灵 json
     * @param tag                              :LifeCycle
     * @param callback
     */
    public static void buyWizard(String wizardBuyJson, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("wizardBuyJson", wizardBuyJson);
        HttpRequest.postRequest(ApiUrls.BUY_WIZARD_URL, params, ShopSettlementInfo.class, tag, callback);
    }

    /**
     * 获取已发布的矿石列表
     *
     * @param page     页码，大于0时才传
     * @param count    每页总数量，大于0时才传
     * @param oreNo    矿石编号：搜索时传
     * @param lat：纬度
     * @param lon：经度
     * @param tag      LifeCycle
     * @param callback
     */
    public static void getOreList(int page, int count, String oreNo, String lat, String lon, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // Paging is optional here. pageIndex and pageSize are sent only when greater than 0, so
        // passing 0 or a negative number leaves paging to the server. For example, page 0 with
        // count 20 sends only pageSize=20.
        if (page > 0) {
            params.put("pageIndex", page);
        }
        if (count > 0) {
            params.put("pageSize", count);
        }
        // oreNo is sent as "oreId" only when non-empty, for search. lat and lon are always sent.
        if (!TextUtils.isEmpty(oreNo)) {
            params.put("oreId", oreNo);
        }
        params.put("lat", lat);
        params.put("lon", lon);
        HttpRequest.postRequest(ApiUrls.ORE_LIST_URL, params, OreListInfo.class, tag, callback);
    }

    /**
     * 可搜索和可选页进入的矿石列表
     *
     * @param lat：纬度
     * @param lon：经度
     * @param locationAddress：定位地址
     * @param isSearch：搜索界面传true，地图界面传false
     * @param oreId            :矿石的编号
     * @param tag                                :LifeCycle
     * @param callback
     */
    public static void getMapOreList(String lat, String lon, String locationAddress, boolean isSearch, String oreId, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("locationAddress", locationAddress);
        // The boolean becomes the string "entrance": true sends "search" and false sends "map".
        // oreId is sent even when empty or null, unlike in getOreList.
        params.put("entrance", isSearch ? "search" : "map");
        params.put("oreId", oreId);
        HttpRequest.postRequest(ApiUrls.ORE_MAP_LIST_URL, params, OreListInfo.class, tag, callback);
    }

    /**
     * 矿石详情
     *
     * @param oreNo :矿石的编号
     * @param tag                      ：LifeCycle
     * @param callback
     */
    public static void getOreDetail(String oreNo, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("oreId", oreNo);
        HttpRequest.postRequest(ApiUrls.ORE_INFO_URL, params, OreDetailInfo.class, tag, callback);
    }

    /**
     * 查看余额
     *
     * @param tag      ：LifeCycle
     * @param callback
     */
    public static void getBalance(Object tag, ResultCallback callback) {
        // No parameters are sent, so null is passed as the params argument. sendSmsCode,
        // getMyElfList and getChipCount do the same.
        HttpRequest.getRequest(ApiUrls.BALANCE_URL, null, BalanceInfo.class, tag, callback);
    }

    /**
     * 取消已发布的矿石
     *
     * @param oreNo      : 矿石的编号
     * @param operateType：操作类型
     * @param tag
     *                       LifeCycle
     * @param callback
     */
    public static void cancelBuyOre(String oreNo, int operateType, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("oreId", oreNo);
        params.put("operateType", operateType);
        HttpRequest.postRequest(ApiUrls.CANCEL_BUY_ORE_URL, params, CancelOrPayExplore.class, tag, callback);
    }

    /**
     * 付款
     *
     * @param verifyCode 验证码，非空时才传
     * @param tag     LifeCycle
     */
    public static void pay(String payId, String password, String verifyCode, Object tag, ResultCallback
            callback) {
        HttpParams params = new HttpParams();
        params.put("payId", payId);
        params.put("tradePwd", password);
        // verifyCode is omitted when null or empty, so a payment without a code sends only payId
        // and tradePwd.
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("verifyCode", verifyCode);
        }
        HttpRequest.postRequest(ApiUrls.PAYMENT_URL, params, BaseEntity.class, tag, callback);
    }

    /**
     * 开始工作
     *
     * @param lon：经度
     * @param lat：纬度
     * @param wizardId：选中的精灵id
     * @param oreId：矿石编号
     * @param payment：付款方式
     * @param dynamic：口令
     */
    public static void startWork(String lon, String lat, String wizardId, String oreId, String payment, String dynamic, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lng", lon);
        params.put("lat", lat);
        // wizardId is sent under the plural key "wizardIds". lon is sent as "lng". payment and
        // dynamic are sent exactly as given.
        params.put("wizardIds", wizardId);
        params.put("oreId", oreId);
        params.put("payment", payment);
        params.put("dynamic", dynamic);
        HttpRequest.postRequest(ApiUrls.START_WORK_URL, params, StartWorkInfo.class, tag, callback);
    }

    /**
     * 工作中
     *
     * @param upTimes：当前已工作时长
     * @param tag                    LifeCycle
     * @param callback
     */
    public static void reportWorking(String upTimes, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // The elapsed time is passed as a string under "speedTime". endWork uses the same key for
        // the final length.
        params.put("speedTime", upTimes);
        HttpRequest.postRequest(ApiUrls.WORKING_URL, params, WorkingInfo.class, tag, callback);
    }

    /**
     * 结束工作
     *
     * @param timeLength
     * @param tag                :LifeCycle
     * @param callback
     */
    public static void endWork(String timeLength, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // This uses the same "speedTime" key as reportWorking.
        params.put("speedTime", timeLength);
        HttpRequest.postRequest(ApiUrls.END_WORK_URL, params, EndWorkInfo.class, tag, callback);
    }

    /**
     * 修改精灵的名字
     *
     * @param id
     * @param name
     * @param tag  :LifeCycle
     * @param callback
     */
    public static void editWizardName(String id, String name, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("wizardId", id);
        params.put("name", name);
        HttpRequest.postRequest(ApiUrls.EDIT_WIZARD_INFO_URL, params, BaseEntity.class, tag, callback);
    }

    /**
     * 发送短信验证码
     *
     * @param tag:LifeCycle
     */
    public static void sendSmsCode(Object tag, ResultCallback callback) {
        HttpRequest.getRequest(ApiUrls.SEND_SMS_CODE_URL, null, BaseEntity.class, tag, callback);
    }

    /**
     * 精灵金币明细
     *
     * @param id
     * @param tag
     *            :LifeCycle
     */
    public static void getWizardIncomeDetails(String id, int pageIndex, int pageSize, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("wizardId", id);
        // pageIndex and pageSize are sent as strings built by concatenation here, for example 2
        // becomes "2", while most other methods pass the int directly.
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        HttpRequest.postRequest(ApiUrls.WIZARD_AMOUNT_LIST_URL, params, SpiritIncomeDetailsInfo.class, tag, callback);
    }

    /**
     * 账单记录列表
     *
     * @param page
     * @param count
     * @param startDate 开始时间，非null时才传
     * @param endDate   截止时间，非null时才传
     * @param type      记录类型，为0时不传
     * @param tag：LifeCycle
     */
    public static void getBillList(int page, int count, String startDate, String endDate, int type, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", page);
        params.put("pageSize", count);
        // Dates are filtered on null only. An empty string is still sent as startTime or endTime,
        // unlike getWizardRecordDetails, which also skips empty values.
        if (startDate != null) {
            params.put("startTime", startDate);
        }
        if (endDate != null) {
            params.put("endTime", endDate);
        }
        // A recordType of 0 means "all types" and is not sent. Any other value, including
        // negatives, is sent.
        if (type != 0) {
            params.put("recordType", type);
        }
        HttpRequest.postRequest(ApiUrls.BILL_RECORD_LIST_URL, params, Bill.class, tag, callback);
    }

    /**
     * 获取我的系统精灵（账单那边）
     *
     * @param page     页码
     * @param count    每页总数量
     * @param tag      LifeCycle
     * @param callback
     */
    public static void getSystemWizardList(int page, int count, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", page);
        params.put("pageSize", count);
        HttpRequest.postRequest(ApiUrls.SYS_WIZARD_LIST_URL, params, SpiritRecord.class, tag, callback);
    }

    /**
     * 退出登录
     *
     * @param tag      LifeCycle
     * @param callback
     */
    public static void logout(String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // This uses the same deviceId source as login, and is sent as a GET.
        params.put("deviceId", CommonUtils.getDeviceId());
        HttpRequest.getRequest(ApiUrls.LOGOUT_URL, params, SpiritRecord.class, tag, callback);
    }

    /**
     * 检测版本
     *
     * @param tag      LifeCycle
     * @param callback
     */
    public static void checkVersion(String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // appName is a fixed literal, so the version check always asks about this Android app.
        params.put("appName", "quantum_android");
        HttpRequest.getRequest(ApiUrls.VERSION_URL, params, QueryVersion.class, tag, callback);
    }

    /**
     * 获取我的精灵
     *
     * @param tag      LifeCycle
     * @param callback
     */
    public static void getMyElfList(String tag, ResultCallback callback) {
        HttpRequest.getRequest(ApiUrls.ELF_LIST_URL, null, ThirdPartySpirit.class, tag, callback);
    }

    /**
     * 精灵转碎片
     *
     * @param wizardId 精灵编号
     * @param tag      LifeCycle
     * @param callback
     */
    public static void elfToChip(String wizardId, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // The wizardId argument is sent under the key "cname", not "wizardId".
        params.put("cname", wizardId);
        HttpRequest.postRequest(ApiUrls.ELF_TO_CHIP_URL, params, BaseEntity.class, tag, callback);
    }

    /**
     * 精灵转兑列表
     *
     * @param page     页码
     * @param count    每页总数量
     * @param tag      LifeCycle
     * @param callback
     */
    public static void getElfExchangeList(int page, int count, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // This endpoint, and getChipExchangeRecords, uses "page" rather than "pageIndex" for the
        // page number.
        params.put("page", page);
        params.put("pageSize", count);
        HttpRequest.getRequest(ApiUrls.ELF_WIZARD_LIST_URL, params, SpiritExchange.class, tag, callback);
    }

    /**
     * 碎片兑换精灵
     *
     * @param count    碎片个数
     * @param wizardId 精灵编号
     * @param tag      LifeCycle
     * @param callback
     */
    public static void exchangeChipForWizard(int count, String wizardId, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("wizardId", wizardId);
        // count is the number of chips to spend, sent as an int. exchangeChipForSuperWizard sends
        // the same two keys to a different endpoint.
        params.put("count", count);
        HttpRequest.postRequest(ApiUrls.ELF_TO_WIZARD_URL, params, BaseEntity.class, tag, callback);
    }

    /**
     * 碎片兑换超级精灵
     *
     * @param count    碎片个数
     * @param wizardId 精灵编号
     * @param tag      LifeCycle
     * @param callback
     */
    public static void exchangeChipForSuperWizard(int count, String wizardId, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("wizardId", wizardId);
        params.put("count", count);
        HttpRequest.postRequest(ApiUrls.ELF_TO_SUPER_WIZARD_URL, params, BaseEntity.class, tag, callback);
    }

    /**
     * 碎片兑换记录
     *
     * @param page     页码
     * @param count    每页总数量
     * @param tag      LifeCycle
     * @param callback
     */
    public static void getChipExchangeRecords(int page, int count, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // The key is "page", not "pageIndex", matching getElfExchangeList.
        params.put("page", page);
        params.put("pageSize", count);
        HttpRequest.postRequest(ApiUrls.ELF_RECORD_LIST_URL, params, ExchangeRecord.class, tag, callback);
    }

    /**
     * 查询碎片数量
     *
     * @param tag      LifeCycle
     * @param callback
     */
    public static void getChipCount(String tag, ResultCallback callback) {
        HttpRequest.getRequest(ApiUrls.ELF_COUNT_URL, null, ChipInfo.class, tag, callback);
    }

    /**
     * 获取聊天会话列表
     *
     * @param easemobId 环信id
     * @param tag       LifeCycle
     * @param callback
     */
    public static void getChatSessionList(String easemobId, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("easemobId", easemobId);
        // The chat id is sent as "easemobId" using GET. getChatUserInfo sends the same key to a
        // different endpoint.
        HttpRequest.getRequest(ApiUrls.CHAT_SESSION_LIST_URL, params, SearchUser.class, tag, callback);
    }

    /**
     * 编辑矿石位置
     *
     * @param oreNo         矿石编号
     * @param oreAddress    矿石地址
     * @param appendAddress 附加地址
     * @param lat:纬度
     * @param lng:经度
     * @param payment       付款方式
     * @param dynamic       口令，为空时传空串
     * @param tag                 LifeCycle
     * @param callback
     */
    public static void editOreLocation(String oreNo, String oreAddress, String appendAddress, String lat, String lng, String payment, String dynamic, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("oreId", oreNo);
        params.put("oreAddress", oreAddress);
        params.put("appendAddress", appendAddress);
        params.put("lat", lat);
        // The lng argument is sent under the key "lon" here, while startWork and robbery send
        // "lng".
        params.put("lon", lng);
        params.put("payment", payment);
        // dynamic is always present in the request. A null or empty value is replaced by "", so
        // the server sees the key with an empty value instead of no key at all. editOreInfo,
        // giveDebris and simulateConvertDebris use the same rule.
        if (TextUtils.isEmpty(dynamic)) {
            params.put("dynamic", "");
        } else {
            params.put("dynamic", dynamic);
        }
        HttpRequest.postRequest(ApiUrls.EDIT_ORE_LOCATION_URL, params, BaseEntity.class, tag, callback);
    }

    /**
     * 判断矿石已用命令次数
     *
     * @param oreNo   矿石编号
     * @param oreCommand 矿石命令
     * @param tag     LifeCycle
     * @param callback
     */
    public static void judgeOreCommand(String oreNo, String oreCommand, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("oreId", oreNo);
        // oreNo is sent as "oreId", and oreCommand as "command".
        params.put("command", oreCommand);
        HttpRequest.postRequest(ApiUrls.JUDGE_ORE_COMMAND_URL, params, JudgeOreCommandInfo.class, tag, callback);
    }

    /**
     * 获取聊天用户信息
     *
     * @param easemobId 环信id
     * @param tag       LifeCycle
     * @param callback
     */
    public static void getChatUserInfo(String easemobId, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("easemobId", easemobId);
        HttpRequest.getRequest(ApiUrls.CHAT_SESSION_INFO_URL, params, IMUser.class, tag, callback);
    }

    /**
     * 查询他人矿石列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页总数量
     * @param userName  用户名
     * @param tag       LifeCycle
     * @param callback
     */
    public static void getOtherUserOreList(int pageIndex, int pageSize, String userName, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("userName", userName);
        HttpRequest.postRequest(ApiUrls.HIM_ORE_LIST_URL, params, HimMineral.class, tag, callback);
    }

    /**
     * 查询他人精灵列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页总数量
     * @param userName  用户名
     * @param tag       LifeCycle
     * @param callback
     */
    public static void getOtherUserWizardList(int pageIndex, int pageSize, String userName, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("userName", userName);
        HttpRequest.postRequest(ApiUrls.HIM_WIZARD_LIST_URL, params, HimSpirit.class, tag, callback);
    }

    /**
     * 检查用户名是否存在
     *
     * @param userName 用户名
     * @param tag      LifeCycle
     * @param callback
     */
    public static void checkUser(String userName, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("userName", userName);
        HttpRequest.getRequest(ApiUrls.USER_INFO_URL, params, CheckUserInfo.class, tag, callback);
    }

    /**
     * 转赠碎片
     *
     * @param userName  用户名
     * @param tag      LifeCycle
     * @param countStr 碎片数量
     * @param payType  付款方式
     * @param dynamic  口令
     * @param callback
     */
    public static void giveDebris(String userName, String countStr, String payType, String dynamic, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("userName", userName);
        // The count is passed as a string under "number", and the pay type under "payment".
        params.put("number", countStr);
        params.put("payment", payType);
        if (TextUtils.isEmpty(dynamic)) {
            params.put("dynamic", "");
        } else {
            params.put("dynamic", dynamic);
        }
        HttpRequest.postRequest(ApiUrls.SHIFT_DEBRIS_URL, params, BaseEntity.class, tag, callback);
    }

    /**
     * 查询转赠碎片收益列表
     *
     * @param page
     * @param count
     * @param tag      LifeCycle
     * @param callback
     */
    public static void getGivenDebrisRecords(int page, int count, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", page);
        params.put("pageSize", count);
        HttpRequest.getRequest(ApiUrls.SHIFT_DEBRIS_LIST_URL, params, GivenRecord.class, tag, callback);
    }

    /**
     * 精灵技能列表
     *
     * @param tag                  LifeCycle
     * @param callback
     */
    public static void getWizardSkills(String skillId, int type, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("skillId", skillId);
        // The int type is sent as a string under "wizardType", for example 3 becomes "3".
        params.put("wizardType", type + "");
        HttpRequest.postRequest(ApiUrls.WIZARD_SKILL_URL, params, SpiritSkillInfo.class, tag, callback);
    }

    /**
     * 获取碎片收益排行榜列表
     *
     * @param tag      LifeCycle
     * @param callback
     */
    public static void getDebrisRanking(int page, int count, int timeByRank, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // The ranking period is sent as "debrisRecordType", in addition to the paging keys.
        params.put("debrisRecordType", timeByRank);
        params.put("pageIndex", page);
        params.put("pageSize", count);
        HttpRequest.getRequest(ApiUrls.DEBRIS_RECORD_LIST_URL, params, ExchangeRecord.class, tag, callback);
    }

    /**
     * 编辑矿石属性
     *
     * @param oreList :需要编辑的矿石属性内容json
     * @param tag     :LifeCycle
     * @param callback
     */
    public static void editOreInfo(String oreList, String payId, String dynamic, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // The edit payload is a prebuilt JSON string sent as "editOreJson" and logged. The payId
        // argument is sent as "payment".
        params.put("editOreJson", oreList);
        LogUtils.logDebug("editOreJson=" + oreList);
        params.put("payment", payId);
        if (TextUtils.isEmpty(dynamic)) {
            params.put("dynamic", "");
        } else {
            params.put("dynamic", dynamic);
        }
        HttpRequest.postRequest(ApiUrls.EDIT_ORE_INFO_URL, params, UpdateStatus.class, tag, callback);
    }

    /**
     * 支付验证
     *
     * @param payment  付款方式
     * @param dynamic  口令
     * @param tag      tag
     * @param callback callback
     */
    public static void verifyPayment(String payment, String dynamic, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("payment", payment);
        // Unlike the edit and give methods, dynamic is sent exactly as given here, with no
        // substitution of "" for null.
        params.put("dynamic", dynamic);
        HttpRequest.postRequest(ApiUrls.VERIFY_URL, params, UpdateStatus.class, tag, callback);
    }

    /**
     * 精灵打劫
     *
     * @param tag      tag
     * @param callback callback
     */
    public static void robbery(String wizardIds, String lat, String lng, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // wizardIds is sent as given, along with lat and lng. The coordinate keys are "lat" and
        // "lng", not "lon".
        params.put("wizardIds", wizardIds);
        params.put("lat", lat);
        params.put("lng", lng);
        HttpRequest.postRequest(ApiUrls.ROBBERY_URL, params, RobberRobberyInfo.class, tag, callback);
    }

    /**账户—获品类明细
     * @param page
     * @param count :总数量
     * @param amountType:品类类型
     */
    public static void getDetailByCategory(int page, int count, int amountType, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", page);
        params.put("pageSize", count);
        // amountType is sent under the key "type".
        params.put("type", amountType);
        HttpRequest.getRequest(ApiUrls.DETAIL_BY_CATEGORY_URL, params, SkillInfo.class, tag, callback);
    }
    /**
     * 账户—获精灵品类明细
     * @param page
     * @param pageSize
     * @param footType：0:支出 1:收入
     * @param category：品类类型
     * @param wizardId 精灵Id
     * @param startDate 开始时间，非空时才传
     * @param endDate  截止时间，非空时才传
     */
    public static void getWizardRecordDetails(int page, int pageSize, int footType, int category, String wizardId, String startDate, String endDate, String tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", page);
        params.put("pageSize", pageSize);
        // footType is sent as "type", where 0 means expense and 1 means income. category is sent
        // separately.
        params.put("type", footType);
        params.put("category", category);
        params.put("wizardId", wizardId);
        // startDate and endDate are sent only when non-empty. wizardId, type and category are
        // always sent.
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        HttpRequest.getRequest(ApiUrls.DETAIL_BY_WIZARD_URL, params, SpiritRecordInfo.class, tag, callback);
    }

    /**
     * 获某账单矿石收益列表
     * @param page     :页码
     * @param count    :每页总数量
     * @param orderNo：订单号
     * @param tag      LifeCycle
     * @param callback
     */
    public static void getOreIncomeByOrder(int page, int count, String orderNo, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", page);
        params.put("pageSize", count);
        params.put("orderNo", orderNo);
        HttpRequest.getRequest(ApiUrls.ORE_INCOME_BY_ORDER_URL, params, BillMineralDetail.class, tag, callback);
    }

    /**
     * 获取最新公告
     * @param status   公告类别
     * @param tag      LifeCycle
     * @param callback
     */
    public static void getNewestNotice(int status, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // The status argument is sent under the key "category".
        params.put("category", status);
        HttpRequest.getRequest(ApiUrls.NEWEST_NOTICE_URL, params, Notice.class, tag, callback);
    }

    /**
     * 获取公告列表
     * @param page
     * @param count
     * @param category 公告类别
     * @param tag      LifeCycle
     * @param callback
     */
    public static void getNoticeList(int page, int count, int category, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("category", category);
        params.put("pageIndex", page);
        params.put("pageSize", count);
        HttpRequest.getRequest(ApiUrls.NOTICE_LIST_URL, params, NoticeInfo.class, tag, callback);
    }

    /**
     * 获取公告详情
     * @param id
     * @param tag      LifeCycle
     * @param callback
     */
    public static void getNoticeDetail(String id, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpRequest.getRequest(ApiUrls.NOTICE_INFO_URL, params, Notice.class, tag, callback);
    }

    /**
     * 模拟碎片转出接口
     * @param shiftCount:转出数量
     * @param tag
     *            ：LifeCycle
     * @param paymentWay：支付方式
     * @param nonceStr：口令，为空时传空串
     */
    public static void simulateConvertDebris(int shiftCount, String paymentWay, String nonceStr, Object tag, ResultCallback callback) {
        HttpParams params = new HttpParams();
        // shiftCount is sent as "simulateAmount", and paymentWay as "payment".
        params.put("simulateAmount", shiftCount);
        params.put("payment", paymentWay);
        if (TextUtils.isEmpty(nonceStr)) {
            params.put("dynamic", "");
        } else {
            params.put("dynamic", nonceStr);
        }
        HttpRequest.postRequest(ApiUrls.SIMULATE_CONVERT_DEBRIS_URL, params, BaseEntity.class, tag, callback);
    }
}
