/*
 * Decides what each tap on the sex and age picker screen means. The view forwards every click
 * here, and the presenter tells it which option to highlight through onSelectSex or onSelectAge,
 * using the activity's codes. It records the stored values in userInfo. When the next button is
 * tapped with both parts chosen, it starts UserInterestChannelActivity carrying the selection;
 * otherwise it shows a toast.
 */
package com.fenvemex.hsbb.views.mine.interested;

import static com.fenvemex.hsbb.views.mine.interested.PerfectUserActivity.PERSONALITYAGE1;
import static com.fenvemex.hsbb.views.mine.interested.PerfectUserActivity.PERSONALITYAGE2;
import static com.fenvemex.hsbb.views.mine.interested.PerfectUserActivity.PERSONALITYAGE3;
import static com.fenvemex.hsbb.views.mine.interested.PerfectUserActivity.PERSONALITYAGE4;
import static com.fenvemex.hsbb.views.mine.interested.PerfectUserActivity.PERSONALITYAGE5;
import static com.fenvemex.hsbb.views.mine.interested.PerfectUserActivity.PERSONALITYAGE6;
import static com.fenvemex.hsbb.views.mine.interested.PerfectUserActivity.PERSONALITYAGE7;
import static com.fenvemex.hsbb.views.mine.interested.PerfectUserActivity.PERSONALITYAGE8;
import static com.fenvemex.hsbb.views.mine.interested.PerfectUserActivity.PERSONALITYMAN;
import static com.fenvemex.hsbb.views.mine.interested.PerfectUserActivity.PERSONALITYWOMAN;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.PersonalityUserInfo;
import com.fenvemex.hsbb.interfaces.view.mine.IPerfectUserActivity;

public class PerfectUserPresenter extends HSPresenter<IPerfectUserActivity> {


    /**
     * The selection in progress. A sex or age level of 0 counts as not chosen when the next button
     * is tapped.
     */
    PersonalityUserInfo userInfo = new PersonalityUserInfo();
    public PerfectUserPresenter(IPerfectUserActivity iPerfectUserAcitvity) {
        super(iPerfectUserAcitvity);
    }

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View view) {
        // The view id picks the case. The view is told the raw code to paint, while userInfo keeps
        // an offset value.
        switch (view.getId()) {
            case R.id.layout_man:
                viewer.onSelectSex(PERSONALITYMAN);
                // Sex is stored as code plus one (man 1, woman 2), keeping 0 free to mean unset.
                userInfo.setSex(PERSONALITYMAN+1);
                break;

            case R.id.layout_woman:
                viewer.onSelectSex(PERSONALITYWOMAN);
                userInfo.setSex(PERSONALITYWOMAN+1);
                break;
            case R.id.btn_age1:
                viewer.onSelectAge(PERSONALITYAGE1);
                // The stored level is code minus PERSONALITYAGE2 plus 2, which is code minus 1.
                // For example, btn_age1 with code 2 stores 1, and btn_age8 with code 9 stores 8.
                userInfo.setAgeLevel(PERSONALITYAGE1-PERSONALITYAGE2+2);
                break;
            case R.id.btn_age2:
                viewer.onSelectAge(PERSONALITYAGE2);
                userInfo.setAgeLevel(PERSONALITYAGE2-PERSONALITYAGE2+2);
                break;

            case R.id.btn_age3:
                viewer.onSelectAge(PERSONALITYAGE3);
                userInfo.setAgeLevel(PERSONALITYAGE3-PERSONALITYAGE2+2);
                break;
            case R.id.btn_age4:
                viewer.onSelectAge(PERSONALITYAGE4);
                userInfo.setAgeLevel(PERSONALITYAGE4-PERSONALITYAGE2+2);
                break;
            case R.id.btn_age5:
                viewer.onSelectAge(PERSONALITYAGE5);
                userInfo.setAgeLevel(PERSONALITYAGE5-PERSONALITYAGE2+2);
                break;
            case R.id.btn_age6:
                viewer.onSelectAge(PERSONALITYAGE6);
                userInfo.setAgeLevel(PERSONALITYAGE6-PERSONALITYAGE2+2);
                break;
            case R.id.btn_age7:
                viewer.onSelectAge(PERSONALITYAGE7);
                userInfo.setAgeLevel(PERSONALITYAGE7-PERSONALITYAGE2+2);
                break;

            case R.id.btn_age8:
                viewer.onSelectAge(PERSONALITYAGE8);
                userInfo.setAgeLevel(PERSONALITYAGE8-PERSONALITYAGE2+2);
                break;

            case R.id.txt_basic_next:
                int sex = userInfo.getSex();
                int ageLevel = userInfo.getAgeLevel();
                // If either part is still 0, a toast asks for the missing choice and the return
                // skips navigation.
                if(sex == 0 || ageLevel == 0){
                    ToastUtils.showShort(R.string.guide_text_select_sexAge);
                    return;
                }
                Intent intent = new Intent(getActivity(), UserInterestChannelActivity.class);
                // Only sex and age level are copied into a fresh object. It is attached to the
                // intent under the key "userInfo", which requires PersonalityUserInfo to be
                // Parcelable or Serializable.
                PersonalityUserInfo u = new PersonalityUserInfo();
                u.setSex(sex);
                u.setAgeLevel(ageLevel);
                intent.putExtra("userInfo",u);
                getActivity().startActivity(intent);
                break;
        }
    }
}
