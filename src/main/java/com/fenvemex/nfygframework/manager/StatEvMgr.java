/*
 * Defines analytics event identifiers for the app's network-opening flow and builds display labels
 * for them. Integer user-type codes are matched against OpNetStatus.getInstance().getUserType().
 * Each OpNetFlow constant carries an event id and a Chinese display name. toString() composes a
 * label from that shared singleton's user type and repeat flag. getName() and getId() return the
 * raw values and clear the constant's userType and repeat fields, so a later toString() rebuilds
 * them.
 */
package com.fenvemex.nfygframework.manager;

import com.fenvemex.nfygframework.statistics.api.module.nfyg.api.OpNetStatus;

/**
 * 统计事件管理类
 *
 */
public class StatEvMgr {

    /**
     * User-type codes compared in OpNetFlow.toString(): NEW_USER, REPEAT and RELOGIN each borrow
     * another constant's name as the label's middle segment, and OLD_USER clears it.
     */
    public static final int NEW_USER = 0;
    public static final int OLD_USER = 1;
    public static final int REPEAT = 2;
    public static final int RELOGIN = 3;
    /**
     * Holds the base event name; EventType() returns that same constant string.
     */
    public static class OpenNetFlowEv {
        public static final String BASE_EVENT = "APP开网";
        public static String EventType(){
            return BASE_EVENT;
        }
    }

    public enum OpNetFlow {

        /**
         * Each constant is (eventId, eventName); an empty eventId means getId() returns "" for
         * that constant.
         */
        NewAppActive("", "应用激活"),
        NewUser("", "新户"),
        ReLogin("","复登"),
        ReqVc("", "请求验证码"),
        ReqVcSuc("", "请求验证码成功"),
        ReqVcFail("", "请求验证码失败"),
        Register("", "注册"),
        RegisterSuc("", "注册成功"),
        RegisterFail("", "注册失败"),
        AutoOpennet("", "自动开网"),
        OpNetSuccess("and_10044", "开网成功"),
        OpNetFailed("", "开网失败"),
        ReOpNet("", "开网"),
        ClickOpenNet("","点击开网"),
        UserLogout("", "登出"),
        RecallUserLogin("", "呼出登录界面"),
        UserReLogin("", "重登"),
        RequestOpenNet("", "请求开网"),
        ClickConnectText("and_10007","APP开网-未附着SSID-点击\"可连接\""),
        NotCOnectSSIDClickConSSID("and_10010","APP开网-未附着SSID-点击\"上网页面入口\""),
        NotCOnectSSIDClickConWiFi("and_10011","APP开网-未附着SSID-点击\"点击上网\""),
        ShowLoginUseNubDialog("and_10012","APP开网-APP提示登录弹框-APP提示登录页用户数"),
        ClickDialogLoginBtn("and_10013","APP开网-APP提示登录弹框-点击\"去登录\""),
        ClickLoginSuccess("and_10014","APP开网-APP提示登录弹框-登录成功"),
        ClickLoginFail("and_10015","APP开网-APP提示登录弹框-登录失败"),
        ShowLoginUseNub("and_10017","APP开网-APP登录注册页-APP登录注册页用户数"),
        ClickGetCodeBtn("and_10018","APP开网-APP登录注册页-点击\"获取验证码\""),
        GetCodeSuccess("and_10019","APP开网-APP登录注册页-验证码下发"),
        GetCodeFail("and_10020","APP开网-APP登录注册页-获取验证码服务器返回失败"),
        ClickLoginBtn("and_10021","APP开网-APP登录注册页-点击\"登录上网\""),
        LoginSuccess("and_10022","APP开网-APP登录注册页-注册成功"),
        LoginFail("and_10023","APP开网-APP登录注册页-注册服务器返回失败"),
        RequestConnectWIFI("and_10024","APP开网-APP登录注册页-请求连网"),
        ConnectWIFISuccess("and_10025","APP开网-APP登录注册页-连网成功"),
        ConnectWiFiFail("and_10026","APP开网-APP登录注册页-请求连网失败"),
        ClickCheckWiFiBtn("and_10028","APP开网-APP认证成功页-点击\"检测网络\""),
        ShowConnectWifiFailUseNub("and_10029","APP开网-APP认证失败-APP认证失败用户数"),
        ClickAginConnectWIFI("and_10030","APP开网-APP认证失败-点击\"再次连接\""),
        AginConnectWiFiSuccess("and_10031","APP开网-APP认证失败-请求连网成功"),
        AginConnectWiFiFail("and_10032","APP开网-APP认证失败-请求连网失败"),
        ClickAginConnectDialogCancelBtn("and_10033","APP开网-APP认证失败-点击\"取消\""),
        ShowCheckWifiUseNub("and_10034","APP开网-APP检测网络-APP检测网络用户数"),
        ClickIntegral("and_10045","个人页面-积分换宝点击"),
        ShowHomePager("and_10046","APP首页-首页用户数"),
        ClickSearch("and_10047","APP首页-搜索框-点击搜索"),
        ClickHotWords("and_10048","APP首页-搜索框-点击热词推荐"),
        UpdataFailure("and_10049" , "APP开网-上网页面-故障上报"),
        CheckNetWork("and_10050" , "APP开网-上网页面-检测网络网速"),
        MakePhone("and_10051" , "APP开网-上网页面-一键客服"),
        IsHasHSWifi("and_10052" , "APP开网-上网页面-附近存在地铁WiFi"),
        CheckMoreChannel("and_10062" , "PP首页-固定区域-更多频道");

        /**
         * Display name: getName() returns it alone and toString() uses it as the last segment; the
         * NewUser, ReLogin and UserReLogin names also serve as user-type segments.
         */
        String name;
        String id;
        /**
         * Fixed first label segment, never reassigned here.
         */
        String prefix = "APP开网";
        String content;
        /**
         * userType and repeat are mutable fields on a shared enum constant, so every caller of the
         * same constant reads and overwrites the same values.
         */
        public String userType ;
        public String repeat = "";

        OpNetFlow(String eventId, String eventName) {
            this.name = eventName;
            this.id = eventId;
        }

        /**
         * Builds "prefix-[userType-][重新]name". For example, NEW_USER with isRepeat() true on
         * Register gives "APP开网-新户-重新注册", and OLD_USER without repeat gives "APP开网-注册". Enum
         * constants are shared, so userType lives on across calls. repeat is set again on every
         * call from isRepeat(). A user type outside 0–3 keeps the previous userType.
         */
        @Override
        public String toString() {
           content = "";
           // The four codes are distinct, so at most one branch assigns. Example: code REPEAT with
           // isRepeat() false on ClickSearch gives "APP开网-复登-APP首页-搜索框-点击搜索".
           if(OpNetStatus.getInstance().getUserType() == NEW_USER ){
                userType = NewUser.name;
            }
            if(OpNetStatus.getInstance().getUserType() == OLD_USER ){
                userType = "";
            }
            if(OpNetStatus.getInstance().getUserType() == REPEAT){
                userType = ReLogin.name;
            }
            if(OpNetStatus.getInstance().getUserType() == RELOGIN){
                userType = UserReLogin.name;
            }
            if(OpNetStatus.getInstance().isRepeat()){
                repeat = "重新";
            }
            else{
                repeat = "";
            }

            // userType starts null on each constant, so the null check covers a first call whose
            // user type matches none of the four codes; the middle segment is then omitted.
            if(userType != null && userType.length() > 0 ){
                content = prefix + "-" + userType + "-" +repeat+ name;
            }
            else{
                content = prefix + "-" + repeat+ name;
            }
            return content;
        }

        /**
         * Clearing userType here means a later toString() with an unmatched user type yields no
         * middle segment rather than a stale one.
         */
        public String getName(){
            userType = "";
            repeat = "";
            return name;
        }

        /**
         * Returns the stored id unchanged, e.g. "and_10044" for OpNetSuccess, and clears state the
         * same way getName() does.
         */
        public String getId(){
            userType = "";
            repeat = "";
            return id;
        }
    }

}
