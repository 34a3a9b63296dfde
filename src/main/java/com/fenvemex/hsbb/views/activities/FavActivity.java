/*
 * Lets the user pick hobbies from nine fixed categories and save them to the account. initialView
 * copies the stored account fields into a ResponseUserInfoData, wires the nine rows and the save
 * text to onClick, and ends with setUserFavUI. setUserFavUI fills choiceArrayList with nine flags
 * parsed from the stored hobby string and colours each label. A row tap goes through changeColor
 * to flip one flag and its label colour. A save tap turns the flags back into a "#"-separated
 * string and sends it with the other fields through ChangeUserInfoRequest; only a reply with code
 * "99" updates the local account and closes the screen.
 */
package com.fenvemex.hsbb.views.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseCommonData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseUserInfoData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request.ChangeUserInfoRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;

import java.util.ArrayList;

public class FavActivity extends BaseSlideActivity implements View.OnClickListener {

    TextView ivInstrestFood,ivInstrestShopping,ivInstrestSinging,ivInstrestMovie,ivInstrestGame,
                ivInstrestTelephone,ivInstrestSport,ivInstrestTravel,ivInstrestCar;

    RelativeLayout rlInstrestFood,rlInstrestShopping,rlInstrestSinging,rlInstrestMovie,rlInstrestGame,
            rlInstrestTelephone,rlInstrestSport,rlInstrestTravel,rlInstrestCar;

    /**
     * One flag per category, index 0 to 8 in the order of the onClick switch (food, shopping,
     * singing, movie, game, telephone, sport, travel, car); it stays empty until setUserFavUI adds
     * the nine entries, which changeColor relies on.
     */
    ArrayList<Boolean> choiceArrayList = new ArrayList<Boolean>();

    private TextView title;
    private TextView saveText;

    public FavActivity() {
        super(R.layout.activity_fav);
    }

    /**
     * Holds every field the save request sends; only the hobby changes here, while nickname,
     * gender and birthday are copied from AccountManager so they are sent back as they were.
     */
    private ResponseUserInfoData userInfo = new ResponseUserInfoData();

    @Override
    protected void installService() {

    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    @Override
    protected void initialView() {

        getSwipeBackLayout().setEdgeTrackingEnabled(1);

        userInfo.setNickname(AccountManager.getInstance().getUserName());
        userInfo.setGender(AccountManager.getInstance().getUserSex());
        userInfo.setHobby(AccountManager.getInstance().getUserFav());
        userInfo.setBirthday(AccountManager.getInstance().getUserBirthday());

        rlInstrestFood = (RelativeLayout) findViewById(R.id.rl_instrest_food);
        rlInstrestShopping = (RelativeLayout) findViewById(R.id.rl_instrest_shopping);
        rlInstrestSinging = (RelativeLayout) findViewById(R.id.rl_instrest_singing);
        rlInstrestMovie = (RelativeLayout) findViewById(R.id.rl_instrest_movie);
        rlInstrestGame = (RelativeLayout) findViewById(R.id.rl_instrest_game);
        rlInstrestTelephone = (RelativeLayout) findViewById(R.id.rl_instrest_telephone);
        rlInstrestSport = (RelativeLayout) findViewById(R.id.rl_instrest_sport);
        rlInstrestTravel= (RelativeLayout) findViewById(R.id.rl_instrest_travel);
        rlInstrestCar= (RelativeLayout) findViewById(R.id.rl_instrest_car);

        ivInstrestFood = (TextView) findViewById(R.id.iv_instrest_food);
        ivInstrestShopping = (TextView) findViewById(R.id.iv_instrest_shopping);
        ivInstrestSinging = (TextView) findViewById(R.id.iv_instrest_singing);
        ivInstrestMovie = (TextView) findViewById(R.id.iv_instrest_movie);
        ivInstrestGame = (TextView) findViewById(R.id.iv_instrest_game);
        ivInstrestTelephone = (TextView) findViewById(R.id.iv_instrest_telephone);
        ivInstrestSport = (TextView) findViewById(R.id.iv_instrest_sport);
        ivInstrestTravel= (TextView) findViewById(R.id.iv_instrest_travel);
        ivInstrestCar= (TextView) findViewById(R.id.iv_instrest_car);
        saveText = findViewById(R.id.save_text);
        saveText.setTextColor(0xff808080);

        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FavActivity.this.finish();

            }
        });


        saveText.setOnClickListener(this);
        rlInstrestFood.setOnClickListener(this);
        rlInstrestShopping.setOnClickListener(this);
        rlInstrestSinging.setOnClickListener(this);
        rlInstrestMovie.setOnClickListener(this);
        rlInstrestGame.setOnClickListener(this);
        rlInstrestTelephone.setOnClickListener(this);
        rlInstrestSport.setOnClickListener(this);
        rlInstrestTravel.setOnClickListener(this);
        rlInstrestCar.setOnClickListener(this);

        setUserFavUI();

    }

    /**
     * Builds the hobby string from the flags as 1-based indexes, each followed by "#": with food
     * and movie chosen (indexes 0 and 3) it yields "1#4#". An all-false list gives an empty
     * string, which shows a toast and sends nothing.
     */
    private void saveButtonClicked() {

        StringBuffer favBuf = new StringBuffer();
        for (int i = 0; i < choiceArrayList.size(); i++) {
           if(choiceArrayList.get(i)) {
               favBuf.append(i + 1 + "#");
           }
        }
        if (TextUtils.isEmpty(favBuf.toString())) {
            //爱好不能为空
            showToast(this.getString(R.string.input_string_fav_is_null));
        } else {
            // The new string goes into userInfo before saveFav, so the same object reaches
            // AccountManager on success.
            userInfo.setHobby(favBuf.toString());
            saveFav(userInfo);
        }
    }

    /**
     * Sends the user id from AccountManager plus the four fields of data; the screen stays open
     * until the callback decides what to do.
     */
    private void saveFav(final ResponseUserInfoData data) {
        if (data == null) {
            return;
        }
        // The saving toast is shown before the request, so the result toast always follows it.
        showToast(this.getString(R.string.user_info_saving));
        new ChangeUserInfoRequest(application).request(
                new OnResponseListener3<ResponseCommonData>() {
                    @Override
                    public void onResponse(ResponseCommonData response) {
                        // Code "99" is the only branch that stores data in AccountManager and
                        // closes the screen; "100" and any other code only show a message and
                        // leave the local account and the screen unchanged. equals is called on
                        // getCode(), so the code must not be null.
                        if (response.getCode().equals("99")) {
                            AccountManager.getInstance().updateAccountInfo(data);
                            showToast(getString(R.string.user_info_save_successfully));
                            finish();
                        }
                        else if (response.getCode().equals("100")) {
                            showToast(getString(R.string.user_info_save_fail));
                        }
                        else {
                            showToast(getString(R.string.error_unknown));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // The error text is shown as given, with no retry.
                        showToast(error);
                    }
                },
                AccountManager.getInstance().getUserId(),
                data.getNickname(),
                data.getGender(),
                data.getBirthday(),
                data.getHobby()
        );
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to its flag index and its label; this order must match the 1-based
        // numbers written by saveButtonClicked and read by setUserFavUI, e.g. travel is index 7
        // and is stored as "8".
        switch (v.getId()) {
            case R.id.save_text:
                saveButtonClicked();
                break;
            case R.id.rl_instrest_food:
                changeColor(0, ivInstrestFood);
                break;
            case R.id.rl_instrest_shopping:
                changeColor(1, ivInstrestShopping);
                break;
            case R.id.rl_instrest_singing:
                changeColor(2, ivInstrestSinging);
                break;
            case R.id.rl_instrest_movie:
                changeColor(3, ivInstrestMovie);
                break;
            case R.id.rl_instrest_game:
                changeColor(4, ivInstrestGame);
                break;
            case R.id.rl_instrest_telephone:
                changeColor(5, ivInstrestTelephone);
                break;
            case R.id.rl_instrest_sport:
                changeColor(6, ivInstrestSport);
                break;
            case R.id.rl_instrest_travel:
                changeColor(7, ivInstrestTravel);
                break;
            case R.id.rl_instrest_car:
                changeColor(8, ivInstrestCar);
                break;
        }

    }

    /**
     * Flips flag i and paints the label in the primary colour when now chosen, or in black when
     * cleared. The old value is read first, so tapping food twice returns it to false and black.
     */
    private void changeColor(int i, TextView textView) {

        boolean isChecked = !choiceArrayList.get(i);

        if (isChecked) {
            textView.setTextColor(getResources().getColor(R.color.primary));
        } else {
            textView.setTextColor(getResources().getColor(R.color.black));
        }
        choiceArrayList.set(i, isChecked);
    }

    @Override
    protected void uninstallService() {

    }

    /**
     * Reads the hobby string from AccountManager directly, the same source initialView used for
     * userInfo.
     */
    void setUserFavUI() {


        // Appends nine false entries; the list is assumed empty beforehand, as it is on the single
        // call from initialView.
        for (int i = 0; i < 9; i++) {
            choiceArrayList.add(false);
        }

        String favStr = AccountManager.getInstance().getUserFav();
        if(!TextUtils.isEmpty(favStr))
        {
            // split drops the trailing empty piece, so "1#4#" gives ["1","4"] and sets indexes 0
            // and 3.
            String[] favArray = favStr.split("#");
            // A piece that is not a number, or a number outside 1 to 9, throws; the catch ends the
            // loop there, keeping flags set by earlier pieces and leaving the rest false.
            try
            {
                for(int i=0;i<favArray.length;i++)
                {
                    int favItemSelect = Integer.valueOf(favArray[i]);
                    int listItem = favItemSelect-1;
                    choiceArrayList.set(listItem,true);
                }
            }
            catch(Exception e)
            {

            }
        }

        // Applies the same colour rule as changeColor to all nine labels once the flags are
        // loaded.
        ivInstrestFood.setTextColor(choiceArrayList.get(0) == true ? getResources().getColor(R.color.primary)
                : getResources().getColor(R.color.black));
        ivInstrestShopping.setTextColor(choiceArrayList.get(1) == true ? getResources().getColor(R.color.primary)
                : getResources().getColor(R.color.black));
        ivInstrestSinging.setTextColor(choiceArrayList.get(2) == true ? getResources().getColor(R.color.primary)
                : getResources().getColor(R.color.black));
        ivInstrestMovie.setTextColor(choiceArrayList.get(3) == true ? getResources().getColor(R.color.primary)
                : getResources().getColor(R.color.black));
        ivInstrestGame.setTextColor(choiceArrayList.get(4) == true ? getResources().getColor(R.color.primary)
                : getResources().getColor(R.color.black));
        ivInstrestTelephone.setTextColor(choiceArrayList.get(5) == true ? getResources().getColor(R.color.primary)
                : getResources().getColor(R.color.black));
        ivInstrestSport.setTextColor(choiceArrayList.get(6) == true ? getResources().getColor(R.color.primary)
                : getResources().getColor(R.color.black));
        ivInstrestTravel.setTextColor(choiceArrayList.get(7) == true ? getResources().getColor(R.color.primary)
                : getResources().getColor(R.color.black));
        ivInstrestCar.setTextColor(choiceArrayList.get(8) == true ? getResources().getColor(R.color.primary)
                : getResources().getColor(R.color.black));
    }
}
