/*
 * Shows the user's greeting phrases in a drag-sortable list, with a placeholder shown when there
 * are none. The host passes a DragSortAdapter to setData; after that, drops reorder the adapter,
 * removals report the phrase through clickDel, and the add dialog sends its text to
 * saveSayHiDatas. saveSayHiDatas and endEdit post the whole list as a JSON string to the server,
 * and the same string is cached locally only after a successful reply. Edit mode is held in
 * isEditing and is kept in step with the adapter's startEdit and endEdit and with the header
 * controls.
 */
package com.fenvemex.hsbb.chat.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.adapter.DragSortAdapter;
import com.fenvemex.hsbb.chat.dialog.AddSayHIStrDialog;
import com.fenvemex.hsbb.chat.request.UpdateChatGetHiListRequest;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SayHIDragView extends LinearLayout implements View.OnClickListener {

    private DragSortListView dragSortListView;
    private Context context;
    private DragSortAdapter dragSortAdapter;//拖动adapter
    private boolean isEditing = false;//是否正在编辑
    private TextView txtAdd, txtEdit;
    private RelativeLayout rlContent;
    private LinearLayout linEmpty;

    private ImageView imgSetting;
    private View spliteView;

    public SayHIDragView(Context context) {
        super(context);
        initView(context);
    }

    public SayHIDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SayHIDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout as children of this LinearLayout,
        // so the view lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.say_hi_drag_view_layout, this);
        dragSortListView = view.findViewById(R.id.activity_dragsortlistview_listview);
        rlContent = view.findViewById(R.id.rl_content);
        linEmpty = view.findViewById(R.id.lin_empty);
        txtAdd = (TextView) view.findViewById(R.id.txt_add);
        txtEdit = (TextView) view.findViewById(R.id.txt_edit);

        spliteView = view.findViewById(R.id.splite_view);
        imgSetting = view.findViewById(R.id.img_setting);

        dragSortListView.setDropListener(onDrop);//监听拖拽松手事件，将条目移到目标位置
        dragSortListView.setRemoveListener(onRemove);//删除所选的某条条目

        imgSetting.setOnClickListener(this);
        txtAdd.setOnClickListener(this);
        txtEdit.setOnClickListener(this);
    }

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // Dropping an item where it started changes nothing. Otherwise, for example, from 3 to
            // 0 removes the item at index 3 and inserts it at index 0, so the items that were at 0
            // to 2 each move down one place.
            if (from != to) {
                //获取到拖动的对象的值
                String item = (String) dragSortAdapter.getItem(from);
                dragSortAdapter.remove(from);
                dragSortAdapter.insert(item, to);
            }
        }
    };

    private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
            // The item is read before removal because afterwards the index points at the next
            // item. The view itself does not post the list here; the new order is saved later by
            // endEdit or saveSayHiDatas.
            String item = (String) dragSortAdapter.getItem(which);
            dragSortAdapter.remove(which);
            if (clickTxtItemListener != null) {
                clickTxtItemListener.clickDel(item);
            }
        }
    };

    /**点击编辑按钮*/
    private void clickEdit() {
        // The edit button toggles: while editing it ends edit mode, which saves the list, and
        // shows the empty page if every phrase was removed.
        if (isEditing) {
            endEdit();
            if (dragSortAdapter.getList().size() == 0) {
                changeEmptyViewStatus(true);
            }
        } else {
            List<String> list = dragSortAdapter.getList();
            List<String> copyList = new ArrayList<>();
            copyList.addAll(list);
            // The list is limited to 15 phrases here. With 15 already present the user sees a
            // toast and no dialog opens.
            if (copyList.size() >= 15) {
                Utils.shortToast(ContextManager.getAppContext(), "常用语最多不能超过15条");
                return;
            }
            AddSayHIStrDialog addSayHIStrDialog = AddSayHIStrDialog.newInstance("", -1);
            // The cast needs the view to have been created with an Activity context; any other
            // context throws ClassCastException.
            addSayHIStrDialog.show(((Activity) context).getFragmentManager(), SayHIDragView.class.getSimpleName());
            addSayHIStrDialog.setAddSayHiStrListener(new AddSayHIStrDialog.AddSayHiStrListener() {
                @Override
                public void clickToSave(String str, boolean isEdit, int position) {
                    saveSayHiDatas(str, isEdit, position);
                }
            });
        }
    }

    /**点击添加按钮*/
    private void clickAdd() {
        AddSayHIStrDialog addSayHIStrDialog = AddSayHIStrDialog.newInstance("", -1);
        addSayHIStrDialog.show(((Activity) context).getFragmentManager(), SayHIDragView.class.getSimpleName());
        addSayHIStrDialog.setAddSayHiStrListener(new AddSayHIStrDialog.AddSayHiStrListener() {
            @Override
            public void clickToSave(String str, boolean isEdit, int position) {
                saveSayHiDatas(str, isEdit, position);
                // After a save from the add button, the list area is shown in place of the empty
                // page.
                changeEmptyViewStatus(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_setting) {
            startEdit();
        } else if (id == R.id.txt_edit) {
            clickEdit();
        } else if (id == R.id.txt_add) {
            clickAdd();
        }
    }

    /**
     * The view itself calls only clickDel, from onRemove. The listener is also handed to the
     * adapter, which is where the other callbacks can be triggered.
     */
    public interface ClickHiTxtItemListener {
        void clickSend(String str);

        void clickDel(String str);

        void clickEdt(String str, int position);
    }

    private ClickHiTxtItemListener clickTxtItemListener;

    //编辑保存数据
    public void saveSayHiDatas(String content, boolean isEdit, int position) {
        if (dragSortAdapter != null) {
            // The new list is built apart from the adapter's list, so the change reaches the
            // adapter only through setDatas.
            final List<String> sayList = dragSortAdapter.getList();
            List<String> list = new ArrayList<>();
            list.addAll(sayList);
            if (isEdit) {//编辑
                // Duplicates are refused with a toast. For example, with ["a","b"], adding "b"
                // leaves the list as it is, while adding "c" gives ["c","a","b"], because new
                // phrases go to the front.
                if(list.contains(content)){
                    Utils.shortToast(ContextManager.getAppContext(), "该常用语已经存在");
                }else {
                    // position must be a valid index into the current list, or set throws
                    // IndexOutOfBoundsException.
                    list.set(position, content);
                }
            } else {
                //判断列表中是否含有该文本
                if (list.contains(content)) {
                    Utils.shortToast(ContextManager.getAppContext(), "该常用语已经存在");
                } else {
                    list.add(0, content);
                }
            }
            dragSortAdapter.setDatas(list, isEdit);
            // The list is posted even when it was left unchanged because of a duplicate.
            requestServer(JSON.toJSONString(list));
        }
    }

    /**
     * Most public methods do nothing until this has run, because they check dragSortAdapter for
     * null.
     */
    public void setData(DragSortAdapter dragSortAdapter) {
        this.dragSortAdapter = dragSortAdapter;
        List<String> list = dragSortAdapter.getList();
        changeEmptyViewStatus(list.isEmpty());
        dragSortListView.setAdapter(dragSortAdapter);
        setDragEnabled(true);

    }

    //刷新数据
    public void refreshData(List<String> list) {
        if (dragSortAdapter != null) {
            // Refreshing only updates the display and the adapter; nothing is sent to the server.
            changeEmptyViewStatus(list.isEmpty());
            dragSortAdapter.setDatas(list, false);
        }
    }

    public void setDragEnabled(boolean canDrag) {
        if (dragSortListView != null) {
            dragSortListView.setDragEnabled(canDrag);
        }
    }

    /**
     * Edit mode changes the button text to the finish label and hides the settings icon and the
     * divider; leaving edit mode restores them.
     */
    private void changeEditStatus() {
        if (isEditing) {
            txtEdit.setText(ContextManager.getString(R.string.finish));
            imgSetting.setVisibility(GONE);
            spliteView.setVisibility(GONE);
        } else {
            txtEdit.setText(ContextManager.getString(R.string.edit_say_hi_str));
            imgSetting.setVisibility(VISIBLE);
            spliteView.setVisibility(VISIBLE);
        }
    }

    /**改变缺省页状态*/
    private void changeEmptyViewStatus(boolean isEmpty) {
        if (isEmpty) {
            rlContent.setVisibility(GONE);
            linEmpty.setVisibility(VISIBLE);
        } else {
            rlContent.setVisibility(VISIBLE);
            linEmpty.setVisibility(GONE);
        }
    }

    /**
     * Started by tapping the settings icon. It has no effect before setData.
     */
    public void startEdit() {
        if (dragSortAdapter != null) {
            isEditing = true;
            dragSortAdapter.startEdit();
            changeEditStatus();
        }
    }

    public void endEdit() {
        if (dragSortAdapter != null) {
            dragSortAdapter.endEdit();
            isEditing = false;
            changeEditStatus();
            // Posting the current order here is what saves the drags and removals made while
            // editing.
            requestServer(JSON.toJSONString(dragSortAdapter.getList()));
        }
    }

    /**
     * jsonStr is final so that the callback can cache exactly the string that was sent.
     */
    private void requestServer(final String jsonStr) {
        UpdateChatGetHiListRequest updateChatGetHiListRequest = new UpdateChatGetHiListRequest(ContextManager.getAppContext());
        updateChatGetHiListRequest.addParams(jsonStr);
        updateChatGetHiListRequest.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {

            @Override
            public void onReponseSuccess(HSCMSBase hsCmsBase) {
                if (hsCmsBase.isSuccess()) {
                    // AddSayHIStrDialog.SAY_HI_STRS_KEY is used as the key for the cached list.
                    AppSettingUtil.getInstant().saveString(AddSayHIStrDialog.SAY_HI_STRS_KEY, jsonStr);
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase hsCmsBase) {
                // Only for result code 55 is the server's message shown; every other failure is
                // silent and nothing is cached.
                if (hsCmsBase.getResultCode() == 55) {
                    Utils.shortToast(ContextManager.getAppContext(), hsCmsBase.getResultMsg());
                }
            }
        });
    }

    /**
     * If this is called before setData, the adapter never receives the listener, so it should be
     * called afterwards.
     */
    public void setClickTxtItemListener(ClickHiTxtItemListener clickTxtItemListener) {
        this.clickTxtItemListener = clickTxtItemListener;
        if (dragSortAdapter != null) {
            dragSortAdapter.setClickTxtItemListener(clickTxtItemListener);
        }
    }
}
