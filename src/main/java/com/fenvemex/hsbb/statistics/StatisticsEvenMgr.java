/*
 * Holds a flat registry of string keys for the statistics package, one per public static field,
 * with no methods and no instance state. The only code is the field initializers, which run once
 * when the class is first loaded. The fields fall into families marked by a name prefix such as
 * appad, appbook, appnet or appzd, numbered with two-digit suffixes and, in places, longer
 * sub-numbers, and in most of them the string value spells the field's own name exactly. Callers
 * read a field and pass the string on, and nothing here checks or uses the values. No field is
 * final, so any code can reassign one at run time, and every later reader in the process then sees
 * the new string.
 */
package com.fenvemex.hsbb.statistics;

/**
 *
 *备用统计事件
 */
public class StatisticsEvenMgr {
    /**
     * Opens the appad family, declared 01 through 17 with no number missing, each value identical
     * to its field name. The two-digit padding keeps text order the same as numeric order:
     * "appad_09" sorts before "appad_10" because '0' is less than '1' at the seventh character,
     * whereas an unpadded "appad_9" would sort after "appad_10". Any new key in a family should
     * keep the same padding so sorted listings of these strings stay in sequence.
     */
    public static String appad_01 = "appad_01"; //启动栏广告图片点击人次
    /**
     * The fields lack final, so Java does not treat them as compile-time constants. They cannot be
     * used as case labels in a switch on a String, and callers read the current field value at run
     * time rather than a copy inlined when the caller was compiled. A caller that must branch on
     * one of these keys has to compare with equals, or switch on the literal text instead of the
     * field.
     */
    public static String appad_02 = "appad_02"; //点开UC浏览器人次
    public static String appad_03 = "appad_03"; //点开菜单人次
    public static String appad_04 = "appad_04"; //点开分享人次
    public static String appad_05 = "appad_05"; //点开搜索人次
    public static String appad_06 = "appad_06"; //点开书架人次
    public static String appad_07 = "appad_07"; //启动栏广告按钮点击
    public static String appad_08 = "appad_08"; // 发现 >书城活动点击人次
    public static String appad_09 = "appad_09"; //点击"追更的书"页面广告条
    public static String appad_10 = "appad_10"; //阅读页面浮动区点击广告
    public static String appad_11 = "appad_11"; //搜索内推点击
    public static String appad_12 = "appad_12"; //发现>书城>猜你喜欢广告点击
    public static String appad_13 = "appad_13"; //书城二级界面猜你喜欢广告点击
    public static String appad_14 = "appad_14"; //书城二级界面广告内推点击数 应用，游戏，视频
    public static String appad_15 = "appad_15"; //书城二级界面各种热门范本，书单广告位点击
    public static String appad_16 = "appad_16"; //发现>书城>增值服务>会员专区图片广告点击
    public static String appad_17 = "appad_17"; //发现-书城-VIP推荐等各种推荐条目广告位
    /**
     * The appar family runs 01 through 11 with no missing number, each value equal to its field
     * name. Three fields in this file carry the same label text: appar_11, appvideo_01 and
     * appvideo_07. Their strings still differ, so anything keyed on the value tallies them apart.
     * Merging them would mean giving the fields one shared value, not editing the labels.
     */
    public static String appar_01 = "appar_01"; //启动APP点击通知人次
    public static String appar_02 = "appar_02"; //来电一级界面
    public static String appar_03 = "appar_03";//来电二级界面拒绝用户
    public static String appar_04 = "appar_04";//来电二级界面同意
    public static String appar_05 = "appar_05"; //去电一级界面
    public static String appar_06 = "appar_06";//去电成功及失败
    public static String appar_07 = "appar_07"; //短信一级界面
    public static String appar_08 = "appar_08";//短信发送成功及失败
    public static String appar_09 = "appar_09"; //短信接到一级界面
    public static String appar_10 = "appar_10";//短信接到拒绝恢复
    public static String appar_11 = "appar_11";//添加到小说
    /**
     * The appbook family is declared 01 through 20 and then 28 through 35. No field holds any of
     * the strings "appbook_21" to "appbook_27", so code that builds "appbook_" plus one of those
     * numbers produces a key this class does not declare.
     */
    public static String appbook_01 = "appbook_01"; //点击开始书架上的一本书
    public static String appbook_02 = "appbook_02"; //点击开始书架上三种书单广告
    public static String appbook_03 = "appbook_03"; //点击开始书架上的问题反馈
    public static String appbook_04 = "appbook_04";//下开始APP的书架-我的下载
    public static String appbook_05 = "appbook_05";//开始APP的书架-我的下载-编辑
    public static String appbook_06 = "appbook_06";//开始APP的书架-我的下载-编辑-全选
    public static String appbook_07 = "appbook_07";//按开始APP的书架-我的下载-编辑-删除
    public static String appbook_08 = "appbook_08";//开始APP的书架-微信/QQ/扫描文件/自动搜索
    public static String appbook_09 = "appbook_09";//开始APP的书架-书架-编辑/编辑-全选/编辑-删除
    public static String appbook_10 = "appbook_10";//开始APP的书架-书架-编辑
    public static String appbook_11 = "appbook_11";//开始APP的书架-书架-编辑-全选
    public static String appbook_12 = "appbook_12";//开始APP的书架-书架-编辑-批量缓存
    public static String appbook_13 = "appbook_13";//开始APP的书架-书架-编辑-删除
    public static String appbook_14 = "appbook_14";//开始APP的书架-书架-选书下载
    public static String appbook_15 = "appbook_15";//开始APP的书架-书架-先读再买
    public static String appbook_16 = "appbook_16";//开始APP的书架-追更的书-推荐的读者喜欢的书（有名字不是常规的广告） 广告
    public static String appbook_17 = "appbook_17";//开始APP的书架-追更的书-推荐-1-1 书名
    public static String appbook_18 = "appbook_18";//开始APP的书架-追更的书-推荐-1-1 评论
    public static String appbook_19 = "appbook_19";//开始APP的书架-追更的书-推荐-1-1
    public static String appbook_20 = "appbook_20";//开始APP的书架-追更的书-推荐-3-2 下一页
    /**
     * Numbering resumes here at 28 after the last field at 20. A new key in this family can take a
     * free number from 21 to 27 or go past 35 without clashing with any value declared here.
     */
    public static String appbook_28 = "appbook_28";//整行点击 通常是显示"追更的书"名字或推荐的书或新书预订等
    public static String appbook_29 = "appbook_29";//追更的书-取消追更
    public static String appbook_30 = "appbook_30";//追更的书-加入书架
    public static String appbook_31 = "appbook_31";//追更的书-更多推荐
    public static String appbook_32 = "appbook_32";//追更的书-全部追更的书-头部分享
    public static String appbook_33 = "appbook_33";//追更的书-我的分享
    public static String appbook_34 = "appbook_34";//追更的书-每本书上追更 详情
    public static String appbook_35 = "appbook_35";//历史需求
    /**
     * The appchat family is one unbroken run from 01 to 68, one of the two longest in the file;
     * appnovel's 01 to 69 is the other. Every value matches its field name. Inserting a key in the
     * middle of this run would mean renumbering the later fields, and renaming a field leaves its
     * string unchanged unless the literal is edited as well.
     */
    public static String appchat_01 = "appchat_01"; //点击 长按帖子名
    public static String appchat_02 = "appchat_02"; //长按帖子名删除
    public static String appchat_03 = "appchat_03"; //点击搜索按钮
    public static String appchat_04 = "appchat_04"; //点击搜索框
    public static String appchat_05 = "appchat_05"; //搜索
    public static String appchat_06 = "appchat_06"; //首页列表点击
    public static String appchat_07 = "appchat_07"; //人数榜列表点击
    public static String appchat_08 = "appchat_08"; //全部列表点击
    public static String appchat_09 = "appchat_09"; //历史帖列表点击
    public static String appchat_10 = "appchat_10"; //删除历史帖
    public static String appchat_11 = "appchat_11"; //回到顶部
    public static String appchat_12 = "appchat_12"; //图片大图点击
    public static String appchat_13 = "appchat_13"; //点赞
    public static String appchat_14 = "appchat_14"; //评论
    public static String appchat_15 = "appchat_15"; //分享
    public static String appchat_16 = "appchat_16"; //进入书友会
    public static String appchat_17 = "appchat_17"; //返回首页
    public static String appchat_18 = "appchat_18"; //点击删除
    public static String appchat_19 = "appchat_19"; //点击发表图片评论
    public static String appchat_20 = "appchat_20"; //点击修改头像
    public static String appchat_21 = "appchat_21"; //立即登录/注册
    /**
     * appchat_22 and appchat_59 carry the same label, and appchat_21 and appchat_58 nearly the
     * same. Each pair still holds two distinct strings, so a count keyed on the value keeps them
     * apart. A caller has to choose the field for the screen it reports from.
     */
    public static String appchat_22 = "appchat_22"; //不再显示
    public static String appchat_23 = "appchat_23"; //重新登录
    public static String appchat_24 = "appchat_24"; //修改头像
    public static String appchat_25 = "appchat_25"; //本地相册
    public static String appchat_26 = "appchat_26"; //调用相机
    public static String appchat_27 = "appchat_27"; //确定
    public static String appchat_28 = "appchat_28"; //取消
    public static String appchat_29 = "appchat_29"; //进入书城
    public static String appchat_30 = "appchat_30"; //进入多看
    public static String appchat_31 = "appchat_31"; //关注
    public static String appchat_32 = "appchat_32"; //返回
    public static String appchat_33 = "appchat_33"; //按钮评论
    public static String appchat_34 = "appchat_34"; //按钮粉丝
    public static String appchat_35 = "appchat_35"; //按钮聊天
    public static String appchat_36 = "appchat_36"; //按钮说说
    public static String appchat_37 = "appchat_37"; //个人头像
    public static String appchat_38 = "appchat_38"; //搜索图标
    public static String appchat_39 = "appchat_39"; //删除笔记弹窗
    /**
     * appchat_40 to appchat_42 are labelled like appchat_13 to appchat_15 but for the large-image
     * view. The strings differ, so the same action on the two screens stays countable separately.
     */
    public static String appchat_40 = "appchat_40"; //大图点赞
    public static String appchat_41 = "appchat_41"; //大图评论
    public static String appchat_42 = "appchat_42"; //大图分享
    public static String appchat_43 = "appchat_43"; //那又怎样
    public static String appchat_44 = "appchat_44"; //抢沙发
    public static String appchat_45 = "appchat_45"; //搜索历史
    public static String appchat_46 = "appchat_46"; //设置-同意上传完媒体之后跳转
    public static String appchat_47 = "appchat_47"; //设置-加入反馈
    public static String appchat_48 = "appchat_48"; //设置-清除缓存
    public static String appchat_49 = "appchat_49"; //设置-语音-只有WIFI下载
    public static String appchat_50 = "appchat_50"; //设置-语音-只有WIFI自动播放
    public static String appchat_51 = "appchat_51"; //设置-语音-耳机播放
    public static String appchat_52 = "appchat_52"; //工具-添加笔记
    public static String appchat_53 = "appchat_53"; //工具-我的笔记
    public static String appchat_54 = "appchat_54"; //手机号码绑定
    public static String appchat_55 = "appchat_55"; //QQ绑定
    public static String appchat_56 = "appchat_56"; //微信绑定
    public static String appchat_57 = "appchat_57"; //微博绑定
    public static String appchat_58 = "appchat_58"; //立即登录
    public static String appchat_59 = "appchat_59"; //不再显示
    public static String appchat_60 = "appchat_60"; //个人中心-选书下载
    public static String appchat_61 = "appchat_61"; //个人中心-我的笔记
    public static String appchat_62 = "appchat_62"; //个人中心-设置
    public static String appchat_63 = "appchat_63"; //个人中心-设置退出
    public static String appchat_64 = "appchat_64"; //书友-签到送茄子点击
    public static String appchat_65 = "appchat_65"; //书友-一级界面书页点击
    public static String appchat_66 = "appchat_66"; //书友-去多看听书点击
    public static String appchat_67 = "appchat_67"; //播放floating
    public static String appchat_68 = "appchat_68"; //播放floating暂停按钮点击
    /**
     * appcommerce_01 is the only field with its prefix. One key still forms a family of its own,
     * so adding appcommerce_02 later would not collide with any other value here.
     */
    public static String appcommerce_01 = "appcommerce_01"; //多看商城点击
    /**
     * The appdetail family mixes two-digit and four-digit suffixes: 0201 to 0205 sit under 02 and
     * 0301 to 0305 under 03. In text order "appdetail_02" comes before "appdetail_0201", because a
     * string that is a prefix of another sorts first, and "appdetail_0205" comes before
     * "appdetail_03" because '2' is less than '3' at the twelfth character. The declaration order
     * here matches that sort.
     */
    public static String appdetail_01 = "appdetail_01"; //栏目推荐点击
    public static String appdetail_02 = "appdetail_02"; //更多热门推荐
    /**
     * Each of the five sub-keys 0201 to 0205 is its own string, so a count against "appdetail_02"
     * does not include them. Summing the parent and its children takes five extra lookups, or a
     * prefix test on "appdetail_02" that matches all six strings.
     */
    public static String appdetail_0201 = "appdetail_0201"; //推荐书一
    public static String appdetail_0202 = "appdetail_0202"; //推荐书二
    public static String appdetail_0203 = "appdetail_0203"; //推荐书三
    public static String appdetail_0204 = "appdetail_0204"; //推荐书四
    public static String appdetail_0205 = "appdetail_0205"; //推荐书五
    public static String appdetail_03 = "appdetail_03"; //书友评论
    /**
     * The 0301 to 0305 sub-keys follow the same scheme as 0201 to 0205, one per numbered position
     * under appdetail_03. A sixth position would need a new field appdetail_0306, since nothing
     * here generates these keys from an index.
     */
    public static String appdetail_0301 = "appdetail_0301"; //书友评论一
    public static String appdetail_0302 = "appdetail_0302"; //书友评论二
    public static String appdetail_0303 = "appdetail_0303"; //书友评论三
    public static String appdetail_0304 = "appdetail_0304"; //书友评论四
    public static String appdetail_0305 = "appdetail_0305"; //书友评论五
    public static String appdetail_04 = "appdetail_04"; //查看更多点评
    /**
     * After 04 the appdetail numbering goes to 06, 07 and then 10. No field holds "appdetail_05",
     * "appdetail_08" or "appdetail_09".
     */
    public static String appdetail_06 = "appdetail_06"; //猜你喜欢广告
    public static String appdetail_07 = "appdetail_07"; // 详情页面加入书架
    public static String appdetail_10 = "appdetail_10"; //全文下载
    /**
     * The appdisc family starts at 02, runs without a break to 10, and then has a single key at
     * 16. No appdisc_01 or 11 to 15 is declared. Each value matches its field name.
     */
    public static String appdisc_02 = "appdisc_02"; //排行榜按分类点击 2集中不完美一个正确动作
    public static String appdisc_03 = "appdisc_03"; //榜单分类点击
    public static String appdisc_04 = "appdisc_04"; //打开排行榜页面点击
    public static String appdisc_05 = "appdisc_05"; //搜索点击
    public static String appdisc_06 = "appdisc_06"; //上方广告点击
    public static String appdisc_07 = "appdisc_07"; //猜你喜欢换一批点击
    public static String appdisc_08 = "appdisc_08"; //猜你喜欢点击
    public static String appdisc_09 = "appdisc_09"; //畅销排行按分类点击 2集中不完美一个正确动作
    public static String appdisc_10 = "appdisc_10"; //热门书评点击
    public static String appdisc_16 = "appdisc_16"; //这些都是什么书单点击
    /**
     * The appduiba family covers 01 to 11 except 04, so ten fields in all, each holding its own
     * name as its value.
     */
    public static String appduiba_01 = "appduiba_01"; //Duiba-发现界面进入
    public static String appduiba_02 = "appduiba_02"; //Duiba-发现界面点击方式详情入口
    public static String appduiba_03 = "appduiba_03"; //Duiba-点击开始书架入口
    public static String appduiba_05 = "appduiba_05"; //Duiba-邀请好友入口
    public static String appduiba_06 = "appduiba_06"; //Duiba-点击弹屏入口
    public static String appduiba_07 = "appduiba_07"; //Duiba-引导到发现入口
    public static String appduiba_08 = "appduiba_08"; //Duiba-签到入口
    public static String appduiba_09 = "appduiba_09"; //Duiba-登陆入口
    public static String appduiba_10 = "appduiba_10"; //Duiba-注册登陆
    public static String appduiba_11 = "appduiba_11"; //Duiba-绑定手机号
    /**
     * The appflow family is five contiguous keys, 01 to 05, each value matching its name.
     */
    public static String appflow_01 = "appflow_01"; //流量提醒去流量界面点击
    public static String appflow_02 = "appflow_02"; //流量提醒开始使用点击
    public static String appflow_03 = "appflow_03"; //流量界面（流量营销）一级界面点击
    public static String appflow_04 = "appflow_04"; //流量界面按钮点击
    public static String appflow_05 = "appflow_05"; //流量界面预约服务点击
    /**
     * The appfree family has 01 to 05, then 07 and 08; no field holds "appfree_06". Values equal
     * the field names.
     */
    public static String appfree_01 = "appfree_01"; //VIP免费图书点击  一级
    public static String appfree_02 = "appfree_02"; //VIP包月点击
    public static String appfree_03 = "appfree_03"; // VIP包季点击
    public static String appfree_04 = "appfree_04"; // VIP包年点击
    public static String appfree_05 = "appfree_05"; // VIP功能一
    public static String appfree_07 = "appfree_07"; // VIP活动广告点击
    public static String appfree_08 = "appfree_08"; // 猜你喜欢
    /**
     * The appgame family runs 01 to 10 without a gap. appgame_09 and appgame_10 are declared the
     * same way as the rest, with values equal to their names.
     */
    public static String appgame_01 = "appgame_01"; //金箱子
    public static String appgame_02 = "appgame_02"; //按钮幸运抽奖
    public static String appgame_03 = "appgame_03"; //按钮我的券码
    public static String appgame_04 = "appgame_04"; //弹屏(大转盘弹框)话费，流量，积分，再来一次，阅读走走看
    public static String appgame_05 = "appgame_05"; //弹屏(大转盘弹框)右上角
    public static String appgame_06 = "appgame_06"; //动画界面(金箱子弹框)我知道啦!,关闭
    public static String appgame_07 = "appgame_07"; //签到>幸运抽奖>签到送茄子(一级)
    public static String appgame_08 = "appgame_08"; //签到>幸运抽奖>每次签到可以做些什么(二级)
    public static String appgame_09 = "appgame_09";
    public static String appgame_10 = "appgame_10";
    /**
     * The appguide family holds three contiguous keys, 01 to 03.
     */
    public static String appguide_01 = "appguide_01"; //新功能引导相信多看不再更新
    public static String appguide_02 = "appguide_02"; //新功能引导进入多看点击
    public static String appguide_03 = "appguide_03"; //桌面快捷方式
    /**
     * The apphome family is numbered 01 to 63 in two blocks split by a blank line after 43. The
     * blank line has no effect on the numbering or on the values.
     */
    public static String apphome_01 = "apphome_01"; //主页轮播滑动用户
    public static String apphome_02 = "apphome_02"; //主页轮播点击
    public static String apphome_03 = "apphome_03"; //主页老用户点击开始导流量条
    public static String apphome_04 = "apphome_04"; //首页包年定价点击事件
    public static String apphome_05 = "apphome_05"; //首页续费界面首页续费点击事件
    public static String apphome_06 = "apphome_06"; //来电二级界面接听
    public static String apphome_07 = "apphome_07"; //解答登录失败点击领取话费
    public static String apphome_08 = "apphome_08"; //答题>解答正确领取话费
    public static String apphome_09 = "apphome_09"; //答题话费点击重试
    public static String apphome_10 = "apphome_10"; //开始阅读各种小微导流
    public static String apphome_11 = "apphome_11"; //开始阅读左右滑动
    public static String apphome_12 = "apphome_12"; //各种智能弹框确定按钮
    public static String apphome_13 = "apphome_13"; //各种智能弹框不再提示按钮
    public static String apphome_14 = "apphome_14"; //来电微导流条目点击
    public static String apphome_15 = "apphome_15"; //来电功能符合条件自动弹出框确定
    public static String apphome_16 = "apphome_16"; //被赠送的流量已保存点击确定按钮
    public static String apphome_17 = "apphome_17"; //答题>解答登录未成功点击再次识别按钮
    public static String apphome_18 = "apphome_18"; //答题>解答登录未成功点击重新领取按钮
    public static String apphome_19 = "apphome_19"; //自动长按赠送流量弹框影响使用去流量界面按钮点击
    public static String apphome_20 = "apphome_20"; //出库试读微导流点击
    public static String apphome_21 = "apphome_21"; //选择充值方式微信点击
    public static String apphome_22 = "apphome_22"; //选择充值方式支付宝点击
    public static String apphome_23 = "apphome_23"; //签到>幸运抽奖>签到点击
    public static String apphome_24 = "apphome_24"; //签到>幸运抽奖>幸运抽奖点击
    public static String apphome_25 = "apphome_25"; //签到>幸运抽奖>路况抽奖点击
    public static String apphome_26 = "apphome_26"; //签到后浮动弹出消息点击幸运抽奖
    public static String apphome_27 = "apphome_27"; //签到后浮动弹出消息点击数字
    public static String apphome_28 = "apphome_28";//自动来电
    /**
     * apphome_29 carries the same label as apphome_27, yet the two strings differ, so a report
     * keyed on the value lists them separately. The same holds for apphome_35 and apphome_36
     * further down, which share one label.
     */
    public static String apphome_29 = "apphome_29"; //签到后浮动弹出消息点击数字
    public static String apphome_30 = "apphome_30";
    public static String apphome_31 = "apphome_64";
    public static String apphome_32 = "apphome_32"; //自动来电加入免扰成功点击
    public static String apphome_33 = "apphome_33"; //登陆弹框点击登陆
    public static String apphome_34 = "apphome_34"; //自动去电
    public static String apphome_35 = "apphome_35"; //签到>幸运抽奖>签到成功后打开免扰模式提醒
    public static String apphome_36 = "apphome_36"; //签到>幸运抽奖>签到成功后打开免扰模式提醒
    public static String apphome_37 = "apphome_37"; //APP首页轮播
    public static String apphome_38 = "apphome_38"; //【签到/会员】中GS签到领停机服务点击
    public static String apphome_39 = "apphome_39"; //【签到/会员】服务点击
    public static String apphome_40 = "apphome_40"; //【签到/会员】中多看会员点击
    public static String apphome_41 = "apphome_41"; //【签到/会员】中阅借阅开通点击
    public static String apphome_42 = "apphome_42"; //【签到/会员】玩转多看点击
    public static String apphome_43 = "apphome_43"; //【签到/会员】问题点击

    /**
     * The second apphome block starts here at 44 and continues without a gap to 63. Most labels in
     * it describe numbered prompts on the reading screen, each tied to its own key.
     */
    public static String apphome_44 = "apphome_44"; //阅读 微导流1 是否要查用流量点击开通条目
    public static String apphome_45 = "apphome_45"; //阅读 微导流2 仅一步，节省4元/月点击条目
    public static String apphome_46 = "apphome_46"; //阅读 微导流3 再次关注点击条目
    public static String apphome_47 = "apphome_47"; //阅读 微导流4 点击超额条目
    public static String apphome_48 = "apphome_48"; //阅读 微导流4 被赠送的流量已经保存点击确定按钮
    public static String apphome_49 = "apphome_49"; //阅读 微导流5 流量超出界面事件
    public static String apphome_50 = "apphome_50"; //阅读 微导流6 最近1个月尚未 点击未知条目
    public static String apphome_51 = "apphome_51"; //阅读 微导流7 仅1分钟3元 流量条目点击
    public static String apphome_52 = "apphome_52"; //阅读 微导流8 网络缓存错误 点击确定按钮
    public static String apphome_53 = "apphome_53"; //阅读 微导流9 检查移动网络 点击确定按钮
    public static String apphome_54 = "apphome_54"; //阅读 活动- 邀请好友点击
    public static String apphome_55 = "apphome_55"; //阅读 微导流10 检查到您尚未订购(多看阅读)事件
    public static String apphome_56 = "apphome_56"; //阅读 微导流11 用户处于新户1个月点击关闭条目
    public static String apphome_57 = "apphome_57"; //阅读 微导流12 正在上网导致的流量异常或者在边缘地区弹窗确定点击条目
    public static String apphome_58 = "apphome_58"; //安卓 - 阅读读 - 微导流14 单次扣费 0.1/页点击关闭
    public static String apphome_59 = "apphome_59"; //安卓 - 阅读 - 签到成功弹窗除幸运抽奖外点击跳转条目
    public static String apphome_60 = "apphome_60"; //首页滚动条点击单本书籍
    public static String apphome_61 = "apphome_61"; //系列条目点击右上角不再提醒按钮
    public static String apphome_62 = "apphome_62"; //来电短信免扰开关右上角关闭按钮
    public static String apphome_63 = "apphome_63"; //联通白名单
    /**
     * hotmore_01 sits among the app-prefixed families, although 'h' sorts after 'a'. Declaration
     * order matters in Java only for static initialization order. Every initializer in this class
     * is a plain literal that depends on no other field, so moving a line changes no value.
     */
    public static String hotmore_01 = "hotmore_01"; //热门原创更多点击
    /**
     * The apphot family runs 01 to 09, then jumps to 16. apphot_06 and apphot_07 carry the same
     * label but stay two separate strings.
     */
    public static String apphot_01 = "apphot_01"; //热门原创点击
    public static String apphot_02 = "apphot_02"; //分类热门点击
    public static String apphot_03 = "apphot_03"; //榜单热门点击
    public static String apphot_04 = "apphot_04"; //打开热门页面点击
    public static String apphot_05 = "apphot_05"; //搜索点击
    public static String apphot_06 = "apphot_06"; //加入追读点击
    public static String apphot_07 = "apphot_07"; //加入追读点击
    public static String apphot_08 = "apphot_08"; //猜你喜欢点击
    public static String apphot_09 = "apphot_09"; //首页查看新书专区点击
    public static String apphot_16 = "apphot_16"; // 猜你喜欢换一批
    /**
     * The appinfo family is the most irregular in the file: two-digit keys 01 to 50 with 28 and 29
     * absent, four-digit keys 1702 to 1706, and three-digit keys 331 to 338. Every value still
     * equals its field name, so each string is unique within the class.
     */
    public static String appinfo_01 = "appinfo_01"; //更多详情门户点击
    public static String appinfo_02 = "appinfo_02"; //开通点击
    public static String appinfo_03 = "appinfo_03"; //右上角收藏点击
    public static String appinfo_04 = "appinfo_04"; //加入追读点击
    public static String appinfo_05 = "appinfo_05"; //分享点击
    public static String appinfo_06 = "appinfo_06"; //下一页点击 /8点击
    public static String appinfo_07 = "appinfo_07"; //大图点击
    public static String appinfo_08 = "appinfo_08"; //阅读设置点击
    public static String appinfo_09 = "appinfo_09"; //应用宝WIFI可用点击
    public static String appinfo_10 = "appinfo_10"; //应用宝流量可用点击
    public static String appinfo_11 = "appinfo_11"; //弹窗点击
    public static String appinfo_12 = "appinfo_12"; //屏幕滑动
    public static String appinfo_13 = "appinfo_13"; //点击屏幕
    public static String appinfo_14 = "appinfo_14"; //右上角弹出层点击
    public static String appinfo_15 = "appinfo_15"; //更多点击
    public static String appinfo_16 = "appinfo_16"; //猜你喜欢点击/更多点击
    public static String appinfo_17 = "appinfo_17"; //点评下一页点击
    /**
     * The four-digit sub-keys under appinfo_17 start at 1702. No field holds "appinfo_1701", and
     * 1704 to 1706 share one label while remaining three distinct strings.
     */
    public static String appinfo_1702 = "appinfo_1702"; //暂无主题点击
    public static String appinfo_1703 = "appinfo_1703"; //更多评论点击/更多同类点击
    public static String appinfo_1704 = "appinfo_1704"; //同类书籍点击
    public static String appinfo_1705 = "appinfo_1705"; //同类书籍点击
    public static String appinfo_1706 = "appinfo_1706"; //同类书籍点击
    public static String appinfo_18 = "appinfo_18"; //超链接点击
    public static String appinfo_19 = "appinfo_19"; //超链接点击/加入书架
    public static String appinfo_20 = "appinfo_20"; //超链接点击
    public static String appinfo_21 = "appinfo_21"; //猜你喜欢点击
    public static String appinfo_22 = "appinfo_22"; //遮罩层点击
    public static String appinfo_23 = "appinfo_23"; //自动顺序翻页
    public static String appinfo_24 = "appinfo_24"; //外厚内薄创建
    public static String appinfo_25 = "appinfo_25"; //右上角按钮点击
    public static String appinfo_26 = "appinfo_26"; //右上角按钮弹出层点击
    public static String appinfo_27 = "appinfo_27"; //书友笔记分享点击
    /**
     * After 27 the appinfo numbering resumes at 30. No field holds "appinfo_28" or "appinfo_29".
     */
    public static String appinfo_30 = "appinfo_30"; //加入书架按钮点击
    public static String appinfo_31 = "appinfo_31"; //每日推荐更多点击
    public static String appinfo_32 = "appinfo_32"; //每日推荐点击
    public static String appinfo_33 = "appinfo_33"; //每日推荐加入书架
    /**
     * Keys 331 to 338 sit between 33 and 34 because that is their text order. "appinfo_33" is a
     * prefix of "appinfo_331" and sorts first, and "appinfo_338" sorts before "appinfo_34" because
     * '3' is less than '4' at the tenth character. A numeric sort of the suffixes would instead
     * put 331 to 338 after 50.
     */
    public static String appinfo_331 = "appinfo_331"; //忽略
    public static String appinfo_332 = "appinfo_332"; //VIP推荐右上角关闭按钮
    public static String appinfo_333 = "appinfo_333"; //最新推荐
    public static String appinfo_334 = "appinfo_334";
    public static String appinfo_335 = "appinfo_335";
    public static String appinfo_336 = "appinfo_336";
    public static String appinfo_337 = "appinfo_337";
    public static String appinfo_338 = "appinfo_338";
    /**
     * appinfo_34 to appinfo_45 continue the two-digit run from 33 without a gap, each value equal
     * to its name.
     */
    public static String appinfo_34 = "appinfo_34";
    public static String appinfo_35 = "appinfo_35";
    public static String appinfo_36 = "appinfo_36";
    public static String appinfo_37 = "appinfo_37";
    public static String appinfo_38 = "appinfo_38";
    public static String appinfo_39 = "appinfo_39"; //VIP依次顺序结束后点击超链接
    public static String appinfo_40 = "appinfo_40";
    public static String appinfo_41 = "appinfo_41"; //强制进入分享界面
    public static String appinfo_42 = "appinfo_42";
    public static String appinfo_43 = "appinfo_43";
    public static String appinfo_44 = "appinfo_44";
    public static String appinfo_45 = "appinfo_45";
    /**
     * appinfo_46 to appinfo_50 close the family and are numbered without a gap.
     */
    public static String appinfo_46 = "appinfo_46"; //插屏弹窗后点击
    public static String appinfo_47 = "appinfo_47"; //插屏弹窗后点击取消
    public static String appinfo_48 = "appinfo_48"; //插屏弹窗后点击查看
    public static String appinfo_49 = "appinfo_49"; //插屏弹窗后点击版权反馈邮箱
    public static String appinfo_50 = "appinfo_50"; //插屏弹窗后点击缺漏补全

    /**
     * applive_01 to applive_03 carry one shared label but hold three different strings, so each is
     * tallied separately.
     */
    public static String applive_01 = "applive_01"; //视频播放弹窗点击
    public static String applive_02 = "applive_02"; //视频播放弹窗点击
    public static String applive_03 = "applive_03"; //视频播放弹窗点击
    /**
     * applocation_01 is the only field with its prefix.
     */
    public static String applocation_01 = "applocation_01"; //检测结果点击
    /**
     * The applogin family has 01 to 03 and then 06 to 12. No field holds "applogin_04" or
     * "applogin_05".
     */
    public static String applogin_01 = "applogin_01"; //领取流量界面 点击   领取流量
    public static String applogin_02 = "applogin_02";// 注册界面登陆点击
    public static String applogin_03 = "applogin_03";// 登陆界面点击
    public static String applogin_06 = "applogin_06";
    public static String applogin_07 = "applogin_07";
    public static String applogin_08 = "applogin_08";
    /**
     * applogin_09 and applogin_10 are separate keys, so the two measures labelled on them are
     * recorded under different strings even when raised from the same screen.
     */
    public static String applogin_09 = "applogin_09";//PV
    public static String applogin_10 = "applogin_10";//UV
    public static String applogin_11 = "applogin_11";//注册界面注册按钮
    public static String applogin_12 = "applogin_12";//登陆注册界面-点击注册
    /**
     * appmelon_01 is the only field with its prefix.
     */
    public static String appmelon_01 = "appmelon_01"; // 点进

    /**
     * The appmetro family runs 01 to 31 and then 34 and 35. No field holds "appmetro_32" or
     * "appmetro_33". Each value equals its name.
     */
    public static String appmetro_01 = "appmetro_01"; //跳转——作品基本信息  
    public static String appmetro_02 = "appmetro_02"; //点击角标——更多tags  
    public static String appmetro_03 = "appmetro_03"; //屏幕切换——相关内容  
    public static String appmetro_04 = "appmetro_04"; //屏幕切换——影视剧信息  
    public static String appmetro_05 = "appmetro_05"; //屏幕切换——更多精彩内容推荐列表  
    public static String appmetro_06 = "appmetro_06"; //点击——推荐模块标题后的剧情
    public static String appmetro_07 = "appmetro_07"; //点击——推荐模块标题后的角色  
    public static String appmetro_08 = "appmetro_08"; //点击——推荐模块标题后的主创
    public static String appmetro_09 = "appmetro_09";// 详细对话框—展开介绍
    public static String appmetro_10 = "appmetro_10";// 详细对话框—全部剧情
    public static String appmetro_11 = "appmetro_11";// 详细对话框—查看文件类型下载
    public static String appmetro_12 = "appmetro_12";// 详细对话框—更多信息
    public static String appmetro_13 = "appmetro_13";// 相关资讯—查看多看影响中阅读本书的用户
    public static String appmetro_14 = "appmetro_14";// 用户评论
    public static String appmetro_15 = "appmetro_15";// 标记想看
    public static String appmetro_16 = "appmetro_16";// 标记为看过
    public static String appmetro_17 = "appmetro_17";// 看过界面—底部搜索栏
    public static String appmetro_18 = "appmetro_18";// 看过界面—影视名称 —我的的显示影评  未曾观看文件类型下载
    public static String appmetro_19 = "appmetro_19";// 看过界面—影视名称“展开”按钮  播放在线  点击写影评发布
    public static String appmetro_20 = "appmetro_20";// 看过界面—影视列表更多标记
    public static String appmetro_21 = "appmetro_21";// 启动界面 按天
    /**
     * appmetro_22 to appmetro_31 continue the contiguous run before the gap at 32 and 33.
     */
    public static String appmetro_22 = "appmetro_22";
    public static String appmetro_23 = "appmetro_23";
    public static String appmetro_24 = "appmetro_24";
    public static String appmetro_25 = "appmetro_25";
    public static String appmetro_26 = "appmetro_26";
    public static String appmetro_27 = "appmetro_27";
    public static String appmetro_28 = "appmetro_28";
    public static String appmetro_29 = "appmetro_29";
    public static String appmetro_30 = "appmetro_30";
    public static String appmetro_31 = "appmetro_31";
    public static String appmetro_34 = "appmetro_34";
    public static String appmetro_35 = "appmetro_35";
    /**
     * The appmovie family is a contiguous run of 35 keys, 01 to 35, each value matching its field
     * name.
     */
    public static String appmovie_01 = "appmovie_01";
    public static String appmovie_02 = "appmovie_02";
    public static String appmovie_03 = "appmovie_03";
    public static String appmovie_04 = "appmovie_04";
    public static String appmovie_05 = "appmovie_05";
    public static String appmovie_06 = "appmovie_06";
    public static String appmovie_07 = "appmovie_07";
    public static String appmovie_08 = "appmovie_08";
    public static String appmovie_09 = "appmovie_09";
    public static String appmovie_10 = "appmovie_10";
    public static String appmovie_11 = "appmovie_11";
    public static String appmovie_12 = "appmovie_12";
    public static String appmovie_13 = "appmovie_13";
    public static String appmovie_14 = "appmovie_14";
    public static String appmovie_15 = "appmovie_15";
    public static String appmovie_16 = "appmovie_16";
    public static String appmovie_17 = "appmovie_17";
    public static String appmovie_18 = "appmovie_18";
    public static String appmovie_19 = "appmovie_19";
    public static String appmovie_20 = "appmovie_20";
    /**
     * From 21 onward the appmovie labels describe entries into ranked lists and search. The keys
     * follow the same naming and value scheme as 01 to 20.
     */
    public static String appmovie_21 = "appmovie_21";// 启动界面 更多作品
    public static String appmovie_22 = "appmovie_22";// 按天排行列表内容点进
    public static String appmovie_23 = "appmovie_23";// 按周排序点进
    public static String appmovie_24 = "appmovie_24";// 按周排行列表内容点进
    public static String appmovie_25 = "appmovie_25";// 按月排序点进
    public static String appmovie_26 = "appmovie_26";// 按月排行列表内容点进
    public static String appmovie_27 = "appmovie_27";// 大热排序点进
    public static String appmovie_28 = "appmovie_28";// 点进大热排行列表内容
    public static String appmovie_29 = "appmovie_29";// 点进推荐列表
    public static String appmovie_30 = "appmovie_30";// 推荐列表界面--热门标签
    public static String appmovie_31 = "appmovie_31";// 文件搜索功能点击
    public static String appmovie_32 = "appmovie_32";// 类型查找点进
    public static String appmovie_33 = "appmovie_33";// 搜索类型列表内容点进
    public static String appmovie_34 = "appmovie_34";// 点进专题
    public static String appmovie_35 = "appmovie_35";// 点进作者

    /**
     * The appnet family is the largest and mixes suffix lengths: two-digit keys from 01 to 98,
     * plus 101 to 105, 1201 to 1203, 381, 3811, 3812, 382 to 384, 421, 423, 424, 711 and 712.
     * Declarations follow text order, which is why appnet_101 appears between appnet_10 and
     * appnet_11. Each value matches its name.
     */
    public static String appnet_01 = "appnet_01"; //插入短信免去流量查询（卡1）
    public static String appnet_02 = "appnet_02"; // 进入流量界面（卡1）
    public static String appnet_03 = "appnet_03"; // 进入免去短信管理界面(卡2)
    public static String appnet_04 = "appnet_04"; // 插入短信免去流量查询（卡2）
    public static String appnet_05 = "appnet_05"; // 进入流量查询界面（卡1）
    public static String appnet_06 = "appnet_06"; // 进入卡2来电免打扰设置界面
    public static String appnet_07 = "appnet_07"; // 进入卡2来电免打扰列表界面
    public static String appnet_08 = "appnet_08"; // 进入卡2来电拦截列表界面
    public static String appnet_09 = "appnet_09"; // 进入卡2短信免打扰列表界面
    public static String appnet_10 = "appnet_10"; // 进入卡2短信拦截列表界面
    /**
     * appnet_101 to appnet_105 sort between appnet_10 and appnet_11 because "appnet_10" is a
     * prefix of "appnet_101", and '0' in "appnet_105" is less than '1' in "appnet_11" at the ninth
     * character.
     */
    public static String appnet_101 = "appnet_101"; // 一级免扰>插位失败点击‘重试 ’
    public static String appnet_102 = "appnet_102"; // 一级免扰>插位失败点击‘刷新’
    public static String appnet_103 = "appnet_103"; // 一级免扰>点击我要注册保号
    public static String appnet_104 = "appnet_104"; // 一级免扰>点击电信语音拦截
    public static String appnet_105 = "appnet_105"; // 一级免扰>手动输入单号点击 开通免扰
    public static String appnet_11 = "appnet_11"; // 进入免去流量界面（卡1）
    public static String appnet_12 = "appnet_12"; // 免去短信管理界面（卡2）
    /**
     * The 1201 to 1203 sub-keys follow appnet_12 in the same way. They are independent strings, so
     * nothing here links them to the parent key.
     */
    public static String appnet_1201 = "appnet_1201"; //二级免扰>免扰短信>公司点击查看免扰规则
    public static String appnet_1202 = "appnet_1202"; //二级免扰>查看免扰短信列表>个人中>点击查看更多
    public static String appnet_1203 = "appnet_1203"; //首页免扰导流二级界面点击使用新白名单
    public static String appnet_13 = "appnet_13"; // 插入流量查询（卡1）
    public static String appnet_14 = "appnet_14"; //插入发送短信按钮（卡2）
    public static String appnet_15 = "appnet_15"; //短信接收弹出界面返回（卡2）
    public static String appnet_16 = "appnet_16"; //短信接收弹出界面关闭（卡2）
    public static String appnet_17 = "appnet_17"; //短信接收界面页面点击（卡2）
    public static String appnet_18 = "appnet_18"; //来电弹出界面点击叉叉
    public static String appnet_19 = "appnet_19";//来电弹出界面免打扰选项
    public static String appnet_20 = "appnet_20";//来电弹出界面电器找回
    public static String appnet_21 = "appnet_21";//来电弹出界面点击界面
    public static String appnet_22 = "appnet_22";//来电免打扰设置界面
    public static String appnet_23 = "appnet_23";//来电免打扰设置界面添加特定免打扰联系人成功
    public static String appnet_24 = "appnet_24"; //来电免打扰设置界面进入添加界面黑名单
    public static String appnet_25 = "appnet_25"; //来电免打扰设置界面删除联系人(黑名单)
    public static String appnet_26 = "appnet_26"; //来电四级界面拍照采取（黑名单）
    public static String appnet_27 = "appnet_27"; //来电四级界面删除黑名单号码（黑名单）
    public static String appnet_28 = "appnet_28"; //来电导入界面添加陌生手机号按钮(陌生)
    public static String appnet_29 = "appnet_29"; //来电导入界面点击界面提取到的陌生号码(陌生)
    public static String appnet_30 = "appnet_30"; //来电导入界面确定按钮(陌生)
    public static String appnet_31 = "appnet_31"; //来电导入界面取消按钮(陌生)
    public static String appnet_32 = "appnet_32"; //来电设置界面陌生开关开启(陌生)
    public static String appnet_33 = "appnet_33";// 来电设置界面陌生开关关闭(陌生)
    public static String appnet_34 = "appnet_34";// 来电设置界面来电限制开关开启(陌生)
    public static String appnet_35 = "appnet_35"; //来电设置界面来电限制开关关闭(陌生)
    public static String appnet_36 = "appnet_36"; //来电设置界面点击来电限制名单登记按钮(陌生)
    public static String appnet_37 = "appnet_37"; //来电设置界面来电限制设定按钮(陌生)
    public static String appnet_38 = "appnet_38"; //来电设置界面来电限制设定按钮(陌生)
    /**
     * Around 38 the text order gives "appnet_381", "appnet_3811", "appnet_3812", "appnet_382":
     * "appnet_3811" sorts before "appnet_382" because '1' is less than '2' at the tenth character.
     * appnet_381 and appnet_382 carry the same label but remain two strings.
     */
    public static String appnet_381 = "appnet_381";//来电设置界面来电限制手动补录(陌生)
    public static String appnet_3811 = "appnet_3811";//什么收录方式-手动补录
    public static String appnet_3812 = "appnet_3812";//什么收录方式-扫描收录
    public static String appnet_382 = "appnet_382";//来电设置界面来电限制手动补录(陌生)
    public static String appnet_383 = "appnet_383";
    public static String appnet_384 = "appnet_384";//扫描收录首页成功点击语音
    public static String appnet_39 = "appnet_39"; //来电限制短信通知界面回复Y按钮(陌生)
    public static String appnet_40 = "appnet_40"; //来电设置界面陌生开关开启(陌生)
    public static String appnet_41 = "appnet_41"; //来电设置界面陌生开关关闭(陌生)
    public static String appnet_42 = "appnet_42"; //来电无法识别界面免扰管理按钮(陌生)
    /**
     * Under 42 the sub-keys are 421, 423 and 424. No field holds "appnet_422".
     */
    public static String appnet_421 = "appnet_421";//来电无法识别界面一键免扰(陌生)
    public static String appnet_423 = "appnet_423";//来电无法识别界面免扰管理按钮(一键免扰)
    public static String appnet_424 = "appnet_424";//来电无法识别界面一键免扰按钮(一键免扰)
    public static String appnet_43 = "appnet_43";// 来电无法识别界面免扰负面(陌生)
    public static String appnet_44 = "appnet_44"; //我的短信免扰页面免打扰列表界面(免扰短信)
    public static String appnet_45 = "appnet_45"; //二级免扰>免扰短信>意见反馈点击
    public static String appnet_46 = "appnet_46"; // 点击免扰短信入口成功（一级）
    public static String appnet_47 = "appnet_47"; // 点击免扰短信入口失败（一级）
    public static String appnet_48 = "appnet_48";// 点击免扰短信入口成功（二级）
    public static String appnet_49 = "appnet_49";// 点击免扰短信入口失败(二级)
    public static String appnet_50 = "appnet_50";// 免扰短信短信批量接收开关
    public static String appnet_51 = "appnet_51"; // 免扰短信接收列表项点击
    public static String appnet_52 = "appnet_52"; //免扰短信记录
    public static String appnet_53 = "appnet_53";//一级免扰界面批量短信接收开关
    public static String appnet_54 = "appnet_54";//   【红包】详情界面免扰设置开关（一级）
    public static String appnet_55 = "appnet_55";//   【红包】详情界面免扰设置开关（二级）
    public static String appnet_56 = "appnet_56";//   【红包】详情界面免扰设置开关（二级）成功
    public static String appnet_57 = "appnet_57";//   【红包】详情界面免扰设置开关（二级）失败
    public static String appnet_58 = "appnet_58";//   【红包】详情界面编辑白名单点击
    public static String appnet_59 = "appnet_59";//   【红包】详情界面编辑白名单弹窗添加
    public static String appnet_60 = "appnet_60";//   【红包】详情界面编辑白名单弹窗联系人
    public static String appnet_61 = "appnet_61";//   【红包】详情界面编辑白名单弹窗编辑删除
    public static String appnet_62 = "appnet_62";//   【红包】详情界面编辑白名单弹窗编辑删除成功
    public static String appnet_63 = "appnet_63";//   【红包】详情界面编辑白名单弹窗编辑删除失败
    public static String appnet_64 = "appnet_64";//   【红包】详情界面编辑白名单完成
    public static String appnet_65 = "appnet_65";//   【红包】扫描收录成功并点击返回
    public static String appnet_66 = "appnet_66";//   【红包】扫描收录成功并点击继续
    public static String appnet_67 = "appnet_67";//   【红包】扫描收录成功并点击邀请好友
    public static String appnet_68 = "appnet_68";//   【红包】向好友推荐我订阅该产品部分的手机号点击邀请
    public static String appnet_69 = "appnet_69";//   【红包】领取红包详情界面订阅按钮
    public static String appnet_70 = "appnet_70";//   【红包】未下载安装监听js（微信） 点击
    /**
     * appnet_711 and appnet_712 are declared without any appnet_71 or appnet_72, and the two-digit
     * run picks up again at 73. No field holds "appnet_76", "appnet_77", "appnet_97" or
     * "appnet_99".
     */
    public static String appnet_711 = "appnet_711"; //流量导入界面导入异常
    public static String appnet_712 = "appnet_712";// 流量导入界面导入异常（按流量）

    public static String appnet_73 = "appnet_73";// 联系人不在免打扰名单中自动拦截 成功
    public static String appnet_74 = "appnet_74";// 联系手机号被标识为垃圾电话的自动拦截 成功
    public static String appnet_75 = "appnet_75";// 联系手机号接收短信 成功   短信显示内容 此条短信由流量管家帮您拦截
    public static String appnet_78 = "appnet_78";// 新版提醒诱导开启免扰弹窗点击关闭 ×按钮
    public static String appnet_79 = "appnet_79";// 新版提醒诱导开启免扰弹窗点击下次提醒
    public static String appnet_80 = "appnet_80";// 新版提醒诱导开启免扰弹窗点击免扰短信
    public static String appnet_81 = "appnet_81";// 新版提醒诱导开启免扰弹窗 点击  支持流量营销，专施免扰
    public static String appnet_82 = "appnet_82";// 新版来电免扰界面快捷入口  黑名单点击
    public static String appnet_83 = "appnet_83";// 新版来电免扰界面快捷入口  陌生点击
    public static String appnet_84 = "appnet_84";// 新版来电免扰界面快捷入口  规则点击
    public static String appnet_85 = "appnet_85";// 新版来电免扰界面快捷入口  一键免扰点击
    public static String appnet_86 = "appnet_86"; // 电信免扰开通   点击开通语音拦截
    public static String appnet_87 = "appnet_87";
    public static String appnet_88 = "appnet_88"; // 成功添加到拦截界面新版
    public static String appnet_89 = "appnet_89"; // 成功手动补录到拦截界面新版
    public static String appnet_90 = "appnet_90"; // 成功导入流量监察到拦截界面新版
    public static String appnet_91 = "appnet_91"; // 成功导入流量管家到拦截界面新版
    /**
     * appnet_91 and appnet_92 share one label, as do appnet_95 and appnet_96 below. Each pair
     * still has two distinct values, so a count keyed on the string splits them.
     */
    public static String appnet_92 = "appnet_92"; // 成功导入流量管家到拦截界面新版
    public static String appnet_93 = "appnet_93"; //新版来电免扰推荐勾选使用
    public static String appnet_94 = "appnet_94"; //新版来电免扰权限申请页弹窗确定按钮点击
    public static String appnet_95 = "appnet_95";// 新版来电免扰批量导入导入异常 电信
    public static String appnet_96 = "appnet_96";// 新版来电免扰批量导入导入异常 电信
    /**
     * appnet_98 is the highest two-digit appnet key. Because "appnet_98" sorts after "appnet_712"
     * in text order, it is the last of the family.
     */
    public static String appnet_98 = "appnet_98";//来电免扰总点击量


    /**
     * The appnorank family declares 01, 02 and 07 only.
     */
    public static String appnorank_01 = "appnorank_01"; // 发现 > 全部书单
    public static String appnorank_02 = "appnorank_02"; // 作品最新入榜界面
    public static String appnorank_07 = "appnorank_07"; // 作品最新入榜界面 按钮追更

    /**
     * The appnovel family runs without a break from 01 to 69, each value matching its name.
     * appnovel_17 carries the same label as appbook_35, yet "appnovel_17" and "appbook_35" are
     * different strings and are counted apart.
     */
    public static String appnovel_01 = "appnovel_01"; //简介点击
    public static String appnovel_02 = "appnovel_02"; //页面跳转点击
    public static String appnovel_03 = "appnovel_03"; //亮色模式点击
    public static String appnovel_04 = "appnovel_04"; //内存模式点击
    public static String appnovel_05 = "appnovel_05"; //加入书架点击
    public static String appnovel_06 = "appnovel_06"; //不保留按钮点击
    public static String appnovel_07 = "appnovel_07"; // 下载本地完结作品点击
    public static String appnovel_08 = "appnovel_08"; // 增加到清单点击
    public static String appnovel_09 = "appnovel_09"; // 免费期点击
    public static String appnovel_10 = "appnovel_10"; // 发现>专题搜索框点击
    public static String appnovel_11 = "appnovel_11"; // 发现>标签搜索框点击
    public static String appnovel_12 = "appnovel_12"; // 详情界面>匹配资源点击
    public static String appnovel_13 = "appnovel_13"; // 分享点击
    public static String appnovel_14 = "appnovel_14"; // 最新入榜
    public static String appnovel_15 = "appnovel_15"; // 详情页圈子
    public static String appnovel_16 = "appnovel_16"; // 点评点击
    public static String appnovel_17 = "appnovel_17"; // 历史需求
    public static String appnovel_18 = "appnovel_18"; // 查详情广告
    public static String appnovel_19 = "appnovel_19"; // 立即开始广告
    public static String appnovel_20 = "appnovel_20"; // 退出阅读黑色浮动广告
    public static String appnovel_21 = "appnovel_21"; // 详情下载本地
    public static String appnovel_22 = "appnovel_22"; // 按钮下载
    /**
     * appnovel_23 to appnovel_69 complete the contiguous run and are declared like the earlier
     * keys, with values equal to their names.
     */
    public static String appnovel_23 = "appnovel_23";
    public static String appnovel_24 = "appnovel_24";
    public static String appnovel_25 = "appnovel_25";
    public static String appnovel_26 = "appnovel_26";
    public static String appnovel_27 = "appnovel_27";
    public static String appnovel_28 = "appnovel_28";
    public static String appnovel_29 = "appnovel_29";
    public static String appnovel_30 = "appnovel_30";
    public static String appnovel_31 = "appnovel_31";
    public static String appnovel_32 = "appnovel_32";
    public static String appnovel_33 = "appnovel_33";
    public static String appnovel_34 = "appnovel_34";
    public static String appnovel_35 = "appnovel_35";
    public static String appnovel_36 = "appnovel_36";
    public static String appnovel_37 = "appnovel_37";
    public static String appnovel_38 = "appnovel_38";
    public static String appnovel_39 = "appnovel_39";
    public static String appnovel_40 = "appnovel_40";
    public static String appnovel_41 = "appnovel_41";
    public static String appnovel_42 = "appnovel_42";
    public static String appnovel_43 = "appnovel_43";
    public static String appnovel_44 = "appnovel_44";
    public static String appnovel_45 = "appnovel_45";
    public static String appnovel_46 = "appnovel_46";
    public static String appnovel_47 = "appnovel_47";
    public static String appnovel_48 = "appnovel_48";
    public static String appnovel_49 = "appnovel_49";
    public static String appnovel_50 = "appnovel_50";
    public static String appnovel_51 = "appnovel_51";
    public static String appnovel_52 = "appnovel_52";
    public static String appnovel_53 = "appnovel_53";
    public static String appnovel_54 = "appnovel_54";
    public static String appnovel_55 = "appnovel_55";
    public static String appnovel_56 = "appnovel_56";
    public static String appnovel_57 = "appnovel_57";
    public static String appnovel_58 = "appnovel_58";
    public static String appnovel_59 = "appnovel_59";
    public static String appnovel_60 = "appnovel_60";
    public static String appnovel_61 = "appnovel_61";
    public static String appnovel_62 = "appnovel_62";
    public static String appnovel_63 = "appnovel_63";
    public static String appnovel_64 = "appnovel_64";
    public static String appnovel_65 = "appnovel_65";
    public static String appnovel_66 = "appnovel_66";
    public static String appnovel_67 = "appnovel_67";
    public static String appnovel_68 = "appnovel_68";
    public static String appnovel_69 = "appnovel_69";

    /**
     * The appnum family holds 01 to 08 in two groups split by a blank line. The split has no
     * effect on the values.
     */
    public static String appnum_01 = "appnum_01"; // 号码列表点击
    public static String appnum_02 = "appnum_02"; // 辅卡缴费点击
    public static String appnum_03 = "appnum_03"; // 格式化点击
    public static String appnum_04 = "appnum_04"; // 清除记录
    public static String appnum_05 = "appnum_05"; // 新增收货地址

    public static String appnum_06 = "appnum_06";
    public static String appnum_07 = "appnum_07";
    public static String appnum_08 = "appnum_08";

    /**
     * The apppa family is five contiguous keys, 01 to 05.
     */
    public static String apppa_01 = "apppa_01"; // 启动页广告点击
    public static String apppa_02 = "apppa_02"; // 进入主界面点击
    public static String apppa_03 = "apppa_03"; // 展开界面点击
    public static String apppa_04 = "apppa_04"; // 收起界面点击
    public static String apppa_05 = "apppa_05"; // 弹窗广告点击

    /**
     * The apppay family is seven contiguous keys, 01 to 07, each value equal to its name.
     */
    public static String apppay_01 = "apppay_01"; // 选择支付通道
    public static String apppay_02 = "apppay_02"; // 充值详情列表点击
    public static String apppay_03 = "apppay_03"; // 充值选择界面点击
    public static String apppay_04 = "apppay_04"; // 选择充值金额点击
    public static String apppay_05 = "apppay_05"; // 支付方式点击
    public static String apppay_06 = "apppay_06"; // 确认支付点击
    public static String apppay_07 = "apppay_07"; // 支付成功点击

    /**
     * The apppush family holds just 01 and 02.
     */
    public static String apppush_01 = "apppush_01"; // 推送屏
    public static String apppush_02 = "apppush_02"; // adsp

    /**
     * The appread family holds three contiguous keys, 01 to 03.
     */
    public static String appread_01 = "appread_01"; //点开渐变+点击人次
    public static String appread_02 = "appread_02"; //点开手写体点击人次
    public static String appread_03 = "appread_03"; //点开连读点击人次

    /**
     * The apprights family runs 01 to 08, then jumps to 26 and 27. No field holds any of
     * "apprights_09" to "apprights_25".
     */
    public static String apprights_01 = "apprights_01"; //非付费用户进入提示界面
    public static String apprights_02 = "apprights_02"; //授权按钮点击
    public static String apprights_03 = "apprights_03"; //关闭按钮点击
    public static String apprights_04 = "apprights_04";// 点击长按免提示，不再提示
    public static String apprights_05 = "apprights_05"; //显示自动跳转到
    public static String apprights_06 = "apprights_06"; //点击取消流量授权
    public static String apprights_07 = "apprights_07"; //点击去登录授权
    public static String apprights_08 = "apprights_08"; //点击流量授权页直接返回
    public static String apprights_26 = "apprights_26";
    public static String apprights_27 = "apprights_27";//经营报告


    /**
     * The appsearch family is contiguous from 01 to 07. appsearch_05 and appsearch_06 carry the
     * same label but remain two separate strings.
     */
    public static String appsearch_01 = "appsearch_01"; //搜索内推点击
    public static String appsearch_02 = "appsearch_02"; //按热度搜索点击
    public static String appsearch_03 = "appsearch_03"; //大家都在搜索>多看样板/书城/搜索点击
    public static String appsearch_04 = "appsearch_04"; //按返回按钮点击
    public static String appsearch_05 = "appsearch_05"; //热腾腾的副衣条目点击
    public static String appsearch_06 = "appsearch_06"; //热腾腾的副衣条目点击
    public static String appsearch_07 = "appsearch_07"; // 搜索无结果条目点击

    /**
     * appset is a prefix of appsetting, so a test such as startsWith("appset") matches both this
     * family and the next. Telling them apart by text takes "appset_" with the underscore, which
     * "appsetting_12" does not begin with.
     */
    public static String appset_12 = "appset_12"; //上传成功
    public static String appset_20 = "appset_20"; // 发布书评点击
    public static String appset_21 = "appset_21"; // 创建清单点击

    /**
     * The appsetting family skips 04, 27 to 29, 32, 39, 41, 42, 44 to 48 and 61. Every declared
     * key holds its own name as its value.
     */
    public static String appsetting_01 = "appsetting_01"; //登录&注册-点击验证码
    public static String appsetting_02 = "appsetting_02"; //登录下获取验证码点击
    public static String appsetting_03 = "appsetting_03"; //登录Btn点击
    public static String appsetting_05 = "appsetting_05"; //申请成功
    public static String appsetting_06 = "appsetting_06"; //多看没用流量
    public static String appsetting_07 = "appsetting_07"; //我要算流量
    public static String appsetting_08 = "appsetting_08"; //联系管理员
    public static String appsetting_09 = "appsetting_09"; //王国之心
    public static String appsetting_10 = "appsetting_10"; //大神
    public static String appsetting_11 = "appsetting_11"; //专家大补贴
    public static String appsetting_12 = "appsetting_12"; //继续发布
    public static String appsetting_13 = "appsetting_13"; //我要分享
    public static String appsetting_14 = "appsetting_14"; //重新查询
    /**
     * appsetting_15 and appsetting_17 carry one label, and appsetting_16 and appsetting_18
     * another. Each of the four is a separate string, so the two pairs are counted separately.
     */
    public static String appsetting_15 = "appsetting_15"; //骚扰电话 > 关注
    public static String appsetting_16 = "appsetting_16"; //骚扰电话 > 取消关注
    public static String appsetting_17 = "appsetting_17"; //骚扰电话 > 关注
    public static String appsetting_18 = "appsetting_18"; //骚扰电话 > 取消关注
    public static String appsetting_19 = "appsetting_19"; //我要发布骚扰电话
    public static String appsetting_20 = "appsetting_20"; //意见反馈(WX_DS)
    public static String appsetting_21 = "appsetting_21"; //常见疑问(WX_DS)
    public static String appsetting_22 = "appsetting_22"; //使用教程(WX_DS)
    public static String appsetting_23 = "appsetting_23"; //关于我们(WX_DS)
    public static String appsetting_24 = "appsetting_24"; //检查版本更新(WX_DS)
    public static String appsetting_25 = "appsetting_25"; //分享流量管家(WX_DS)
    public static String appsetting_26 = "appsetting_26"; //分享到微信(WX_DS)
    public static String appsetting_30 = "appsetting_30"; //关注按钮点击
    public static String appsetting_31 = "appsetting_31";
    public static String appsetting_33 = "appsetting_33";//手机套餐剩余量点击
    public static String appsetting_34 = "appsetting_34";//手机不忘五合一
    public static String appsetting_35 = "appsetting_35";//手机viva汇
    public static String appsetting_36 = "appsetting_36";//来电有险
    public static String appsetting_37 = "appsetting_37";//意见反馈
    public static String appsetting_38 = "appsetting_38";//将两个消息数量（好友申请数和新认证免流推荐流量轧差）显示出来
    public static String appsetting_40 = "appsetting_40";//体验活动增加点击了解更多按钮和进入
    public static String appsetting_43 = "appsetting_43";//全部开通开关
    public static String appsetting_49 = "appsetting_49";//查看本周流量
    public static String appsetting_50 = "appsetting_50";//查看本周电话
    public static String appsetting_51 = "appsetting_51";//查看本周短信
    public static String appsetting_52 = "appsetting_52";//查看本周回忆
    public static String appsetting_53 = "appsetting_53";//查看本周推送
    public static String appsetting_54 = "appsetting_54";//查看本周分享
    public static String appsetting_55 = "appsetting_55";//查看本周设置
    public static String appsetting_56 = "appsetting_56";//流量榜
    public static String appsetting_57 = "appsetting_57";//电话榜
    public static String appsetting_58 = "appsetting_58";//短信榜
    public static String appsetting_59 = "appsetting_59";//回忆榜
    public static String appsetting_60 = "appsetting_60";//回忆榜-清明递
    public static String appsetting_62 = "appsetting_62";//网络加速弹窗点击

    /**
     * The appshare family is five contiguous keys, 01 to 05.
     */
    public static String appshare_01 = "appshare_01"; //分享-书籍
    public static String appshare_02 = "appshare_02"; //微信
    public static String appshare_03 = "appshare_03"; //朋友圈
    public static String appshare_04 = "appshare_04"; //QQ
    public static String appshare_05 = "appshare_05"; //QQ空间

    /**
     * The appsign family declares 01 and 02, 04 to 09, and 12 to 18. No field holds "appsign_03",
     * "appsign_10" or "appsign_11".
     */
    public static String appsign_01 = "appsign_01"; //多看图
    public static String appsign_02 = "appsign_02"; //手机百宝箱(WX_DS)
    public static String appsign_04 = "appsign_04"; //获取免流点击
    public static String appsign_05 = "appsign_05"; //使用指南
    public static String appsign_06 = "appsign_06"; //实时监控
    public static String appsign_07 = "appsign_07"; //领专家大补贴
    public static String appsign_08 = "appsign_08"; //领话费
    public static String appsign_09 = "appsign_09"; //领流量
    public static String appsign_12 = "appsign_12";
    public static String appsign_13 = "appsign_13"; //我我我
    public static String appsign_14 = "appsign_14";
    public static String appsign_15 = "appsign_15";
    public static String appsign_16 = "appsign_16";
    public static String appsign_17 = "appsign_17"; //点击来电首页为招引IFF
    public static String appsign_18 = "appsign_18"; //点击来电顾问用户

    /**
     * The appspeed keys 01 to 03 are labelled only by their digits. The values follow the usual
     * rule and equal the field names.
     */
    public static String appspeed_01 = "appspeed_01"; //1
    public static String appspeed_02 = "appspeed_02"; //2
    public static String appspeed_03 = "appspeed_03"; //3

    /**
     * The appstart family declares 01 to 07, 11, 16, 19, 20 and 40 to 44. Numbers in between are
     * not held by any field, so appstart_40 follows appstart_20 directly.
     */
    public static String appstart_01 = "appstart_01"; //启动APP去流量界面
    public static String appstart_02 = "appstart_02"; //启动APP不再关注
    public static String appstart_03 = "appstart_03";// 启动APP 我要上网点击人
    public static String appstart_04 = "appstart_04"; //启动APP 登陆按钮点击
    public static String appstart_05 = "appstart_05"; //启动APP 拦截电话点击人
    public static String appstart_06 = "appstart_06"; //启动APP 拦截短信点击人
    public static String appstart_07 = "appstart_07"; //启动APP 再关关注图标点击/续费开始免费图标点击
    public static String appstart_11 = "appstart_11"; //启动APP 续费开始免费按钮点击
    public static String appstart_16 = "appstart_16"; //启动APP运行的时候弹出页切换到手机流量点击(一级)
    public static String appstart_19 = "appstart_19"; //启动APP 重试按钮点击
    public static String appstart_20 = "appstart_20";
    public static String appstart_40 = "appstart_40";//启动页广告
    public static String appstart_41 = "appstart_41";//启动页正常点击
    public static String appstart_42 = "appstart_42";//启动页在线广告
    public static String appstart_43 = "appstart_43";//启动页在线心情提示词
    public static String appstart_44 = "appstart_44";//启动页在线跳转

    /**
     * apptab_04 is the only field with its prefix. No apptab_01 to apptab_03 is declared.
     */
    public static String apptab_04 = "apptab_04";

    /**
     * The apptask family is a contiguous run from 01 to 42, each value equal to its name.
     * apptask_36 and apptask_37 share one label, as do apptask_41 and apptask_42, and in each pair
     * the two strings still differ.
     */
    public static String apptask_01 = "apptask_01";// 加入试读计划书架栏
    public static String apptask_02 = "apptask_02";// 加入试读计划主页
    public static String apptask_03 = "apptask_03";// 门户广告位点击
    public static String apptask_04 = "apptask_04";// 书架开通按钮点击
    public static String apptask_05 = "apptask_05";// 开通条目点击
    public static String apptask_06 = "apptask_06";// 试读计划书籍点击
    public static String apptask_07 = "apptask_07";// 递书架小按钮点击
    public static String apptask_08 = "apptask_08";// 栏目开通点击免费图书
    public static String apptask_09 = "apptask_09";// 栏目开通点击更多
    public static String apptask_10 = "apptask_10";// 试读界面点击
    public static String apptask_11 = "apptask_11";// 一级任务中心入口点击
    public static String apptask_12 = "apptask_12";// 试读界面开通点击
    public static String apptask_13 = "apptask_13";//试读结束递书架点击
    public static String apptask_14 = "apptask_14";// 继续试读点击
    public static String apptask_15 = "apptask_15";// 累计阅读点击
    public static String apptask_16 = "apptask_16";// 签到送西瓜图标点击
    public static String apptask_17 = "apptask_17";// 签到送西瓜更多入口
    public static String apptask_18 = "apptask_18";// 我要签到(WX_DS)
    public static String apptask_19 = "apptask_19";// 邀请注册图标点击
    public static String apptask_20 = "apptask_20";// 邀请注册更多入口点击
    public static String apptask_21 = "apptask_21";// 手机套餐检测图标点击
    public static String apptask_22 = "apptask_22";// 手机套餐检测更多入口点击
    public static String apptask_23 = "apptask_23";// 手机套餐检测快捷入口点击
    public static String apptask_24 = "apptask_24";// 手机套餐检测入口点击
    public static String apptask_25 = "apptask_25";// 每周看点击
    public static String apptask_26 = "apptask_26";// 开通条目点击
    public static String apptask_27 = "apptask_27";// 最近一周
    public static String apptask_28 = "apptask_28";// 广告条目点击
    public static String apptask_29 = "apptask_29";// 开通点击
    public static String apptask_30 = "apptask_30";// 每次都展开用户
    public static String apptask_31 = "apptask_31";// 点击试读计划任务书籍点击
    public static String apptask_32 = "apptask_32";// 试读计划点击
    public static String apptask_33 = "apptask_33";// 触底年费试读计划
    public static String apptask_34 = "apptask_34";// 触底年费试读计划-域名定投导流-试读计划入口
    public static String apptask_35 = "apptask_35";// 触底年费试读计划-域名定投导流-任务中心入口
    public static String apptask_36 = "apptask_36";// 触底年费试读计划-域名定投导流-再续一年
    public static String apptask_37 = "apptask_37";// 触底年费试读计划-域名定投导流-再续一年
    public static String apptask_38 = "apptask_38";// 触底年费试读计划-域名定投导流-再续一年/开通按钮
    public static String apptask_39 = "apptask_39";// 因为订阅多看界面开通按钮 点击
    public static String apptask_40 = "apptask_40";// 用户处于新户1个月条目点击
    public static String apptask_41 = "apptask_41";// 新增点击事件
    public static String apptask_42 = "apptask_42";// 新增点击事件

    /**
     * apptime_01 is the only field with its prefix.
     */
    public static String apptime_01 = "apptime_01"; //时长调用次数

    /**
     * The appupdate family holds five contiguous keys, 01 to 05, each value equal to its name.
     */
    public static String appupdate_01 = "appupdate_01"; //强制更新
    public static String appupdate_02 = "appupdate_02"; //普通更新
    public static String appupdate_03 = "appupdate_03";
    public static String appupdate_04 = "appupdate_04";
    public static String appupdate_05 = "appupdate_05";

    /**
     * The appvideo family runs from 01 to 24 without a gap. appvideo_01 and appvideo_07 carry the
     * same label but are separate strings.
     */
    public static String appvideo_01 = "appvideo_01";// 添加到小说
    public static String appvideo_02 = "appvideo_02";// 热点点击
    public static String appvideo_03 = "appvideo_03";// 详情页注意阅读时间
    public static String appvideo_04 = "appvideo_04";// 详情页是否确定取消关注窗口时间
    public static String appvideo_05 = "appvideo_05";// 详情页后退注意时间
    public static String appvideo_06 = "appvideo_06";// 详情页列表项点击
    public static String appvideo_07 = "appvideo_07";// 添加到小说
    public static String appvideo_08 = "appvideo_08";// 播放页内播放条目
    public static String appvideo_09 = "appvideo_09";// 详情页年费按钮点击
    public static String appvideo_10 = "appvideo_10";// 详情页年费成功按钮点击
    public static String appvideo_11 = "appvideo_11";// 详情页年费成功返回
    public static String appvideo_12 = "appvideo_12";// 详情页取消关注
    public static String appvideo_13 = "appvideo_13";// 详情页页面弹窗提示后查找缓存记录点击-否
    public static String appvideo_14 = "appvideo_14";// 详情页页面弹窗提示后查找缓存记录点击-是
    public static String appvideo_15 = "appvideo_15";// 详情页页面弹窗提示后点击缓存下载失败点击-否
    public static String appvideo_16 = "appvideo_16";// 详情页缓存按钮点击
    public static String appvideo_17 = "appvideo_17";//详情页面弹窗提示后缓存按钮点击-是
    public static String appvideo_18 = "appvideo_18";// 详情页缓存按钮点击查看集数
    public static String appvideo_19 = "appvideo_19";// 详情页缓存按钮点击选择集数/查找记录
    public static String appvideo_20 = "appvideo_20";// 详情页缓存按钮点击什么是高清，标清
    public static String appvideo_21 = "appvideo_21";// 详情页缓存按钮点击设置缓存画质
    public static String appvideo_22 = "appvideo_22";// 详情页预加载按钮点击选择集数/查找记录
    public static String appvideo_23 = "appvideo_23";// 详情页预加载按钮点击设置缓存画质
    public static String appvideo_24 = "appvideo_24";// 播放记录查找记录


    /**
     * The appvip family is thirteen contiguous keys, 01 to 13.
     */
    public static String appvip_01 = "appvip_01"; // 广西移动合作
    public static String appvip_02 = "appvip_02"; // 多看  阅读  翼健康
    public static String appvip_03 = "appvip_03"; //联系我们QQ客服点击
    public static String appvip_04 = "appvip_04"; // VIP  2周年活动地址点击
    public static String appvip_05 = "appvip_05"; // 开F  VIP 功能点击
    public static String appvip_06 = "appvip_06";// VIP活动列表点击
    public static String appvip_07 = "appvip_07";// 九宫格点击
    public static String appvip_08 = "appvip_08";// 阅读   阿拉丁
    public static String appvip_09 = "appvip_09";// 我也会你的点击  每日赠送
    public static String appvip_10 = "appvip_10";// 这都是什么点击  24小时看书
    public static String appvip_11 = "appvip_11";// 本书单点击 123
    public static String appvip_12 = "appvip_12";// 专享免费作品点击  每日赠送
    public static String appvip_13 = "appvip_13";// 展开阅读  偶屋作品

    /**
     * The appwel family is contiguous from 01 to 14. appwel_09 is declared like the rest, with a
     * value equal to its name.
     */
    public static String appwel_01 = "appwel_01"; //帮助页面
    public static String appwel_02 = "appwel_02"; //返回按钮点击
    public static String appwel_03 = "appwel_03"; //流量卖家
    public static String appwel_04 = "appwel_04"; //点和有险
    public static String appwel_05 = "appwel_05"; //四大包
    public static String appwel_06 = "appwel_06"; //开始使用wifi
    public static String appwel_07 = "appwel_07"; //点击流量管家
    public static String appwel_08 = "appwel_08"; //2G网络
    public static String appwel_09 = "appwel_09";
    public static String appwel_10 = "appwel_10"; //流量管家
    public static String appwel_11 = "appwel_11"; //手 Via汇
    public static String appwel_12 = "appwel_12"; //手机不忘五合一
    public static String appwel_13 = "appwel_13"; //电信搜索
    public static String appwel_14 = "appwel_14"; //流量加油站

    /**
     * The appzd family is eighteen contiguous keys, 01 to 18, each holding its own field name.
     */
    public static String appzd_01 = "appzd_01"; //中洲中级
    public static String appzd_02 = "appzd_02"; //中洲高级界面
    public static String appzd_03 = "appzd_03"; //中洲内添加
    public static String appzd_04 = "appzd_04"; //点进最近联系人
    public static String appzd_05 = "appzd_05"; //点击从免打扰中删除
    public static String appzd_06 = "appzd_06"; //添加进入通讯录名单中点击
    public static String appzd_07 = "appzd_07"; //点击导入流量卖家
    public static String appzd_08 = "appzd_08"; //导入加入黑名单
    public static String appzd_09 = "appzd_09"; //导入加入陌生
    public static String appzd_10 = "appzd_10"; //中洲中级界面
    public static String appzd_11 = "appzd_11"; //添加
    public static String appzd_12 = "appzd_12"; //点击切换大卡
    public static String appzd_13 = "appzd_13"; //点击保存
    public static String appzd_14 = "appzd_14"; //免打扰中删除弹出界面
    public static String appzd_15 = "appzd_15"; //免打扰列表项点击
    public static String appzd_16 = "appzd_16"; //电信等待界面
    public static String appzd_17 = "appzd_17"; //移动进入设置命令界面
    public static String appzd_18 = "appzd_18"; //手动添加外省地区码

    /**
     * push_01 and hotmore_01 are the only fields whose names and values do not start with "app". A
     * filter on startsWith("app") over these strings would leave both of them out.
     */
    public static String push_01 = "push_01"; //打开通知消息后进入起始页

}
