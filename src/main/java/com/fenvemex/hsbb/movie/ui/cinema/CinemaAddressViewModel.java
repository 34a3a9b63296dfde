/*
 * Backs the cinema address screen: the activity stores the Cinema in the public field, and the
 * bound command opens the phone dialer with its number.
 */
package com.fenvemex.hsbb.movie.ui.cinema;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.binding.command.BindingAction;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.movie.bean.Cinema;

public class CinemaAddressViewModel extends BaseViewModel {
    /**
     * Set by CinemaAddressActivity.initData; it stays null when no Cinema was passed.
     */
    public Cinema cinema;
    public CinemaAddressViewModel(Application application) {
        super(application);
    }

    public BindingCommand command = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            callPhone();
        }
    });

    /**
     * 拨打电话
     */
    private void callPhone(){
        // Does nothing until a Cinema with a non-empty phone has been set.
        if(cinema!=null && !StringUtils.isEmpty(cinema.getPhone())){
            // Keeps only the first number. "010-1234 5678" becomes "010-1234", and "123,456"
            // becomes "123". A leading space gives an empty first part, so nothing is dialed.
            String phone = cinema.getPhone().split(" ", -1)[0].split(",", -1)[0];
            if(!StringUtils.isEmpty(phone)){
                // ACTION_DIAL only fills in the dialer, and the user still has to press call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }
    }
}
