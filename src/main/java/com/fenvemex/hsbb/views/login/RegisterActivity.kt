/*
 * Runs the registration screen. It pre-fills the phone number passed in the launching intent and
 * builds an agreement text with two clickable links. It switches between code and password input
 * through a two-tab radio group, and runs a resend countdown on the verification-code button. The
 * view model's verifyCodeStatus and countDownStatus LiveData enable or disable that button and
 * start or stop the countdown. The countdown state (timer and timeCount) is shared by startTimer,
 * stopTimer and the timer ticks, which run on the UI thread. On open, a countdown still in
 * progress from an earlier code fetch is resumed from the stored fetch time.
 */
package com.fenvemex.hsbb.views.login

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.HSActivity
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.InputTools
import com.fenvemex.hsbb.common.web.CommonH5Activity
import com.fenvemex.hsbb.common.widget.PhoneNumberDeleterWatcher
import com.fenvemex.hsbb.databinding.ActivityRegisterBinding
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import java.util.Timer
import java.util.TimerTask

class RegisterActivity : HSActivity<ActivityRegisterBinding, RegisterActivityViewModel>() {

    private var timer: Timer? = null

    companion object {
        /**
         * Length of a full resend countdown in seconds; showRegisterLayout also uses a literal 90
         * for the same window.
         */
        const val TIME_COUNT = 90
    }

    /**
     * Seconds left on the countdown; it is set by startTimer and decremented once per tick on the
     * UI thread.
     */
    private var timeCount = TIME_COUNT
    private var phoneNum: String? = null

    override fun initVariableId(): Int {
        return 2
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_register
    }

    /**
     * Any exception during setup is printed and sent to StatisticsManager.errorLog, so a failure
     * part-way leaves the remaining views unconfigured.
     */
    override fun initData() {
        super.initData()
        try {
            setCommonBackTitle(binding.titleLayout, 8, "")

            // Each link covers a 《…》 pair including both brackets (end index is the closing
            // bracket plus one); the first pair opens one page, the pair found by lastIndexOf
            // opens the other.
            val span = SpannableString(getString(R.string.text_login_capability))
            span.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CommonH5Activity.goToThisAct(
                            this@RegisterActivity,
                            "http://cmsfile.example/uploads/wifi/helpV3/helpV3/newProtocol1.html"
                        )
                    }
                }, span.indexOf("《"), span.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_red)),
                span.indexOf("《"), span.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CommonH5Activity.goToThisAct(
                            this@RegisterActivity,
                            "http://cmsfile.example/uploads/wifi/helpV3/helpV3/newProtocol2.html"
                        )
                    }
                }, span.lastIndexOf("《"), span.lastIndexOf("》") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_red)),
                span.lastIndexOf("《"), span.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.agreeText.text = span
            // LinkMovementMethod is required for the ClickableSpans to receive taps.
            binding.agreeText.movementMethod = LinkMovementMethod.getInstance()

            binding.registerPhoneNumber.addTextChangedListener(
                PhoneNumberDeleterWatcher(
                    binding.registerPhoneNumber
                )
            )
            binding.inputVerifyCode.addTextChangedListener(verifyCodeTextWatcher)

            // The extra may be absent; the field then stays null and the phone input shows empty
            // text, with the cursor placed at the end of whatever was set.
            phoneNum = intent.getStringExtra(SMSVerification.INTNET_PHONE)
            binding.registerPhoneNumber.setText(phoneNum)
            binding.registerPhoneNumber.setSelection(binding.registerPhoneNumber.text.length)
            // Resets the fetch button and code input, and may resume a countdown, before the tabs
            // are set up.
            showRegisterLayout()

            val lineDrawable = ContextCompat.getDrawable(this, R.drawable.bg_line)
            // The selected tab is shown at 22sp with the underline drawable, the other at 16sp
            // with no drawable; only the matching input layout is visible, and isPasswordLogin
            // tells the view model which mode is active.
            binding.tabLayout.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                    if (checkedId == R.id.type_code) {
                        viewModel.isPasswordLogin = false
                        binding.typeCode.setTextColor(
                            ContextCompat.getColor(
                                this@RegisterActivity, R.color.text_color_light_black
                            )
                        )
                        binding.typeCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                        binding.typeCode.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, lineDrawable
                        )
                        binding.typePassword.setTextColor(
                            ContextCompat.getColor(
                                this@RegisterActivity, R.color.text_color_dark_gray
                            )
                        )
                        binding.typePassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        binding.typePassword.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, null
                        )
                        binding.layoutInputPassword.visibility = View.GONE
                        binding.layoutInputVerifyCode.visibility = View.VISIBLE
                    } else {
                        viewModel.isPasswordLogin = true
                        binding.typePassword.setTextColor(
                            ContextCompat.getColor(
                                this@RegisterActivity, R.color.text_color_light_black
                            )
                        )
                        binding.typePassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                        binding.typePassword.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, lineDrawable
                        )
                        binding.typeCode.setTextColor(
                            ContextCompat.getColor(
                                this@RegisterActivity, R.color.text_color_dark_gray
                            )
                        )
                        binding.typeCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        binding.typeCode.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, null
                        )
                        binding.layoutInputPassword.visibility = View.VISIBLE
                        binding.layoutInputVerifyCode.visibility = View.GONE
                    }
                }
            })
            // Called after the listener is registered, so selecting the code tab goes through the
            // styling and visibility logic above.
            binding.tabLayout.check(R.id.type_code)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * Called once from initData; sends a statistics event, stops any running timer and clears the
     * fetching flag before restoring default button texts.
     */
    private fun showRegisterLayout() {
        try {
            StatisticsManager.Builder()
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.applogin_06)
            stopTimer()
            viewModel.setIsFetching(false)
            binding.btnNext.setText(R.string.txt_login_or_register)
            binding.fetchVerifyCode.setText(R.string.button_fetch_verify_code)
            binding.fetchVerifyCode.setTextColor(ContextCompat.getColor(this, R.color.primary))
            binding.txtTipRegister.text = ""
            binding.inputVerifyCode.setText("")

            // Resume the countdown if a code was fetched less than 90 seconds ago
            val oldFetchTime = AppSettingUtil.getInstant()
                .readLong(RegisterActivityPresenter.LAST_FETCH_TIME, 0)
            val nowTime = System.currentTimeMillis()
            // Integer division truncates elapsed time; e.g. a fetch 30.9 s ago gives 90 - 30 = 60,
            // so the countdown resumes at 60.
            val elseTime = 90 - (nowTime - oldFetchTime) / 1000
            // A missing stored time (default 0) gives a large negative value, and a stored time in
            // the future gives more than 90; both are outside the range and start nothing.
            if (elseTime in 1..TIME_COUNT) {
                startTimer(elseTime.toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    protected var verifyCodeTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Four or more characters hide the keyboard; three or fewer reset the text colour to a
        // fixed value, so text recoloured elsewhere returns to normal when edited down.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.length >= 4) {
                InputTools.HideKeyboard(binding.inputVerifyCode)
            }
            if (s.length <= 3) {
                binding.inputVerifyCode.setTextColor(Color.parseColor("#353535"))
            }
        }
    }

    /**
     * Greys out the fetch button and replaces any previous timer, so only one countdown ticks at a
     * time.
     */
    private fun startTimer(time: Int) {
        try {
            disableFetchVerifyCode()
            timeCount = time

            if (timer != null) timer!!.cancel()
            timer = Timer()
            // Delay 0 and period 1000 mean the first tick runs at once; starting at 3 shows 2, 1,
            // 0, then on the tick reaching -1 it stops, so the label never stays at a negative
            // number.
            timer!!.schedule(object : TimerTask() {
                override fun run() {

                    // Ticks arrive on the Timer's background thread; views and timeCount are only
                    // touched inside runOnUiThread.
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            timeCount--
                            binding.fetchVerifyCode.text =
                                String.format(getString(R.string.txt_refetch) + "(%d)", timeCount)
                            // The "(-1)" text set just above is replaced within the same tick by
                            // the plain refetch label.
                            if (timeCount < 0) {
                                timer!!.cancel()
                                viewModel.setIsFetching(false)
                                try {
                                    binding.fetchVerifyCode.text = getString(R.string.txt_refetch)
                                    enableFetchVerifyCode()
                                } catch (e: IllegalStateException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    })
                }
            }, 0, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * Cancels without clearing the reference; startTimer cancels it again harmlessly before
     * creating a new Timer.
     */
    fun stopTimer() {
        if (timer != null) timer!!.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from posting updates to this activity's views after it is destroyed.
        stopTimer()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Enables or disables the fetch button to match the value; this can override the state set
        // by the countdown.
        viewModel.verifyCodeStatus.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    enableFetchVerifyCode()
                } else {
                    disableFetchVerifyCode()
                }
            }
        })
        // true starts a full TIME_COUNT countdown; false only cancels the timer and leaves the
        // button text and clickability as they are.
        viewModel.countDownStatus.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    startTimer(TIME_COUNT)
                } else {
                    stopTimer()
                }
            }
        })
    }

    /**
     * Light grey plus non-clickable marks the button as unavailable while the countdown runs.
     */
    private fun disableFetchVerifyCode() {
        binding.fetchVerifyCode.setTextColor(Color.LTGRAY)
        binding.fetchVerifyCode.isClickable = false
    }

    /**
     * Restores the primary colour used in showRegisterLayout and makes the button clickable again.
     */
    private fun enableFetchVerifyCode() {
        binding.fetchVerifyCode.setTextColor(ContextCompat.getColor(this, R.color.primary))
        binding.fetchVerifyCode.isClickable = true
    }

}
