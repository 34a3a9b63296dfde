/*
 * Shows and edits the signed-in user's profile: nickname, sex, birthday and a province/city
 * address. initialView hooks up the row clicks and builds the sex popup, the two-level city picker
 * and the birthday dialog. onResume copies the profile from AccountManager into the static
 * userInfo and onto the screen. A sex or birthday choice overwrites one field of userInfo, and
 * sendUserInfo then posts the whole record; on success AccountManager is updated and the screen is
 * redrawn. The address goes only to shared preferences, and installService/uninstallService bind
 * and unbind WifiRemoteService2.
 */
package com.fenvemex.hsbb.views.activities;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.services.WifiRemoteService2;
import com.fenvemex.hsbb.services.WifiRemoteServiceAidl2;
import com.fenvemex.hsbb.utils.DayOfWeekUtil;
import com.fenvemex.hsbb.views.controls.BirthdayDialog;
import com.fenvemex.hsbb.views.controls.JsonFileReader;
import com.fenvemex.hsbb.views.controls.ProvinceBean;
import com.fenvemex.hsbb.views.widget.BaseDialog;
import com.fenvemex.hsbb.views.widget.SexWindow;
import com.fenvemex.nfygframework.utils.WifiUtils;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseCommonData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseUserInfoData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request.ChangeUserInfoRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.utils.SPValueUtils;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息编辑类
 */
public class AccountActivity extends BaseSlideActivity implements View.OnClickListener{
    private static final int MAX_INPUT_LENGTH = 16;

    public static String[] USER_INFO_FAV_ARRAY = {"美食" , "购物", "K歌" , "电影", "游戏", "手机数码", "体育运动", "旅游", "汽车"};

    /**
     * On connect it keeps the AIDL proxy and marks the binding live; on disconnect it drops the
     * proxy but leaves isWifiRemoteServiceBound true, so uninstallService still unbinds.
     */
    private ServiceConnection wifiRemoteServiceConnection =
            new ServiceConnection() {
                @Override
                public void onServiceConnected(
                        ComponentName componentName, final IBinder binder) {
                    wifiRemoteService = WifiRemoteServiceAidl2.Stub.asInterface(binder);
                    isWifiRemoteServiceBound = true;
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    wifiRemoteService = null;
                }
            };
    private TextView mTvTextSex = null;
    private TextView mTvTextBirthday = null;
    private RelativeLayout mRlBirthdayEdit = null;
    private RelativeLayout mRlSexEdit = null;
    private SexWindow mSexWindow;
    private BirthdayDialog mBirthdayWindow;
    private boolean isModify =false;
    /**
     * Filled by parseJson; index i here matches index i of cityList and districtList, and the
     * picker's options1 is that index.
     */
    private ArrayList<ProvinceBean> provinceBeanList = new ArrayList<ProvinceBean>();
    //设置三个选择器
    private OptionsPickerView pvOptions;
    //文本框
    private TextView mTextViewAddress;
    //城市数据的集合
    ArrayList<List<String>> cityList = new ArrayList<List<String>>();
    //区县数据的集合
    ArrayList<List<List<String>>> districtList = new ArrayList<List<List<String>>>();
    //城市的集合
    ArrayList<String> cities;
    //区县的集合
    ArrayList<List<String>> districts;
    private RelativeLayout addressLayout;
    /**
     * Scratch list that parseJson reassigns for each city; each new list is then stored in
     * districts, so lists are never shared between cities.
     */
    ArrayList<String>  district;
    private ProgressDialog mProgressDialog = null;

    /**
     * Static, so every instance of this activity shares one record; a failed save leaves the
     * edited gender or birthday in it until initUserInfo next overwrites it.
     */
    private static ResponseUserInfoData userInfo = new ResponseUserInfoData();

    public static final int SCHEME_NICKNAME = 1;
    private int mEditType = SCHEME_NICKNAME;
    private boolean mBIsSaving;
    private String oldString;

    private boolean isQuitPressed = false;
    /**
     * Set from the return value of bindService, not only from onServiceConnected, so it is true as
     * soon as the bind request is accepted.
     */
    private boolean isWifiRemoteServiceBound = false;
    private WifiRemoteServiceAidl2 wifiRemoteService;
    private View timepickerview;

    // /////////////////////////////////////////////////////////////////////////////////////
    // Activity Override Functions
    // /////////////////////////////////////////////////////////////////////////////////////

    public AccountActivity() {
        super(R.layout.activity_old_account);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        finish();
                    }
                });
        findViewById(R.id.img_line).setVisibility(View.GONE);
        //左边缘滑动返回
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
    }

    @Override
    public void onClick(View v) {
        // Every row, including the address row that only writes local preferences, is gated on a
        // network check; offline, a click only shows a toast.
        if (!WifiUtils.isNetwork(AccountActivity.this)){
            showToast(getString(R.string.account_not_network));
        }else {
            switch (v.getId()){
                case R.id.rl_user_nickname:
                    Intent intent = new Intent(this, ChangeUserNameActivity.class);
                    intent.putExtra("UserName", AccountManager.getInstance().getUserName());
                    startActivity(intent);
                    break;
                case R.id.rl_user_sex:
                    // The y offset is minus the navigation bar height, or 0 when
                    // getNavigationBarHeight finds no bar or no dimen resource.
                    mSexWindow.showAtLocation(new View(this), Gravity.NO_GRAVITY, 0, -getNavigationBarHeight(this));
                    break;
                case R.id.rl_user_birthday:
                    mBirthdayWindow.show();
                    // Set after each show, so touching outside dismisses the birthday dialog every
                    // time it opens.
                    mBirthdayWindow.setCanceledOnTouchOutside(true);
                    break;
                case R.id.address_layout:
                    //弹出选择器
                    pvOptions.show();
                    break;
            }
        }
    }

    /**
     * 显示城市选择器
     */
    private void showCityDialog() {
        // parseJson appends to the list fields and never clears them, so this must run once per
        // instance or the picker shows each province twice.
        pvOptions = new OptionsPickerView(AccountActivity.this);
        mTextViewAddress = findViewById(R.id.text_address);
        // Falls back to "上海市" when no address has been saved under "city_address".
        mTextViewAddress.setText(SPValueUtils.readSPString(this,"city_address","上海市"));
        //选项1
        String json = JsonFileReader.getJson(this, "province_data.json");
        parseJson(json);
        //省市两级联动
        pvOptions.setPicker( provinceBeanList, cityList, null,true);
        //设置是否循环滚动
        pvOptions.setCyclic(false, false, false);
        // Always starts on the first province and its first city, not on the saved address.
        pvOptions.setSelectOptions(0, 0);
        // Joins province and city names with no separator, e.g. options1 pointing at "广东省" and
        // option2 at "广州市" gives "广东省广州市", which is shown and saved under "city_address"; options3
        // is ignored.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String city = provinceBeanList.get(options1).getPickerViewText()+
                        cityList.get(options1).get(option2);
                mTextViewAddress.setText(city);
                SPValueUtils.writeSPString(AccountActivity.this, "city_address", city);
            }
        });
    }
    /**
     * Expects a JSON array of provinces shaped like {"name", "city":[{"name", "area":[strings]}]};
     * each province must carry a city array and each city an area array. A JSONException is only
     * printed, and entries added before it stay in the lists.
     */
    public void parseJson(String json) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++){
                JSONObject object = array.optJSONObject(i);
                //省份
                String province = object.getString("name");
                provinceBeanList.add(new ProvinceBean(province));
                //城市
                JSONArray cityArray = object.optJSONArray("city");
                // cities and districts are new lists per province, so each cityList and
                // districtList entry belongs to one province.
                cities = new ArrayList<String>();
                //区县
                districts = new ArrayList<List<String>>();
                for (int j = 0; j < cityArray.length(); j++){
                    JSONObject cityObject = cityArray.optJSONObject(j);
                    String city = cityObject.optString("name");
                    cities.add(city);
                    //初始化
                    district = new ArrayList<String>();
                    JSONArray areaArray = cityObject.optJSONArray("area");
                    for (int k = 0; k < areaArray.length(); k++){
                        String area = areaArray.getString(k);
                        district.add(area);
                    }
                    districts.add(district);
                }
                // districtList is built in full, though the picker is given only the province and
                // city levels.
                districtList.add(districts);
                cityList.add(cities);
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
    }
    @Override
    protected void initialView() {
        mTvTextSex = findViewById(R.id.tv_user_sex);
        mTvTextBirthday = findViewById(R.id.tv_user_birthday);
        mTxtUserName = findViewById(R.id.text_user_name);
        mRlBirthdayEdit = findViewById(R.id.rl_user_birthday);
        mRlSexEdit = findViewById(R.id.rl_user_sex);
        addressLayout = findViewById(R.id.address_layout);
        RelativeLayout nickName = findViewById(R.id.rl_user_nickname);
        mRlBirthdayEdit.setOnClickListener(this);
        mRlSexEdit.setOnClickListener(this);
        nickName.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        // The popup passes back its option index; saveUserSex turns it into a gender code.
        mSexWindow = new SexWindow(this, new SexWindow.Listener() {
            @Override
            public void clickOnImage(final int sex) {
                saveUserSex(sex);
            }
        });
        showCityDialog();
        initBirthdayDialog();

    }
    /**
     * Builds the birthday dialog once and anchors it to the bottom of the screen.
     */
    private void initBirthdayDialog() {
        mBirthdayWindow = new BirthdayDialog(this, R.style.dialog);
        mBirthdayWindow.setmListener(new BirthdayDialog.Listener() {
            @Override
            public void clickOnImage(final String birthday) {
                saveUserBirthday(birthday);
            }
        });
        mBirthdayWindow.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mBirthdayWindow.getWindow().getAttributes();
        // Sets the width to the display width in pixels, so the dialog spans the screen.
        p.width = d.getWidth();//设置宽度
        mBirthdayWindow.getWindow().setAttributes(p);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the profile on every resume, so changes stored in AccountManager while another
        // screen was in front show here.
        initUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Maps the popup index to the stored gender code: index 1 gives 1 (shown as male by
     * initUserInfo), while index 0 and any other value give 2 (shown as female).
     */
    private void saveUserSex(final int sex) {
        switch (sex) {
            case 0:
                userInfo.setGender(2);
                break;
            case 1:
                userInfo.setGender(1);
                break;
            default:
                userInfo.setGender(2);
                break;
        }

        sendUserInfo(userInfo);

    }

    private void saveUserBirthday(final String bir) {
        // The dot is escaped because split takes a regular expression, where a bare "." matches
        // any character.
        String[] birthdayArray = bir.split("\\.");
        // Expects "year.month.day" (CityPicker.getBirthday_string) with exactly three numeric
        // parts. For example, "1990.03.07" is packed as "19900307" and stored as the int
        // 19900307. A missing part throws ArrayIndexOutOfBoundsException and a non-number throws
        // NumberFormatException. The year must have four digits, because %4d pads shorter years
        // with spaces that Integer.valueOf cannot parse.
        int userBirthday = (Integer.valueOf(String.format("%4d%02d%02d",
                Integer.valueOf(birthdayArray[0]),
                Integer.valueOf(birthdayArray[1]),
                Integer.valueOf(birthdayArray[2]))));
        userInfo.setBirthday(userBirthday);

        sendUserInfo(userInfo);
    }

    /**
     * Sends the whole record (nickname, gender, birthday, hobby) with the current user id, not
     * just the changed field. Only a non-null response whose result equals "OK" counts as success;
     * a null or other result and onError both show the failure toast, and AccountManager is not
     * touched then.
     */
    void sendUserInfo(final ResponseUserInfoData editUserInfo) {
        if (null != editUserInfo) {
            showToast(getString(R.string.user_info_saving));
            ChangeUserInfoRequest request = new ChangeUserInfoRequest(application);
            request.request(new OnResponseListener3<ResponseCommonData>() {
                @Override
                public void onResponse(ResponseCommonData responseMetroUserData) {
                    if (null != responseMetroUserData && "OK".equals(responseMetroUserData.getResult())) {
                        showToast(getString(R.string.user_info_save_success));
                        // AccountManager must be updated before initUserInfo, which reads the
                        // profile back from it.
                        AccountManager.getInstance().updateWithResponseUserInfoData(editUserInfo);
                        initUserInfo();
                    } else {
                        showToast(getString(R.string.user_info_save_failed));
                    }
                }

                @Override
                public void onError(String errorCode) {
                    showToast(getString(R.string.user_info_save_failed));
                }
            }, AccountManager.getInstance().getUserId(), editUserInfo.getNickname(), editUserInfo.getGender(), editUserInfo.getBirthday(), editUserInfo.getHobby());

        }
    }

    @Override
    protected void installBroadcast() {
    }

    @Override
    protected void installService() {
        Intent serviceIntent = new Intent(this, WifiRemoteService2.class);
        // BIND_AUTO_CREATE starts the service if it is not running.
        isWifiRemoteServiceBound = bindService(serviceIntent, wifiRemoteServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void uninstallBroadcast() {
    }

    @Override
    protected void uninstallService() {
        // Unbinds whenever bindService succeeded, whether or not the service has connected.
        if (isWifiRemoteServiceBound) {
            unbindService(wifiRemoteServiceConnection);
            isWifiRemoteServiceBound = false;
        }
    }

    private TextView mTxtUserName;

    /**
     * Copies AccountManager's profile into userInfo and the views. An empty name shows as "PEANUT"
     * and is also written into userInfo, so a later sex or birthday save sends "PEANUT" as the
     * nickname.
     */
    private void initUserInfo() {
        String userName = AccountManager.getInstance().getUserName();
        mTxtUserName.setText(userName.isEmpty() ? "PEANUT" : userName);
        userInfo.setNickname(userName.isEmpty() ? "PEANUT" : userName);
        int userSex = AccountManager.getInstance().getUserSex();
        userInfo.setGender(userSex);
        // Gender codes: 1 male, 2 female, 0 and any other value undefined.
        switch (userSex) {
            case 0:
                mTvTextSex.setText(getString(R.string.default_user_undefined));
                break;
            case 1:
                mTvTextSex.setText(getString(R.string.account_sex_male));
                break;
            case 2:
                mTvTextSex.setText(getString(R.string.account_sex_female));
                break;
            default:
                mTvTextSex.setText(getString(R.string.default_user_undefined));
                break;
        }
        mSexWindow.setSexDefaultValue(userSex);
        // The birthday is stored as one int yyyymmdd, the same packing that saveUserBirthday
        // produces.
        int userBirthday = AccountManager.getInstance().getUserBirthday();
        userInfo.setBirthday(userBirthday);
        // A null from parseIntBirthday2String is taken to mean no birthday is set; both the label
        // and the dialog's default fall back.
        if (DayOfWeekUtil.parseIntBirthday2String(userBirthday) == null) {
            mTvTextBirthday.setText("未设置");
            mBirthdayWindow.setBirthDayDefaultValue(getString(R.string.account_birthday_default));
        } else {
            // Unpacks the int: 19900307 / 10000 = 1990, 19900307 % 10000 / 100 = 3, 19900307 % 100
            // = 7, giving "1990-03-07".
            String birthday = String.format("%4d-%02d-%02d", userBirthday / 10000, userBirthday % 10000 / 100, userBirthday % 100);
            mTvTextBirthday.setText(birthday);
            mBirthdayWindow.setBirthDayDefaultValue(birthday);
        }

    }

    private void gotoEditBirthday() {
        // gotoBirthdayWheel takes this string as a valid date only when it is in yyyyMMdd form;
        // otherwise it falls back to the default birthday.
        gotoBirthdayWheel(DayOfWeekUtil.parseIntBirthday2String(AccountManager.getInstance().getUserBirthday()));
    }

    private void gotoEditFav() {

        Intent intent = new Intent(this, FavActivity.class);
        gotoActivity(intent);
    }

    /**
     * Parses the birthday, or else the default birthday resource with its dashes removed, into a
     * Calendar. A ParseException is only printed, leaving the calendar at the current date.
     */
    private void gotoBirthdayWheel(String birthday) {
        DateFormat fmt_yyyymmdd = new SimpleDateFormat("yyyyMMdd");

        Calendar calendar = Calendar.getInstance();
        try {
            if(isDate(birthday, "yyyyMMdd")){
                calendar.setTime(fmt_yyyymmdd.parse(birthday));
            }else{
                calendar.setTime(fmt_yyyymmdd.parse(getString(R.string.account_birthday_default).replace("-", "")));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // A View can have only one parent, so it is detached from any earlier dialog first; adding
        // it while still attached throws IllegalStateException.
        if (timepickerview.getParent() != null) {
            ((ViewGroup) timepickerview.getParent()).removeView(timepickerview);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        new BaseDialog.Builder(this)
                .addView(timepickerview, layoutParams)
                .setGravity(Gravity.BOTTOM)
                .setTitle(getResources().getString(R.string.account_info_edit_birthday_wheel))
                .setYesListener(new BaseDialog.YesListener() {
                    @Override
                    public boolean doYes() {
                        return true;
                    }
                })
                .show();
    }


    /**
     * Strict, non-lenient check: a null string or any parse exception gives false, and an
     * impossible date such as "19900230" is rejected rather than rolled into March.
     */
    public static boolean isDate(String date,String format){
        boolean converSuccess=false;
        if(!isNull(date)){
            SimpleDateFormat sdf=new SimpleDateFormat(format);

            sdf.setLenient(false);
            try {
                sdf.format(sdf.parse(date));
                converSuccess=true;
            } catch (Exception e) {
            }

        }

        return converSuccess;
    }
    /**
     * Checks only for null; an empty string counts as not null, and isDate then fails on parsing
     * it.
     */
    public static boolean isNull(String str) {
        return (str == null) ? true : false;
    }

    /**
     * Starts from the framework bool config_showNavigationBar, then lets the system property
     * qemu.hw.mainkeys override it through reflection: "1" means hardware keys and no bar, "0"
     * forces a bar. Any reflection failure is ignored and the resource value stands.
     */
    private static boolean checkDeviceHasNavigationBar(Context context) {
        boolean haveNav = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            haveNav = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                haveNav = false;
            } else if ("0".equals(navBarOverride)) {
                haveNav = true;
            }
        } catch (Exception e) {
        }
        return haveNav;
    }

    /**
     * Returns the framework navigation_bar_height in pixels only when that dimen exists and a bar
     * is detected; otherwise 0, which leaves the sex popup's offset at zero.
     */
    private static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;

        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && checkDeviceHasNavigationBar(context)) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }

        return navigationBarHeight;
    }
}
