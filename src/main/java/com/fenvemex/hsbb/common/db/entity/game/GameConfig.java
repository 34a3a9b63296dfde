/*
 * Describes one entry of game configuration data: identifiers for the game, its group and
 * position, display text and image urls, package and version details, download counts, jump
 * targets and timing fields. subgroupinfo holds further GameConfig objects, so one entry can carry
 * a tree of nested entries with the same shape. The class implements Serializable with a fixed
 * serialVersionUID, and each method only stores or returns a field. Callers use either the empty
 * constructor with setters or the thirty-six-argument constructor.
 */
package com.fenvemex.hsbb.common.db.entity.game;

import java.io.Serializable;
import java.util.List;

public class GameConfig implements Serializable {
    /**
     * Keeping this value fixed lets stored GameConfig objects deserialize after fields are added;
     * changing it makes old data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7330129044596430357L;
    /**
     * Boxed Long, null until set; it has the same type as appid in TasksManagerModel and
     * HistoryGameBean, so the value can be passed between them without conversion.
     */
    private Long appid;//游戏ID
    private Integer groupid;//分组ID
    private Integer posid;//唯一ID
    private Integer orderno;
    private Integer elemtype;
    private String showname;//游戏名
    private String recommword;//推荐文字
    /**
     * recommflag and recommlevel are primitive ints and read 0 when never set, unlike the Integer
     * fields around them, which read null.
     */
    private int recommflag;//控制轮播时间
    private int recommlevel;//推荐等级
    /**
     * Urls are stored as given; nothing here checks that they are well formed or non-empty.
     */
    private String iconurl;//图标地址
    private String thumbpicurl;//缩略图地址
    private String adspicurl;//广告图地址
    /**
     * publishtime, starttime and endtime are plain strings; nothing here parses or validates them,
     * so any format rule belongs to the code that reads them.
     */
    private String publishtime;//发布日期
    private Integer showtype;
    private String starttime;
    private String endtime;
    private String packname;//包名
    private String mainpackid;
    /**
     * mainvercode is a String, so comparing two version codes as text is not numeric order: "10"
     * sorts before "9".
     */
    private String mainvercode;
    private String mainsigncode;
    private String mainvername;//版本名
    /**
     * Integer, so it cannot hold a value above 2147483647 and reads null when not provided.
     */
    private Integer mainpacksize;//包大小
    private String apptypename;//描述
    private Integer downtimes;//下载次数
    /**
     * jumplinkid, jumplinkurl and jumpgroupid are independent fields; nothing here requires that
     * only one of them is set.
     */
    private Integer jumplinkid;//链接ID
    private String jumplinkurl; //点击的URL
    private Integer jumpgroupid;//跳组的组号
    private Integer jumpgrouptype;
    private Integer umpordertype;
    private String recommflagword;//小图标文字
    /**
     * Its comment defines 1 as an H5 game and 0 as an apk; a null value matches neither, and
     * comparing it with == against an int literal unboxes and throws NullPointerException.
     */
    private Integer h5game;//1：H5游戏，0：apk
    private String packurl;//最新游戏下载的URL
    private Long playTime;  //游戏时间
    private String generalizeUrl;   //推广URL
    /**
     * The existing comment lists positions 1 to 4, but nothing here restricts the value to that
     * range, and it may be null.
     */
    private Integer gameIndex;  //游戏按钮位置(1.猜你喜欢;2个性推荐;3热门游戏;4最近活跃)
    /**
     * Null unless set, at each level of nesting; code that walks this tree recursively has to
     * check for null before iterating each sublist.
     */
    private List<GameConfig> subgroupinfo;

    public Long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Long playTime) {
        this.playTime = playTime;
    }

    public String getPackurl() {
        return packurl;
    }

    public void setPackurl(String packurl) {
        this.packurl = packurl;
    }

    public Integer getH5game() {
        return h5game;
    }

    public void setH5game(Integer h5game) {
        this.h5game = h5game;
    }

    public String getRecommflagword() {
        return recommflagword;
    }

    public void setRecommflagword(String recommflagword) {
        this.recommflagword = recommflagword;
    }

    public Integer getUmpordertype() {
        return umpordertype;
    }

    public void setUmpordertype(Integer umpordertype) {
        this.umpordertype = umpordertype;
    }

    public Integer getJumpgrouptype() {
        return jumpgrouptype;
    }

    public void setJumpgrouptype(Integer jumpgrouptype) {
        this.jumpgrouptype = jumpgrouptype;
    }

    public Integer getJumpgroupid() {
        return jumpgroupid;
    }

    public void setJumpgroupid(Integer jumpgroupid) {
        this.jumpgroupid = jumpgroupid;
    }

    public String getJumplinkurl() {
        return jumplinkurl;
    }

    public void setJumplinkurl(String jumplinkurl) {
        this.jumplinkurl = jumplinkurl;
    }

    public Integer getJumplinkid() {
        return jumplinkid;
    }

    public void setJumplinkid(Integer jumplinkid) {
        this.jumplinkid = jumplinkid;
    }

    public Integer getDowntimes() {
        return downtimes;
    }

    public void setDowntimes(Integer downtimes) {
        this.downtimes = downtimes;
    }

    public String getApptypename() {
        return apptypename;
    }

    public void setApptypename(String apptypename) {
        this.apptypename = apptypename;
    }

    public Integer getMainpacksize() {
        return mainpacksize;
    }

    public void setMainpacksize(Integer mainpacksize) {
        this.mainpacksize = mainpacksize;
    }

    public String getMainvername() {
        return mainvername;
    }

    public void setMainvername(String mainvername) {
        this.mainvername = mainvername;
    }

    public String getMainsigncode() {
        return mainsigncode;
    }

    public void setMainsigncode(String mainsigncode) {
        this.mainsigncode = mainsigncode;
    }

    public String getMainvercode() {
        return mainvercode;
    }

    public void setMainvercode(String mainvercode) {
        this.mainvercode = mainvercode;
    }

    public String getMainpackid() {
        return mainpackid;
    }

    public void setMainpackid(String mainpackid) {
        this.mainpackid = mainpackid;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public Integer getShowtype() {
        return showtype;
    }

    public void setShowtype(Integer showtype) {
        this.showtype = showtype;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getAdspicurl() {
        return adspicurl;
    }

    public void setAdspicurl(String adspicurl) {
        this.adspicurl = adspicurl;
    }

    public String getThumbpicurl() {
        return thumbpicurl;
    }

    public void setThumbpicurl(String thumbpicurl) {
        this.thumbpicurl = thumbpicurl;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public int getRecommlevel() {
        return recommlevel;
    }

    public void setRecommlevel(int recommlevel) {
        this.recommlevel = recommlevel;
    }

    public int getRecommflag() {
        return recommflag;
    }

    public void setRecommflag(int recommflag) {
        this.recommflag = recommflag;
    }

    public String getRecommword() {
        return recommword;
    }

    public void setRecommword(String recommword) {
        this.recommword = recommword;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public Integer getElemtype() {
        return elemtype;
    }

    public void setElemtype(Integer elemtype) {
        this.elemtype = elemtype;
    }

    public Integer getOrderno() {
        return orderno;
    }

    public void setOrderno(Integer orderno) {
        this.orderno = orderno;
    }

    public Integer getPosid() {
        return posid;
    }

    public void setPosid(Integer posid) {
        this.posid = posid;
    }

    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }

    public Long getAppid() {
        return appid;
    }

    public void setAppid(Long appid) {
        this.appid = appid;
    }

    public String getGeneralizeUrl() {
        return generalizeUrl;
    }

    public void setGeneralizeUrl(String generalizeUrl) {
        this.generalizeUrl = generalizeUrl;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getSubgroupinfo; for serialization the list and every nested GameConfig must be
     * serializable.
     */
    public void setSubgroupinfo(List<GameConfig> subgroupinfo) {
        this.subgroupinfo = subgroupinfo;
    }

    public List<GameConfig> getSubgroupinfo() {
        return this.subgroupinfo;
    }

    public Integer getGameIndex() {
        return gameIndex;
    }

    public void setGameIndex(Integer gameIndex) {
        this.gameIndex = gameIndex;
    }

    /**
     * Parameters follow field declaration order. recommflag and recommlevel are the only int
     * parameters, so passing null there does not compile, while every boxed parameter accepts
     * null. Adjacent String parameters can be swapped without any compile error.
     */
    public GameConfig(Long appid, Integer groupid, Integer posid, Integer orderno, Integer elemtype, String showname, String recommword, int recommflag, int recommlevel, String iconurl, String thumbpicurl, String adspicurl, String publishtime, Integer showtype, String starttime, String endtime, String packname, String mainpackid, String mainvercode, String mainsigncode, String mainvername, Integer mainpacksize, String apptypename, Integer downtimes, Integer jumplinkid, String jumplinkurl, Integer jumpgroupid, Integer jumpgrouptype, Integer umpordertype, String recommflagword, Integer h5game, String packurl, Long playTime, String generalizeUrl, Integer gameIndex, List<GameConfig> subgroupinfo) {
        this.appid = appid;
        this.groupid = groupid;
        this.posid = posid;
        this.orderno = orderno;
        this.elemtype = elemtype;
        this.showname = showname;
        this.recommword = recommword;
        this.recommflag = recommflag;
        this.recommlevel = recommlevel;
        this.iconurl = iconurl;
        this.thumbpicurl = thumbpicurl;
        this.adspicurl = adspicurl;
        this.publishtime = publishtime;
        this.showtype = showtype;
        this.starttime = starttime;
        this.endtime = endtime;
        this.packname = packname;
        this.mainpackid = mainpackid;
        this.mainvercode = mainvercode;
        this.mainsigncode = mainsigncode;
        this.mainvername = mainvername;
        this.mainpacksize = mainpacksize;
        this.apptypename = apptypename;
        this.downtimes = downtimes;
        this.jumplinkid = jumplinkid;
        this.jumplinkurl = jumplinkurl;
        this.jumpgroupid = jumpgroupid;
        this.jumpgrouptype = jumpgrouptype;
        this.umpordertype = umpordertype;
        this.recommflagword = recommflagword;
        this.h5game = h5game;
        this.packurl = packurl;
        this.playTime = playTime;
        this.generalizeUrl = generalizeUrl;
        this.gameIndex = gameIndex;
        this.subgroupinfo = subgroupinfo;
    }

    /**
     * Leaves every object field null and the two int fields 0; used where fields are filled
     * afterward through setters.
     */
    public GameConfig() {
    }
}
