/*
 * Runs a chat-style feedback screen that shows the current user's feedback messages from today and
 * sends new ones. On start it loads today's rows from the local FMessage table, then merges the
 * newest messages from the server. The messages list is kept sorted oldest first, and each message
 * view is placed in layoutTalking by its add time. Dragging the scroll view at its top fetches
 * older messages and at its bottom fetches newer ones, each guarded by its own in-flight flag.
 * Fetched and sent messages are written back to the local table, and welcome and thanks toast
 * views are removed before every fetch.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.services.DaoService;
import com.fenvemex.hsbb.services.dao.FMessage;
import com.fenvemex.hsbb.services.dao.FMessageDao;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.views.controls.FeedbackMessageControl;
import com.fenvemex.hsbb.views.controls.FeedbackMessageInterface;
import com.fenvemex.hsbb.views.controls.FeedbackToastControl;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseFetchFeedbackMessageData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSendFeedbackMessageData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.FetchFeedbackMessageRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.SendFeedbackMessageRequest;
import com.fenvemex.hsbb.common.utils.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Feedback
 */
public class OPinionFeedbackActivity extends BaseSlideActivity implements TextWatcher, View.OnClickListener, View.OnTouchListener {
    public static final String TAG = "TAG_FEEDBACK";
    private static final String SCHEMA_FIRST_FEEDBACK_TODAY = "feedback_today";
    private static char replaceLineFeed = '\n';
    /**
     * Message views whose sender name contains this value use mode 1; all others use mode 0.
     */
    private static String customName = "客服";
    /**
     * Static, so setUserInfo's value is shared by every instance; it tags every row written and
     * limits which rows are read back.
     */
    private static String userUuid;

    ScrollView scrollView;
    LinearLayout layoutTalking;
    EditText inputFeedback;
    private TextView buttonSend;
    /**
     * Set while a send is in flight and blocks another send; cleared on success, on a network
     * error, or whenever the input text changes.
     */
    boolean isSendButtonClicked = false;

    static String userName;

    /**
     * Each flag blocks a second fetch of its kind until that fetch's response or error arrives.
     */
    boolean isFetchingLatest = false;
    boolean isFetchingHistorical = false;

    // User may have history. If not, append welcome toast to top
    private boolean isFirstTimeOfRequestingLatest = true;
    /**
     * Each holds the toast view currently in layoutTalking, or null when none is shown.
     */
    private FeedbackToastControl feedbackWelcomeControl;
    private FeedbackToastControl feedbackThanksControl;

    public OPinionFeedbackActivity() {
        super(R.layout.fragment_feedback);
    }

    /**
     * The service and broadcast hooks from BaseSlideActivity are left empty, so this screen
     * registers nothing.
     */
    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallService() {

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
        findViewById(R.id.img_line).setVisibility(View.GONE);
        this.scrollView = findViewById(R.id.scroll_view);
        this.layoutTalking = findViewById(R.id.layout_talking);
        this.inputFeedback = findViewById(R.id.input_feedback);
        this.buttonSend = findViewById(R.id.button_send);

        inputFeedback.addTextChangedListener(this);
        scrollView.setSmoothScrollingEnabled(true);
        scrollView.setOnTouchListener(this);
        buttonSend.setOnClickListener(this);

        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // User info must be set before loadData, which filters local rows by userUuid.
        setUserInfo();
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_send:
                sendFeedback();
                break;
            default:
                break;
        }
    }

    private void sendImage() {
    }

    /**
     * Y of the last ACTION_DOWN on the scroll view, used to tell the direction of a drag.
     */
    private float previousY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.scroll_view) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    previousY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Positive when the finger has moved down since touch-down, that is, when the
                    // user pulls the content down.
                    float moveY = event.getY() - previousY;

                    if (moveY > 0) { // Scroll up
                        if (scrollView.getScrollY() == 0) { // View scrolled to top
                            if (!isFetchingHistorical) {
                                fetchHistorical();
                            }
                            // Returning true consumes the move so the scroll view does not scroll
                            // on it.
                            return true;
                        }
                    } else if (moveY < 0) { // Scroll down
                        // At the bottom, the scroll offset plus the viewport height equals the
                        // content height, for example 600 + 800 == 1400.
                        if (scrollView.getScrollY() + scrollView.getHeight() == layoutTalking.getHeight()) { // View scrolled to bottom
                            if (!isFetchingLatest) {
                                fetchLatest();
                            }
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        if (!inputFeedback.getText().toString().isEmpty()) {
            buttonSend.setTextColor(getResources().getColor(R.color.primary));
        } else {
            buttonSend.setTextColor(getResources().getColor(R.color.gray));
        }
        // Editing re-enables sending after a blocked or failed attempt.
        isSendButtonClicked = false;
    }


    private Handler scrollBottomHandler = new Handler();
    /**
     * Posted to the main thread, so it runs after pending layout and the measured height includes
     * views just added. Example: 1400 px of content in an 800 px viewport scrolls to 600; content
     * that fits gives scrollY <= 0 and nothing moves.
     */
    private Runnable scrollBottomRunnable = new Runnable() {
        @Override
        public void run() {
            int scrollY = layoutTalking.getMeasuredHeight() - scrollView.getHeight();
            if (scrollY > 0) {
                scrollView.scrollTo(0, scrollY);
            }
        }
    };

    final void scrollBottom() {
        scrollBottomHandler.post(scrollBottomRunnable);
    }

    /**
     * Both methods add delta to the scroll offset; callers pass a negative value to move up.
     */
    private void scrollUp(int delta) {
        scrollView.scrollBy(0, delta);
    }

    private void scrollDown(int delta) {
        scrollView.scrollBy(0, delta);
    }

    private void fetchLatest() {
        if (!isFetchingLatest) {
            removeFeedbackToastControls();
            isFetchingLatest = true;
            // Sort 1 with message id 0 asks for the newest messages; id 0 is also how the response
            // callback tells this request apart from a historical one.
            fetchFeedback(1, 0);
        }
    }

    private void fetchHistorical() {
        if (!isFetchingHistorical) {
            removeFeedbackToastControls();
            isFetchingHistorical = true;
            if (messages.size() > 0) {
                // messages is sorted oldest first, so index 0 is the oldest loaded message and its
                // id anchors the request for older ones with sort 0; parseInt throws if the id is
                // not numeric.
                fetchFeedback(0, Integer.parseInt(messages.get(0).getFeedbackId()));
            } else {
                // The latest request only clears the latest flag
                isFetchingHistorical = false;
                fetchLatest();
            }
        }
    }

    private void fetchFeedback(final int sort, final int messageId) {
        new FetchFeedbackMessageRequest(application).request(new OnResponseListener3<ResponseFetchFeedbackMessageData>() {
            @Override
            public void onResponse(ResponseFetchFeedbackMessageData data) {
                // Only code "99" merges and stores the results; any other code just shows the
                // welcome toast.
                if (data.getCode().equals("99")) {
                    mergeMessages(data.getDatalist());
                    // Writes the whole merged list, not only the new entries; insertOrReplace
                    // keyed on id makes rewriting existing messages harmless.
                    updateTableFeedbackMessage(messages);
                } else {
                    showFeedbackWelcome();
                }

                // messageId 0 marks a latest fetch, and only that kind scrolls to the bottom.
                if (messageId == 0) {
                    isFetchingLatest = false;
                    scrollBottom();
                } else {
                    isFetchingHistorical = false;
                }
            }

            @Override
            public void onError(String message) {
                if (messageId == 0) {
                    isFetchingLatest = false;
                } else {
                    isFetchingHistorical = false;
                }
                // An IllegalStateException from showing the toast is caught and logged so the
                // callback does not throw.
                try {
                    showToast(getString(R.string.error_connect_server));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }, AccountManager.getInstance().getUserId(), sort, messageId);
    }

// Send feedback to server. Called when new feedback message about to send
    private void sendFeedback() {
        // Line feeds become "<br>", so the text stored and shown locally keeps that markup too.
        final String content = inputFeedback.getText().toString().replaceAll(String.valueOf(replaceLineFeed),
                "<br>");
        // Blank input, or a send still pending, shows the empty-input toast and stops.
        if (content.isEmpty() || isSendButtonClicked || content.toString().trim().length() == 0) {
            Toast.makeText(OPinionFeedbackActivity.this, "输入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the request so a second tap cannot start a duplicate send.
        isSendButtonClicked = true;
        // Hide input method keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(inputFeedback.getWindowToken(), 0);

        // Captured before the request, so the local message carries the send time rather than the
        // response time.
        final DateTime time = DateTime.now();
        new SendFeedbackMessageRequest(application).request(
                new OnResponseListener3<ResponseSendFeedbackMessageData>() {
                    @Override
                    public void onResponse(ResponseSendFeedbackMessageData data) {
                        if (data.getCode().equals("99")) {
                            // OK, add message to list
                            ResponseFetchFeedbackMessageData.FeedbackMessage message = new ResponseFetchFeedbackMessageData.FeedbackMessage();
                            message.setFeedbackId(data.getFeedbackId());
                            message.setSuname(userName);
                            message.setFeedbackContent(content);
                            message.setAddTime(time);
                            // The message goes into the list and the view first and then into the
                            // table; showFeedbackThanks counts table rows, so it already sees this
                            // message.
                            messages.add(message);
                            sortMessages();
                            appendMessage(message);
                            updateOneTableMessage(message);
                            inputFeedback.setText("");
                            showFeedbackThanks();
                            scrollBottom();
                            isSendButtonClicked = false;
                        } else if (data.getCode().equals("100")) {
                            showToast(getString(R.string.error_send_feedback_failed));
                        } else {
                            showToast(getString(R.string.error_unknown));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        try {
                            showToast(getString(R.string.error_connect_server));
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        isSendButtonClicked = false;
                    }
                }, AccountManager.getInstance().getUserId(), content);
    }

    // Update local table message list
    final void updateTableFeedbackMessage(ArrayList<ResponseFetchFeedbackMessageData.FeedbackMessage> messageList) {
        FMessageDao dao = DaoService.getDaoSession(this).getFMessageDao();
        for (ResponseFetchFeedbackMessageData.FeedbackMessage message : messageList) {
            FMessage fMessage = new FMessage();
            // The row id is the numeric feedback id, so the same message always maps to the same
            // row; every row is tagged with the current userUuid.
            fMessage.setId(Long.parseLong(message.getFeedbackId()));
            fMessage.setUuid(userUuid);
            fMessage.setSuName(message.getSuname());
            fMessage.setFeedbackContent(message.getFeedbackContent());
            fMessage.setFeedbackAddTime(message.getAddTime().getMillis());
            dao.insertOrReplace((fMessage));
        }
    }

	// Update local table message list
    final void updateOneTableMessage(ResponseFetchFeedbackMessageData.FeedbackMessage message) {
        FMessageDao dao = DaoService.getDaoSession(this).getFMessageDao();
        FMessage fMessage = new FMessage();
        fMessage.setId(Long.parseLong(message.getFeedbackId()));
        fMessage.setUuid(userUuid);
        fMessage.setSuName(message.getSuname());
        fMessage.setFeedbackContent(message.getFeedbackContent());
        fMessage.setFeedbackAddTime(message.getAddTime().getMillis());
        dao.insertOrReplace((fMessage));
    }

    /**
     * Kept sorted oldest first by sortMessages; fetchHistorical reads its first entry and
     * mergeMessages checks ids against it.
     */
    ArrayList<ResponseFetchFeedbackMessageData.FeedbackMessage> messages = new ArrayList<ResponseFetchFeedbackMessageData.FeedbackMessage>();

    private void loadData() {
        // Get history messages from database


        ArrayList<String> messageIds = new ArrayList<String>();
        // On the call from initialView messages is still empty, so no rows are skipped by id
        // there.
        for (ResponseFetchFeedbackMessageData.FeedbackMessage message : messages) {
            messageIds.add(message.getFeedbackId());
        }
        DateTime now = new DateTime();

        FMessageDao dao = DaoService.getDaoSession(this).getFMessageDao();
        // Reads the 10 rows with the highest ids; those not from today or belonging to another
        // user are dropped, so fewer than 10 may show.
        List<FMessage> fMessages = dao.queryBuilder()
                .limit(10)
                .orderDesc(FMessageDao.Properties.Id)
                .list();
        for (FMessage fMessage : fMessages) {
            DateTime date = new DateTime(fMessage.getFeedbackAddTime());
            // Only rows from today are kept, comparing year, month and day. They must also
            // belong to this user or have no uuid. Rows already in messages are skipped by id.
            if (!messageIds.contains(fMessage.getId().toString()) &&
                    now.year().equals(date.year()) &&
                    now.monthOfYear().equals(date.monthOfYear()) &&
                    now.dayOfMonth().equals(date.dayOfMonth()) &&
                    (fMessage.getUuid() == null || fMessage.getUuid().equals(userUuid))) {
                ResponseFetchFeedbackMessageData.FeedbackMessage feedbackMessage = new ResponseFetchFeedbackMessageData.FeedbackMessage();
                feedbackMessage.setFeedbackId(fMessage.getId().toString());
                feedbackMessage.setSuname(fMessage.getSuName());
                feedbackMessage.setFeedbackContent(fMessage.getFeedbackContent());
                feedbackMessage.setAddTime(date);
                messages.add(feedbackMessage);
            }
        }
        // Sorting first builds the views in time order, since appendMessages adds each one at the
        // end.
        sortMessages();
        appendMessages(messages);
        // Request latest to update
        fetchLatest();
    }

    // Merge latest received to original messages
    final void mergeMessages(ArrayList<ResponseFetchFeedbackMessageData.FeedbackMessage> fetchedMessages) {
        ArrayList<String> messageIds = new ArrayList<String>();
        for (ResponseFetchFeedbackMessageData.FeedbackMessage message : messages) {
            messageIds.add(message.getFeedbackId());
        }
        DateTime now = new DateTime();
        for (ResponseFetchFeedbackMessageData.FeedbackMessage message : fetchedMessages) {
            // Ids already in messages are skipped. On the first latest fetch only messages added
            // today are taken; later fetches take every new one.
            if (!messageIds.contains(message.getFeedbackId())) {
                if (!isFirstTimeOfRequestingLatest ||
                        // This is the first time of requesting latest. In this case, we will only add
                        // feedback messages of today
                        (now.year().equals(message.getAddTime().year()) &&
                                now.monthOfYear().equals(message.getAddTime().monthOfYear()) &&
                                now.dayOfMonth().equals(message.getAddTime().dayOfMonth()))) {
                    messages.add(message);
                    // Each view is placed by its time, so the order in which fetched messages
                    // arrive does not matter.
                    appendMessage(message);
                }
            }
        }
        // Re-sorted once after all additions so index 0 is again the oldest entry for
        // fetchHistorical.
        sortMessages();

        // When nothing from today was loaded or fetched, the welcome toast is the only content.
        if (isFirstTimeOfRequestingLatest && layoutTalking.getChildCount() == 0) {
            showFeedbackWelcome();
        }

        // Reached only when the response code is "99"; any other code leaves the today-only filter
        // in place for the next latest fetch.
        isFirstTimeOfRequestingLatest = false;
    }

    private void appendMessages(ArrayList<ResponseFetchFeedbackMessageData.FeedbackMessage> messages) {
        for (ResponseFetchFeedbackMessageData.FeedbackMessage message : messages) {
            FeedbackMessageControl messageView = new FeedbackMessageControl(this);
            messageView.setMessage(message);
            // Same mode rule as appendMessage: 1 when the sender name contains customName, 0
            // otherwise.
            messageView.setMode(message.getSuname().contains(customName) ? 1 : 0);
            layoutTalking.addView(messageView);
        }
        scrollBottom();
    }

    // Append a single view to layout
    final void appendMessage(ResponseFetchFeedbackMessageData.FeedbackMessage message) {
        // Children are cast to FeedbackMessageInterface to read their times. Example: with
        // children at 10:00 and 11:00, a 12:00 message goes to the end and a 09:00 message to
        // index 0; any other time, including one equal to either end, reaches the search below.
        int count = layoutTalking.getChildCount();
        if (count > 0 && message.getAddTime().isAfter(
                ((FeedbackMessageInterface) layoutTalking.getChildAt(count - 1)).getDateTime())) {
            // Append to end
            FeedbackMessageControl messageView = new FeedbackMessageControl(this);
            messageView.setMessage(message);
            messageView.setMode(message.getSuname().contains(customName) ? 1 : 0);
            layoutTalking.addView(messageView);
            scrollDown(messageView.getHeight());
        } else if (count > 0 && message.getAddTime().isBefore(
                ((FeedbackMessageInterface) layoutTalking.getChildAt(0)).getDateTime())) {
            // Insert at beginning
            FeedbackMessageControl messageView = new FeedbackMessageControl(this);
            messageView.setMessage(message);
            messageView.setMode(message.getSuname().contains(customName) ? 1 : 0);
            layoutTalking.addView(messageView, 0);
            scrollUp(-messageView.getHeight());
        } else {
            // Binary insert
            int high = count, low = count / 2, insert = 0, stop = 0, previousLow = 0;
            while (count > 0 && stop == 0) {
                final FeedbackMessageInterface lowView = (FeedbackMessageInterface) layoutTalking.getChildAt(low);
                final FeedbackMessageInterface midView = (FeedbackMessageInterface) layoutTalking.getChildAt(low + 1);
                if (midView != null && message.getAddTime().isAfter(midView.getDateTime())) {
                    previousLow = low;
                    low = (high + low) / 2;
                } else if (lowView != null && message.getAddTime().isBefore(lowView.getDateTime())) {
                    high = low;
                    low = low / 2;
                } else {
                    insert = low + 1;
                    stop = 1;
                }

                if (high == previousLow) {
                    insert = high;
                    stop = 1;
                }
            }
            FeedbackMessageControl messageView = new FeedbackMessageControl(this);
            messageView.setMessage(message);
            messageView.setMode(message.getSuname().contains(customName) ? 1 : 0);
            layoutTalking.addView(messageView, insert);
        }
    }

    // Show thanks after send feedback
    final void showFeedbackThanks() {
        // Called after the new row is written, so exactly one row today means this is the day's
        // first message.
        if (shouldShowFeedbackThanks()) {
            feedbackThanksControl = new FeedbackToastControl(this);
            feedbackThanksControl.setMode(1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.feedback_welcome_margin), 0,
                    getResources().getDimensionPixelSize(R.dimen.feedback_welcome_margin), 0);
            feedbackThanksControl.setLayoutParams(params);
            feedbackThanksControl.setDateTime(DateTime.now());
            // Added after the last child, below the newest message.
            layoutTalking.addView(feedbackThanksControl, layoutTalking.getChildCount());
        }
    }

    // Show welcome control. This control will only show on top of feedback page
    final void showFeedbackWelcome() {
        // The null check keeps at most one welcome view, added at index 0 at the top.
        if (feedbackWelcomeControl == null) {
            feedbackWelcomeControl = new FeedbackToastControl(this);
            feedbackWelcomeControl.setMode(0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.feedback_welcome_margin), 0,
                    getResources().getDimensionPixelSize(R.dimen.feedback_welcome_margin), 0);
            feedbackWelcomeControl.setLayoutParams(params);
            feedbackWelcomeControl.setDateTime(DateTime.now());
            layoutTalking.addView(feedbackWelcomeControl, 0);
        }
    }

    /**
     * Nulling the fields lets showFeedbackWelcome and showFeedbackThanks add fresh views later.
     */
    private void removeFeedbackToastControls() {
        if (feedbackWelcomeControl != null) {
            layoutTalking.removeView(feedbackWelcomeControl);
            feedbackWelcomeControl = null;
        }
        if (feedbackThanksControl != null) {
            layoutTalking.removeView(feedbackThanksControl);
            feedbackThanksControl = null;
        }
    }

    final void sortMessages() {
        // Collections.sort is stable, so messages with equal add times keep their current list
        // order.
        Collections.sort(messages, new MessageComparator());
    }

    private void setUserInfo() {
        List<User> users=DbManager.getDaoSession(this).getUserDao().loadAll();
        // With no user row, userName and userUuid keep their previous static values.
        if(users.size()>0) {
            User user=users.get(0);
            userName =user.getNickName();
            userUuid=user.getUuid();
        }
    }

    // Thanks are shown only for the first feedback message of the day
    private boolean shouldShowFeedbackThanks() {
        boolean result = true;
        DateTime now = DateTime.now();
        int today = 0;

        FMessageDao dao = DaoService.getDaoSession(this).getFMessageDao();
        // Reads every row for this user and counts those dated today, stopping at the second.
        List<FMessage> fMessages = dao.queryBuilder()
                .where(FMessageDao.Properties.Uuid.eq(userUuid))
                .list();
        for (FMessage fMessage : fMessages) {
            DateTime date = new DateTime(fMessage.getFeedbackAddTime());
            if (date.year().equals(now.year()) && date.monthOfYear().equals(now.monthOfYear()) && date.dayOfMonth().equals(now.dayOfMonth())) {
                ++today;
                // Two rows today, such as the one just sent plus an earlier one, mean this is not
                // the first message, so no thanks is shown.
                if (today >= 2) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Orders by add time, oldest first. Equal times return 0.
     */
    private class MessageComparator implements Comparator<ResponseFetchFeedbackMessageData.FeedbackMessage> {
        @Override
        public int compare(ResponseFetchFeedbackMessageData.FeedbackMessage lhs, ResponseFetchFeedbackMessageData.FeedbackMessage rhs) {
            return lhs.getAddTime().compareTo(rhs.getAddTime());
        }

        @Override
        public boolean equals(Object o) {
            return false;
        }
    }

    public interface OnFetchFeedbackMessage {
        // Fetch feedback messages from server
        void onFetchFeedbackMessage(OnResponseListener3<ResponseFetchFeedbackMessageData> listener,
                                    int sort, int messageId);

		// Send a feedback message to server
        void onSendFeedbackMessage(OnResponseListener3<ResponseSendFeedbackMessageData> listener, String message);
    }
}
