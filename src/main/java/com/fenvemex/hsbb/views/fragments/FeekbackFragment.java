/*
 * Shows a chat-style feedback thread and sends new feedback from the input box. When the view is
 * created, initView wires the listeners, setUserInfo reads the first stored User's nick name and
 * uuid into static fields, and loadData puts today's stored rows for that user on screen before
 * requesting the latest messages. Pulling down at the top of the scroll view requests older
 * messages, anchored on the earliest shown id, and pulling up at the bottom requests the latest.
 * The shared messages list is kept in ascending add-time order, and the children of layoutTalking
 * are kept in the same order, which appendMessage's insertion relies on. Busy flags stop
 * overlapping fetches and repeated sends.
 */
package com.fenvemex.hsbb.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.model.data.FeedbackConfig;
import com.fenvemex.hsbb.services.DaoService;
import com.fenvemex.hsbb.services.dao.FMessage;
import com.fenvemex.hsbb.services.dao.FMessageDao;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.views.controls.FeedbackMessageControl;
import com.fenvemex.hsbb.views.controls.FeedbackMessageInterface;
import com.fenvemex.hsbb.views.controls.FeedbackToastControl;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseCheckUpdateData;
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
 * 用户反馈Fragment
 */
public class FeekbackFragment extends Fragment implements TextWatcher, View.OnClickListener, View.OnTouchListener {

    public static final String TAG = "TAG_FEEDBACK";

    /**
     * The requests that the later host screen (FeedbackActivity) serves for this tab; this page
     * still sends its own.
     */
    public interface Callbacks {
        void requestFeedbackConfig(OnResponseListener3<FeedbackConfig> callback);

        void submitFeedback(OnResponseListener3<ResponseSendFeedbackMessageData> callback, String content);

        void checkVersion(OnResponseListener3<ResponseCheckUpdateData> callback, String versionNumber);
    }

    private static final String SCHEMA_FIRST_FEEDBACK_TODAY = "feedback_today";
    /**
     * sendFeedback turns each occurrence of this character into "<br>"; String.valueOf makes it a
     * one-character regex, which matches a newline literally.
     */
    private static char replaceLineFeed = '\n';
    /**
     * A message whose sender name contains this string is shown in mode 1, and every other message
     * in mode 0.
     */
    private static String customName = "客服";
    /**
     * Filled only by setUserInfo from the first User row, and static, so they keep the last values
     * read across fragment instances; with no User rows, userUuid may stay null.
     */
    private static String userName, userUuid;

    private LayoutInflater inflater;
    private ScrollView scrollView;
    private LinearLayout layoutTalking;
    private EditText inputFeedback;
    private TextView buttonSend;
    /**
     * Y position of the last ACTION_DOWN; ACTION_MOVE subtracts it to get the drag direction.
     */
    private float previousY;
    /**
     * Non-null only while the toast is a child of layoutTalking; removeFeedbackToastControls
     * removes both and sets them back to null.
     */
    private FeedbackToastControl feedbackWelcomeControl, feedbackThanksControl;

    /**
     * isSendButtonClicked blocks a second send until the text changes or the send fails; the two
     * fetching flags block overlapping requests and are cleared in both fetch callbacks;
     * isFirstTimeOfRequestingLatest limits the first merge to today's messages and allows the
     * welcome toast.
     */
    private boolean isSendButtonClicked = false, isFetchingLatest = false,isFetchingHistorical = false,isFirstTimeOfRequestingLatest = true;
    /**
     * Messages on screen, sorted by add time through sortMessages, so index 0 is the oldest; their
     * ids are used to skip duplicates.
     */
    private ArrayList<ResponseFetchFeedbackMessageData.FeedbackMessage> messages = new ArrayList<>();

    /*
     * For scrolling to bottom
     * 滚动到最后一行的
     */
    private Handler scrollBottomHandler = new Handler();
    /**
     * Posted through the handler rather than run directly, so fullScroll runs on a later pass of
     * the main looper, after the views added in the same call.
     */
    private Runnable scrollBottomRunnable = new Runnable() {
        @Override
        public void run() {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        scrollView = view.findViewById(R.id.scroll_view);
        layoutTalking = view.findViewById(R.id.layout_talking);
        inputFeedback = view.findViewById(R.id.input_feedback);
        buttonSend = view.findViewById(R.id.button_send);

        inputFeedback.addTextChangedListener(this);

        scrollView.setSmoothScrollingEnabled(true);
        scrollView.setOnTouchListener(this);

        buttonSend.setOnClickListener(this);

        // Must run before loadData, which filters stored rows by userUuid.
        setUserInfo();

        loadData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_send) {
            sendFeedback();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        boolean consumed = false;
        if (id == R.id.scroll_view) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    previousY = event.getY();

                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaY = event.getY() - previousY;

                    // deltaY > 0 means the finger moved down while at the top. The bottom test
                    // compares scrollY plus viewport height with the content height: content 1500,
                    // viewport 600 and scrollY 900 give 1500, so a drag up there requests the
                    // latest.
                    if (deltaY > 0 && scrollView.getScrollY() == 0) {
                        if (!isFetchingHistorical) {
                            fetchHistorical();
                        }

                        // Set even while a fetch is running, so the drag is swallowed in both
                        // cases.
                        consumed = true;
                    } else if (deltaY < 0 && (scrollView.getScrollY() + scrollView.getHeight() == (layoutTalking.getHeight()))) {
                        if (!isFetchingLatest) {
                            fetchLatest();
                        }

                        consumed = true;
                    }

                    break;
            }
        }

        return consumed;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A gray button marks empty input; any edit also clears isSendButtonClicked, allowing
        // another send.
        if (inputFeedback.getText().toString().isEmpty()) {
            buttonSend.setTextColor(getResources().getColor(R.color.gray));
        } else {
            buttonSend.setTextColor(getResources().getColor(R.color.primary));
        }

        isSendButtonClicked = false;
    }

    /**
     * 滚动到倒数- 相应的线程操作
     */
    private void scrollBottom() {
        scrollBottomHandler.post(scrollBottomRunnable);
    }

    /**
     * scrollUp and scrollDown both pass the offset straight to scrollBy; callers give the sign,
     * and appendMessage passes a negative height when it inserts at the top.
     */
    private void scrollUp(int offset) {
        scrollView.scrollBy(0, offset);
    }

    private void scrollDown(int offset) {
        scrollView.scrollBy(0, offset);
    }

    /**
     *  获取最新一次的请求 和历史的请求
     */
    private void fetchLatest() {
        // Clears the welcome and thanks toasts, marks the fetch busy and requests with arguments 1
        // and 0.
        if (!isFetchingLatest) {
            removeFeedbackToastControls();

            isFetchingLatest = true;

            fetchFeedback(1, 0);
        }
    }

    private void fetchHistorical() {
        // The anchor is the id of messages[0], the oldest after sorting, parsed as an int. With
        // nothing shown it falls back to fetchLatest; isFetchingHistorical stays true until that
        // request's callback clears it.
        if (!isFetchingHistorical) {
            removeFeedbackToastControls();

            isFetchingHistorical = true;

            if (messages.size() > 0) {
                fetchFeedback(0, Integer.parseInt(messages.get(0).getFeedbackId()));
            } else {
                fetchLatest();
            }
        }
    }

    /* 获取FeeBack 消息 **/
    private void fetchFeedback(final int how, final int mesid) {
        // Sends the account's user id with both arguments. Both outcomes clear both busy flags, so
        // whichever request returns first releases a latest and a historical fetch that run
        // together.
        new FetchFeedbackMessageRequest(getContext()).request(new OnResponseListener3<ResponseFetchFeedbackMessageData>() {
            @Override
            public void onResponse(ResponseFetchFeedbackMessageData response) {
                isFetchingLatest = false;
                isFetchingHistorical = false;
            }

            @Override
            public void onError(String error) {
                isFetchingLatest = false;
                isFetchingHistorical = false;
            }
        }, AccountManager.getInstance().getUserId(),how, mesid);
    }
    /*发送 Feedback***/
    private void sendFeedback() {
        // Example: "hi\nthere " becomes "hi<br>there" after trim and the replacement.
        String msg = inputFeedback.getText().toString().trim();
        msg = msg.replaceAll(String.valueOf(replaceLineFeed), "<br>");

        // An empty message and a send already in progress show the same toast.
        if (msg.isEmpty() || isSendButtonClicked) {
            Toast.makeText(getContext(),"输入不能为空",Toast.LENGTH_SHORT).show();
        } else {
            // Set before the request so repeated taps are rejected until an error or an edit
            // clears it.
            isSendButtonClicked = true;

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputFeedback.getWindowToken(), 0);

            final String _msg = msg;
            final DateTime now =DateTime.now();
            new SendFeedbackMessageRequest(getContext()).request(new OnResponseListener3<ResponseSendFeedbackMessageData>() {
                @Override
                public void onResponse(ResponseSendFeedbackMessageData response) {
                    // The response can arrive after the fragment is detached, when its views and
                    // getResources can no longer be used.
                    if (!isAdded()) return;
                    // setText("") fires afterTextChanged, which grays the button and clears
                    // isSendButtonClicked.
                    inputFeedback.setText("");
                    // fetchLatest removes the toasts synchronously, so the thanks toast added next
                    // stays at the end of the thread.
                    fetchLatest();
                    showFeedbackThanks();
                }

                @Override
                public void onError(String error) {
                    isSendButtonClicked = false;
                }
            }, AccountManager.getInstance().getUserId(),
                    _msg);
        }
    }
    /**
     * 把消息写入数据库
     */
    private void updateTableFeedbackMessage(ArrayList<ResponseFetchFeedbackMessageData.FeedbackMessage> messageList) {
        // Maps each message to an FMessage keyed by its numeric feedback id and tagged with
        // userUuid, storing the add time as epoch millis; insertOrReplace makes an id that was
        // stored before overwrite its row.
        FMessageDao sqLiteMessageDao = DaoService.getDaoSession(getContext()).getFMessageDao();
        for (ResponseFetchFeedbackMessageData.FeedbackMessage msg : messageList) {
            FMessage message = new FMessage();
            message.setId(Long.parseLong(msg.getFeedbackId()));
            message.setUuid(userUuid);
            message.setSuName(msg.getSuname());
            message.setFeedbackContent(msg.getFeedbackContent());
            message.setFeedbackAddTime(msg.getAddTime().getMillis());

            sqLiteMessageDao.insertOrReplace(message);
        }
    }
    /**
     * Same mapping and insertOrReplace as updateTableFeedbackMessage, for one message.
     */
    private void updateOneTableMessage(ResponseFetchFeedbackMessageData.FeedbackMessage msg) {
        FMessageDao sqLiteMessageDao = DaoService.getDaoSession(getContext()).getFMessageDao();

        FMessage message = new FMessage();
        message.setId(Long.parseLong(msg.getFeedbackId()));
        message.setUuid(userUuid);
        message.setSuName(msg.getSuname());
        message.setFeedbackContent(msg.getFeedbackContent());
        message.setFeedbackAddTime(msg.getAddTime().getMillis());

        sqLiteMessageDao.insertOrReplace(message);
    }
    /**
     * 加载数据
     */
    private void loadData() {
        // messages lives as long as the fragment instance, so on a recreated view the ids it
        // already holds are skipped here, and all of them are added again to the new layout below.
        ArrayList<String> fIds = new ArrayList<>();
        for (ResponseFetchFeedbackMessageData.FeedbackMessage message : messages) {
            fIds.add(message.getFeedbackId());
        }

        DateTime now = new DateTime();
        FMessageDao firstMessageDao = DaoService.getDaoSession(getContext()).getFMessageDao();
        // Takes the 10 rows with the highest ids; the date and uuid filter then drops rows, and
        // sortMessages reorders the rest by add time.
        List<FMessage> list = firstMessageDao.queryBuilder()
                .limit(10)
                .orderDesc(FMessageDao.Properties.Id)
                .list();

        for (FMessage message : list) {
            DateTime addTime = new DateTime(message.getFeedbackAddTime());

            // Keeps rows whose year, month and day of month equal today's, and that have no uuid or the
            // current user's uuid.
            if (!fIds.contains(message.getId().toString())
                    && now.year().equals(addTime.year())
                    && now.monthOfYear().equals(addTime.monthOfYear())
                    && now.dayOfMonth().equals(addTime.dayOfMonth())
                    && (message.getUuid() == null || message.getUuid().equals(userUuid))) {
                ResponseFetchFeedbackMessageData.FeedbackMessage feedbackMessage = new ResponseFetchFeedbackMessageData.FeedbackMessage();

                feedbackMessage.setFeedbackId(message.getId().toString());
                feedbackMessage.setSuname(message.getSuName());
                feedbackMessage.setFeedbackContent(message.getFeedbackContent());
                feedbackMessage.setAddTime(addTime);

                messages.add(feedbackMessage);
            }
        }

        // Sorting before appending keeps the layout children in ascending time, the order
        // appendMessage's search needs.
        sortMessages();
        appendMessages(messages);

        fetchLatest();
    }

    /**
     * 合并
     */
    private void mergeMessages(ArrayList<ResponseFetchFeedbackMessageData.FeedbackMessage> messageList) {
        // Each new message is added to messages and placed in the layout at its time position,
        // then the list is sorted again.
        ArrayList<String> fIds = new ArrayList<>();
        for (ResponseFetchFeedbackMessageData.FeedbackMessage message : messages) {
            fIds.add(message.getFeedbackId());
        }
        DateTime now = new DateTime();
        for (ResponseFetchFeedbackMessageData.FeedbackMessage message : messageList) {
            // Skips known ids. On the first latest fetch, only messages dated today (same year, month
            // and day) are taken; later fetches take any date.
            if (!fIds.contains(message.getFeedbackId())&&(!isFirstTimeOfRequestingLatest||(now.year().equals(message.getAddTime().year()) && now.monthOfYear().equals(message.getAddTime().monthOfYear()) && now.dayOfMonth().equals(message.getAddTime().dayOfMonth())))){
                messages.add(message);
                appendMessage(message);
            }
        }
        sortMessages();
        // The welcome shows only on the first latest merge, and only when the layout has no
        // children at all.
        if (isFirstTimeOfRequestingLatest&&layoutTalking.getChildCount()==0){
            showFeedbackWelcome();
        }
        // Cleared after the first merge whether or not anything was added, so later fetches accept
        // any date.
        isFirstTimeOfRequestingLatest = false;
    }
    //直接列表展示
    private void appendMessages(ArrayList<ResponseFetchFeedbackMessageData.FeedbackMessage> messageList) {
        // Adds controls at the end in list order, so the caller passes a sorted list; the thread
        // then scrolls to the bottom.
        for (ResponseFetchFeedbackMessageData.FeedbackMessage msg : messageList) {
            FeedbackMessageControl control = new FeedbackMessageControl(getContext());
            control.setMessage(msg);
            control.setMode(msg.getSuname().contains(customName) ? 1 : 0);

            layoutTalking.addView(control);
        }

        scrollBottom();
    }

    /**
     * 查询后对 列表的显示
     */
    private void appendMessage(ResponseFetchFeedbackMessageData.FeedbackMessage msg) {
        // Every child is cast to FeedbackMessageInterface for its time. A message newer than the
        // last child is appended, one older than the first is prepended, and any other case,
        // including an empty layout, goes to the search below.
        int count = layoutTalking.getChildCount();
        if (count > 0 && msg.getAddTime().isAfter(((FeedbackMessageInterface) layoutTalking.getChildAt(count - 1)).getDateTime())) {
            FeedbackMessageControl control = new FeedbackMessageControl(getContext());
            control.setMessage(msg);
            control.setMode(msg.getSuname().contains(customName) ? 1 : 0);

            layoutTalking.addView(control);

            scrollDown(control.getHeight());
        } else if (count > 0 && msg.getAddTime().isBefore(((FeedbackMessageInterface) layoutTalking.getChildAt(0)).getDateTime())) {
            FeedbackMessageControl control = new FeedbackMessageControl(getContext());
            control.setMessage(msg);
            control.setMode(msg.getSuname().contains(customName) ? 1 : 0);

            layoutTalking.addView(control, 0);

            scrollUp(-control.getHeight());
        } else {
            // 二分查找插入位置
            int index = 0, start = 0, end = count, tmp = end / 2;
            boolean flag = false;

            // Example with four children t0<t1<t2<t3 and a message between t1 and t2: tmp=2, the
            // message is before t2, so end=2 and tmp=1; at 1 it is neither after t2 nor before t1,
            // so index=2. getChildAt returns null past the last child, hence the null checks. With
            // count 0 the loop is skipped and index stays 0.
            while (count > 0 && !flag) {
                FeedbackMessageInterface feedbackMessageInterface = (FeedbackMessageInterface) layoutTalking.getChildAt(tmp);
                FeedbackMessageInterface feedbackMessageInterfaceNext = (FeedbackMessageInterface) layoutTalking.getChildAt(tmp + 1);
                if (feedbackMessageInterfaceNext != null && msg.getAddTime().isAfter(feedbackMessageInterfaceNext.getDateTime())) {
                    start = tmp;
                    tmp = (start + end) / 2;
                } else if (feedbackMessageInterface != null && msg.getAddTime().isBefore(feedbackMessageInterface.getDateTime())) {
                    end = tmp;
                    tmp = tmp / 2;
                } else {
                    index = tmp + 1;
                    flag = true;
                }

                // When the range closes, start is taken as the position.
                if (start == end) {
                    index = start;
                    flag = true;
                }
            }

            FeedbackMessageControl control = new FeedbackMessageControl(getContext());
            control.setMessage(msg);
            control.setMode(msg.getSuname().contains(customName) ? 1 : 0);

            layoutTalking.addView(control, index);
        }
    }
    /**
     * 显示welcome  and thanks
     */
    private void showFeedbackThanks() {
        // Shown only when shouldShowFeedbackThanks finds at most one stored message today. It is
        // added at the end, centered with side margins, and stamped with the current time.
        if (shouldShowFeedbackThanks()) {
            feedbackThanksControl = new FeedbackToastControl(getContext());
            feedbackThanksControl.setMode(1);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.feedback_welcome_margin), 0, getResources().getDimensionPixelSize(R.dimen.feedback_welcome_margin), 0);
            feedbackThanksControl.setLayoutParams(layoutParams);

            feedbackThanksControl.setDateTime(DateTime.now());

            layoutTalking.addView(feedbackThanksControl, layoutTalking.getChildCount());
        }
    }

    private void showFeedbackWelcome() {
        // Created once and placed at index 0; the null check stops a second welcome until
        // removeFeedbackToastControls clears the field.
        if (feedbackWelcomeControl == null) {
            feedbackWelcomeControl = new FeedbackToastControl(getContext());
            feedbackWelcomeControl.setMode(0);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.feedback_welcome_margin), 0, getResources().getDimensionPixelSize(R.dimen.feedback_welcome_margin), 0);
            feedbackWelcomeControl.setLayoutParams(layoutParams);

            feedbackWelcomeControl.setDateTime(DateTime.now());

            layoutTalking.addView(feedbackWelcomeControl, 0);
        }
    }

    /**
     * Runs at the start of each fetch; nulling the fields lets the show methods create new toasts
     * later.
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

    /**
     * Sort the messages.
     */
    private void sortMessages() {
        // Ascending by add time; Collections.sort is stable, so messages with equal times keep
        // their relative order.
        Collections.sort(messages, new MessageComparator());
    }

    private void setUserInfo() {
        List<User> users = DbManager.getDaoSession(getContext()).getUserDao().loadAll();
        // With no User rows the static fields keep the values from an earlier instance, or null.
        if (users.size() > 0) {
            userName = users.get(0).getNickName();
            userUuid = users.get(0).getUuid();
        }
    }

    /**
     * 当天的消息不超过1条时返回true。
     */
    private boolean shouldShowFeedbackThanks() {
        // Counts only rows stored under userUuid, compares year, month and day of month, and stops at
        // the second match.
        boolean result = true;
        int count = 0;
        DateTime now = DateTime.now();
        FMessageDao firstMessageDao = DaoService.getDaoSession(getContext()).getFMessageDao();
        List<FMessage> firstMessages = firstMessageDao.queryBuilder()
                .where(FMessageDao.Properties.Uuid.eq(userUuid))
                .list();

        for (FMessage message : firstMessages) {
            DateTime addTime = new DateTime(message.getFeedbackAddTime());
            if (addTime.year().equals(now.year()) && addTime.monthOfYear().equals(now.monthOfYear()) && addTime.dayOfMonth().equals(now.dayOfMonth())
                    ) {
                // count holds the matches seen before this one, so the second row dated today sets
                // the result to false.
                if (count >= 1) {
                    result = false;

                    break;
                } else {
                    count += 1;
                }
            }
        }

        return result;
    }

    /**
     * Orders messages by ascending add time; equals is true only for the same instance.
     */
    private class MessageComparator implements Comparator<ResponseFetchFeedbackMessageData.FeedbackMessage> {

        @Override
        public int compare(ResponseFetchFeedbackMessageData.FeedbackMessage o1, ResponseFetchFeedbackMessageData.FeedbackMessage o2) {
            return o1.getAddTime().compareTo(o2.getAddTime());
        }

        @Override
        public boolean equals(Object object) {
            return this == object;
        }
    }

    /**
     * The fetch and send requests with the same arguments as fetchFeedback and sendFeedback, for a
     * host to serve.
     */
    public interface OnFetchFeedbackMessage {
        void onFetchFeedbackMessage(OnResponseListener3<ResponseFetchFeedbackMessageData> listener, int how, int message_id);

        void onSendFeedbackMessage(OnResponseListener3<ResponseSendFeedbackMessageData> listener, String texts);
    }
}
