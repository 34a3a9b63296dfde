/*
 * Drives the profile screen under Robolectric against the local stub server. Each test starts the
 * main screen, logs a phone number in through the side menu, and reaches the profile by tapping
 * the mine tab's user name. One test types a name, picks a sex and writes a signature, then saves.
 * It checks the stored user record, the account singleton, and the mine tab after leaving it and
 * coming back. The other test writes a blue JPEG into the public DCIM folder and returns its path
 * as the picker's result. It then confirms the crop screen, hands the crop result to the profile,
 * saves, and checks the stored head URL and the avatar's colour.
 */
package com.fenvemex.hsbb.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.activity.CropImageActivity;
import com.fenvemex.hsbb.common.activity.image.MultiImageSelectorActivity;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.databinding.FragmentUserBinding;
import com.fenvemex.hsbb.views.HSMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * Job: the profile, from the mine tab's user name: the edited name, sex and signature are saved
 * on the server and shown by the mine tab; a picture from the phone, cropped, becomes the avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /**
     * Runs once before any test of the class, so the login, upload and save requests below have a
     * server to answer them.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    /** Logs the number in, then the mine tab's user name opens the profile. */
    private static AccountActivity openProfile(HSMainActivity main, String mobile) throws InterruptedException {
        // The wallet entry, tapped while logged out, opens the login screen. logIn returns only
        // after it clears the record of started screens, so the next started screen that started()
        // finds is the profile.
        MineStart.logIn(main, R.id.layout_wallet, mobile);
        main.findViewById(R.id.main_btn_user_layout).performClick();
        MineStart.idle();
        // The mine tab is read through its data binding so that its user name field can be clicked
        // directly.
        FragmentUserBinding mine = DataBindingUtil.findBinding(HSMainActivity.getCurrentFragment().getView());
        mine.userName.performClick();
        // Asserts that the tap started AccountActivity, then builds it from that intent with
        // setup, so the returned screen is created, resumed and inflated.
        return MineStart.started(AccountActivity.class);
    }

    /** A tap on a view that a person sees. */
    private static void tap(View view) {
        // Fails when the view is hidden or has no laid-out width. performClick alone would still
        // fire the listener on a view nobody could see.
        assertTrue(view.isShown() && view.getWidth() > 0);
        view.performClick();
    }

    @Test
    public void profileEditsAreSavedAndShown() throws Exception {
        HSMainActivity main = MineStart.main();
        AccountActivity account = openProfile(main, "13800000031");

        ((EditText) account.findViewById(R.id.text_nickname)).setText("Metro Rider");
        tap(account.findViewById(R.id.gender_female));
        ((EditText) account.findViewById(R.id.text_signature)).setText("Line 3 every day");
        account.findViewById(R.id.layout_save).performClick();
        // waitFor gives up quietly after sixty seconds, so the assertion below is what fails if
        // saving never closes the screen.
        MineStart.waitFor(account::isFinishing);

        assertTrue(account.isFinishing());
        // Picks the stub server's stored user whose mobile matches, to show that the name and
        // signature arrived as nickName and remark.
        JSONObject saved = Data.byKey(Data.stored("chat-mine/users"), "mobile", "13800000031");
        assertEquals("Metro Rider", saved.getString("nickName"));
        assertEquals("Line 3 every day", saved.getString("remark"));
        assertEquals("Metro Rider", AccountManager.getInstance().getUserName());
        assertEquals(2, AccountManager.getInstance().getUserSex());

        // The tab is left and reopened, and the binding is looked up again, so the checks read the
        // mine fragment that is current after the save.
        main.findViewById(R.id.main_btn_wifi_layout).performClick();
        MineStart.idle();
        main.findViewById(R.id.main_btn_user_layout).performClick();
        MineStart.idle();
        FragmentUserBinding shown = DataBindingUtil.findBinding(HSMainActivity.getCurrentFragment().getView());
        assertEquals("Metro Rider", shown.userName.getText().toString());
        assertEquals("Line 3 every day", ((TextView) shown.userSignature).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFromThePhoneBecomesTheAvatar() throws Exception {
        // The person's own picture in the phone's gallery: plain blue.
        Bitmap blue = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        // A solid colour with red 20 and blue 220 gives isBlue room for JPEG loss: it needs blue
        // above 180 and red below 70.
        blue.eraseColor(Color.rgb(20, 60, 220));
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "me.jpg");
        // mkdirs creates the DCIM folder in case it is missing; FileOutputStream cannot create a
        // file whose parent folder does not exist.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blue.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        HSMainActivity main = MineStart.main();
        AccountActivity account = openProfile(main, "13800000131");

        account.findViewById(R.id.layout_head_img).performClick();
        MineStart.idle();
        // The picker is not run. Its intent is taken from the application's started activities,
        // and the test answers it in the picker's place.
        Intent picker = shadowOf(MineStart.app()).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // Delivers RESULT_IMAGE as the result code and the chosen path in an EXTRA_RESULT list,
        // which is what leads the profile to start the crop screen.
        shadowOf(account).receiveResult(picker, MultiImageSelectorActivity.RESULT_IMAGE,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        CropImageActivity crop = MineStart.started(CropImageActivity.class);
        ImageView cropView = crop.findViewById(R.id.crop_view);
        // Confirming the crop only makes sense once the picture is in the crop view, so the test
        // polls for its drawable.
        MineStart.waitFor(() -> cropView.getDrawable() != null);
        crop.findViewById(R.id.common_right).performClick();
        assertEquals("cropped", Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // receiveResult matches the request by the intent the profile started, so the crop
        // screen's own starting intent is passed as that request, together with its result code
        // and data.
        shadowOf(account).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        tap(account.findViewById(R.id.gender_man));
        account.findViewById(R.id.layout_save).performClick();
        MineStart.waitFor(account::isFinishing);

        assertTrue(account.isFinishing());
        String headUrl = Data.byKey(Data.stored("chat-mine/users"), "mobile", "13800000131").getString("headUrl");
        // The head URL must carry the upload prefix, showing that the cropped file was uploaded
        // before the profile was saved.
        assertTrue(headUrl, headUrl.startsWith("http://cmsfile.service.example/uploads/head/"));
        main.findViewById(R.id.main_btn_wifi_layout).performClick();
        MineStart.idle();
        main.findViewById(R.id.main_btn_user_layout).performClick();
        FragmentUserBinding shown = DataBindingUtil.findBinding(HSMainActivity.getCurrentFragment().getView());
        // The avatar may be set after the tab shows, so the test polls until its middle pixel
        // reads blue.
        MineStart.waitFor(() -> isBlue(shown.imgPhoto.getDrawable()));
        assertTrue("the avatar shows the picture", isBlue(shown.imgPhoto.getDrawable()));
    }

    /**
     * Judges a drawable by its pixel at half width and half height, for example (60, 45) in a 120
     * by 90 bitmap. Anything that is not a BitmapDrawable counts as not blue, which keeps waitFor
     * polling while a placeholder is shown.
     */
    private static boolean isBlue(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int middle = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.blue(middle) > 180 && Color.red(middle) < 70;
    }
}
