/*
 * Lets the user select books from the bookshelf and remove them. On creation it builds a
 * four-column grid, fetches the shelf from the server, and merges it with a device-local list
 * stored as JSON under "tmp_shelf_list" plus the device code. The activity's bookList is handed to
 * BookShelfEditorAdapter by reference, so selection flags written through getMyBookList() are what
 * the adapter draws. The index field counts selected items and, with isSelectAll, drives the
 * delete button, the select-all label and the count text. Deleting splits the selection into
 * server-side removals and removals from the local list, then closes the screen.
 */
package com.fenvemex.hsbb.views.novel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookRackResult;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.entity.Hot;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DeviceInfo;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.DuplicateRemovalUtils;
import com.fenvemex.hsbb.web.request.novel.BookManageRequest;
import com.fenvemex.hsbb.web.request.novel.BookrackRequest;

import java.util.ArrayList;
import java.util.List;

public class BookShelfEditorActivity extends HSBaseActivity implements View.OnClickListener, BookShelfEditorAdapter.OnItemClickListener {

    /**
     * Starts the editor from any activity with an empty intent; onCreate loads the shelf again.
     */
    public static void goThisAct(Activity activity) {
        activity.startActivity(new Intent(activity, BookShelfEditorActivity.class));
    }

    private TextView editorCancel, mSelectAll, deleteNum;

    private RecyclerView bookShelfRecyclerView;

    private LinearLayout layoutDelete;

    /**
     * True when every item is selected; it decides whether the select-all button selects or
     * clears.
     */
    private boolean isSelectAll = false;

    /**
     * Number of currently selected items, kept in step by selectAllBook and onItemClickListener;
     * zero disables deletion.
     */
    private int index = 0;

    /**
     * After the first successful load this same list is also the adapter's backing list, because
     * notifyAdapter with isLoadMore false keeps the reference.
     */
    List<Hot> bookList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        editorCancel = findViewById(R.id.book_shelf_editor_cancel);
        mSelectAll = findViewById(R.id.book_shelf_editor_all_election);
        bookShelfRecyclerView = findViewById(R.id.recycler_book_shelf);
        layoutDelete = findViewById(R.id.layout_delete);
        deleteNum = findViewById(R.id.delete_num);

        // Four equal columns from the screen width minus 22dp; e.g. a 1080px screen at density 3
        // gives (1080 - 66) / 4 = 253px, with integer division dropping the remainder.
        int itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(22)) / 4;
        // The adapter is created before getBookRackData so that it exists when the load callback
        // fills it.
        adapter = new BookShelfEditorAdapter(this, itemWidth);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        bookShelfRecyclerView.setLayoutManager(gridLayoutManager);
        bookShelfRecyclerView.setAdapter(adapter);
        getBookRackData();

        editorCancel.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
        layoutDelete.setOnClickListener(this);

        // Must be set before the user can tap an item, because the adapter calls the listener
        // without a null check.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_shelf_editor;
    }

    /**
     * The mark is the selection count: any non-zero value gives the red, enabled delete button,
     * and zero gives the grey, disabled one.
     */
    private void setBtnBackground(int mark) {
        try {
            if (mark != 0) {
                layoutDelete.setBackgroundResource(R.color.primary_red);
                layoutDelete.setEnabled(true);
            } else {
                layoutDelete.setBackgroundResource(R.color.text_color_light_gray);
                layoutDelete.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_shelf_editor_cancel:
                finish();
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_12);
                break;

            case R.id.book_shelf_editor_all_election:
                selectAllBook();
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_13);
                break;
            case R.id.layout_delete:
                deleteBookShelf();
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_14);
                break;
        }
    }

    /**
     * Toggles between selecting and clearing every item by writing the flag straight into the
     * shared list, then sets index to the list size or to zero. E.g. with 7 books the first press
     * sets index 7 and enables delete, and the next press sets it to 0 and disables delete.
     */
    private void selectAllBook() {
        try {
            if (adapter == null) {
                return;
            }
            if (!isSelectAll) {
                for (int i = 0, size = adapter.getMyBookList().size(); i < size; i++) {
                    adapter.getMyBookList().get(i).setSelect(true);
                }
                index = adapter.getMyBookList().size();
                layoutDelete.setEnabled(true);
                mSelectAll.setText("取消全选");
                isSelectAll = true;
            } else {
                for (int i = 0, size = adapter.getMyBookList().size(); i < size; i++) {
                    adapter.getMyBookList().get(i).setSelect(false);
                }
                index = 0;
                layoutDelete.setEnabled(false);
                mSelectAll.setText("全选");
                isSelectAll = false;
            }

            // The flags were changed in place, so the whole grid is redrawn to refresh every check
            // icon.
            adapter.notifyDataSetChanged();

            setBtnBackground(index);

            // Fills the count format string with the new index as text.
            deleteNum.setText(String.format(getString(R.string.novel_shelf_select_num), String.valueOf(index)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    BookShelfEditorAdapter adapter;

    /**
     * Returns without a dialog when nothing is selected; otherwise it asks for confirmation before
     * deleting.
     */
    private void deleteBookShelf() {


        if (index == 0) {
            layoutDelete.setEnabled(false);
            return;
        }
        //弹窗
        SimpleConfirmDialog dialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.novel_book_shelf_delete), "确定", "再想想"});
        dialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
            @Override
            public void onPositive() {

                try {
                    // Selected items are split by getIsRce(). Items equal to 1 go into bidsB for
                    // the local list, and all others go into gidsB for the server. Both become
                    // comma-separated ids with no leading comma.
                    StringBuilder bidsB = new StringBuilder();

                    StringBuilder gidsB = new StringBuilder();

                    for (int i = 0; i < adapter.getMyBookList().size(); i++) {
                        Hot hot = adapter.getMyBookList().get(i);
                        if (hot.isSelect()) {
                            if (hot.getIsRce() == 1) {
                                if (bidsB.length() > 0) {
                                    bidsB.append(",");
                                }
                                bidsB.append(hot.getBid());
                            } else {
                                if (gidsB.length() > 0) {
                                    gidsB.append(",");
                                }
                                gidsB.append(hot.getBid());
                            }
                        }
                    }
                    String bids = bidsB.toString();
                    String tmpBids = gidsB.toString();

                    // Server removal uses delete type 2 and runs asynchronously, so the local
                    // clean-up below goes on without waiting for its response.
                    if (!TextUtils.isEmpty(tmpBids)) {
                        deleteBookManage(2, tmpBids);
                    }
                    // With nothing to remove locally the screen stays open here; deleteBookManage
                    // finishes it when its request succeeds.
                    if (TextUtils.isEmpty(bids)) {
                        return;
                    }
                    List<Hot> tmpShelfList = new ArrayList<>();
                    // Reads the per-device local list; an empty string leaves tmpShelfList empty,
                    // so nothing is removed and an empty list is written back.
                    String s = AppSettingUtil.getInstant().readString("tmp_shelf_list" + DeviceInfo.getDeviceCode());
                    if (!TextUtils.isEmpty(s)) {
                        tmpShelfList = JsonBuilder.getObjectLstFromJsonString(s, Hot.class);

                    }
                    String[] split = bids.split(",");

                    // Each entry whose bid matches any selected id is removed. E.g. [A, B, C] with
                    // A and B selected removes A at i = 0, steps back, removes B at i = 0 again,
                    // and keeps C.
                    for (int i = 0; i < tmpShelfList.size(); i++) {
                        for (String bid : split) {
                            if (tmpShelfList.get(i).getBid().equals(bid)) {
                                tmpShelfList.remove(i);
                                // step back so the element shifted into slot i is checked too
                                i--;
                                break;
                            }
                        }

                    }

                    // Writes the filtered list back under the same key, so the next
                    // getBookRackData no longer merges those books in.
                    AppSettingUtil.getInstant().saveString("tmp_shelf_list" + DeviceInfo.getDeviceCode(),
                            JsonBuilder.getStringFromModel(tmpShelfList));

                    // Closes the editor at once, even if a server deletion started above has not
                    // replied yet.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNegative() {
            }
        });
        dialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
    }

    /**
     * Shows a loading indicator, posts the ids with the given delete type, and hides the indicator
     * on either outcome.
     */
    private void deleteBookManage(int delType, String bids) {
        showLoading(ContextManager.getString(R.string.loading));
        BookManageRequest request = new BookManageRequest(this);
        request.addParams(delType, bids);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(final HSCMSBase response) {
                cancelLoading();
                // Only result code 0 counts as success: the server message is toasted and the
                // shelf is reloaded. The activity is finished whatever the code.
                if (response != null && response.getResultCode() == 0) {
                    ToastUtils.showShort(response.getResultMsg());
                    getBookRackData();
                }
                finish();
            }

            @Override
            public void onReponseFailure(final HSCMSBase response) {
                cancelLoading();
                // The server message is shown only when the code is not -1 and the message is
                // non-empty; a null response or code -1 falls back to the network error text.
                if (response != null && response.getResultCode() != -1
                        && !TextUtils.isEmpty(response.getResultMsg())) {
                    ToastUtils.showShort(response.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager
                            .getString(R.string.network_error));
                }
            }
        });
    }

    //获取书架
    private void getBookRackData() {


        BookrackRequest rackRequest = new BookrackRequest(this);
        // On result code 0 the server rack list and the local list are merged by
        // DuplicateRemovalUtils and shown; any other code, or a failed request, hides the grid.
        rackRequest.post(HSCMSBookRackResult.class, new CMSRequestBase.CMSRequestListener<HSCMSBookRackResult>() {
            @Override
            public void onReponseSuccess(final HSCMSBookRackResult response) {
                if (response.getResultCode() == 0) {

                    List<Hot> rackList = response.getData().getRackList();
                    String s = AppSettingUtil.getInstant().readString("tmp_shelf_list" + DeviceInfo.getDeviceCode());
                    List<Hot> list = new ArrayList<>();
                    if (!TextUtils.isEmpty(s)) {
                        list = JsonBuilder.getObjectLstFromJsonString(s, Hot.class);
                    }
                    // Clearing and refilling keeps the same list object, so the reference the
                    // adapter already holds stays valid.
                    bookList.clear();
                    bookList.addAll(DuplicateRemovalUtils.removeDuplicate(rackList, list));
                    // isLoadMore false makes the adapter keep bookList itself as its backing list.
                    adapter.notifyAdapter(bookList, false);
                    bookShelfRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    bookShelfRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReponseFailure(final HSCMSBookRackResult response) {
                bookShelfRecyclerView.setVisibility(View.GONE);

            }


        });
    }

    @Override
    public void onItemClickListener(int position, List<Hot> data) {

        try {
            Hot hot = data.get(position);
            if (!hot.isSelect()) {

                index++;
                hot.setSelect(true);
                if (index == data.size()) {
                    isSelectAll = true;
                    mSelectAll.setText("取消全选");
                }

            } else {
                hot.setSelect(false);
                index--;
                isSelectAll = false;

                mSelectAll.setText("全选");
            }
            setBtnBackground(index);
            deleteNum.setText(String.format(getString(R.string.novel_shelf_select_num), String.valueOf(index)));

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
