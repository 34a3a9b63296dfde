/*
 * Lists the download tasks whose file category matches the one chosen by the launching intent,
 * newest first, in a swipe-menu list that supports multi-select. onCreate reads the category,
 * fills the shared items list through reloadItems, then builds the adapter and list wiring and
 * registers an observer that onDestroy unregisters. The nested adapter reads items by position,
 * and its item ids are those positions, so the checked ids it reports are indexes into items.
 * Starting and ending the action mode shows and hides an overlay menu whose select-all label
 * depends on downloadCount. openDownloadedFile picks a MIME type and fires a VIEW intent, or asks
 * for confirmation when the file is gone.
 */
package com.melnera.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnera.browser.R;
import com.melnera.dialog.DialogManager;
import com.melnera.dialog.config.DialogConfig;
import com.melnera.download.DownloadListener;
import com.melnera.download.DownloadManager2;
import com.melnera.download.DownloadObserver;
import com.melnera.download.DownloadTask;
import com.melnera.download.category.FileCategory;
import com.melnera.util.ErrorReporter;
import com.melnera.util.MimeTypeHelper;
import com.melnera.views.DownloadedView;
import com.melnera.views.siwpeListview.SwipeMenuListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DownloadedListByFileTypeActivity extends SwipeBackActivity {

    public static final String TAG = "DownloadedListByFileTypeActivity";
    private SwipeMenuListView listView;
    private FileCategory fileType;
    private TextView saveButton;
    private View actionBarView;
    /**
     * Gets the task id of every Downloaded row each time getViewImpl renders it, so the same id
     * can appear more than once.
     */
    ArrayList<String> downloadIds = new ArrayList<>();
    DownloadedListAdapter adapter;
    List<ListItem> items;
    /**
     * Number of tasks matched by the last reloadItems; updateSelectAllText compares the checked
     * count against it.
     */
    private int downloadCount;
    private MimeTypeHelper mMimeTypeInstance;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it never outlives the activity.
     */
    private DownloadObserver taskObserver = new TaskObserver(this, this);
    /**
     * Non-null only while the action-mode overlay is shown; showActionModeMenu sets it,
     * hideActionModeMenu clears it, and updateSelectAllText does nothing while it is null.
     */
    View actionModeMenu;
    Handler mhandle = new Handler();
    private
    DownloadListener mDownloadListener = new TaskDownloadListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_list_by_file_type);
        getSwipeBackLayout().setEdgeTrackingEnabled(1);

        Intent intent = getIntent();
        // Finishing here returns before the category is read or the observer is registered.
        if (intent == null) {
            finish();
            return;
        }
        findViewById(R.id.common_back).setOnClickListener(new BackClickListener(this));

        // The extra is an ordinal into FileCategory.values(); a missing extra gives 0, the first
        // constant, and an out-of-range index throws ArrayIndexOutOfBoundsException.
        int index = intent.getIntExtra("FileType", 0);
        fileType = FileCategory.values()[index];

        listView = findViewById(R.id.downloaded_list);

        setTitle(FileCategory.getTitleRes(fileType));

        // items must exist before the adapter is built, because getCount and getViewImpl read it
        // directly and would throw on null.
        initData();
        initAdapter(savedInstanceState);
        setupListView();
        DownloadManager2.getInstance().registerObserver(taskObserver);

        // Inflated with no parent; only the button's text and click listener are set up here.
        actionBarView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_button, null);
        saveButton = ((TextView) actionBarView.findViewById(R.id.save_button));
        saveButton.setText(getResources().getString(R.string.download_editor));
        saveButton.setOnClickListener(new SaveClickListener(this));

    }

    @Override
    protected void onDestroy() {
        DownloadManager2.getInstance().unregisterObserver(taskObserver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen but the event is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupListView() {
        MenuCreator creator = new MenuCreator(
                this);
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new MenuItemClickListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * The tag records what the next select-all click should do: true selects all, false deselects
     * all. With 3 matched downloads and 3 checked, the label switches to unselect-all and the tag
     * to false; with 2 checked it stays select-all and true.
     */
    private void updateSelectAllText(int checkedCount) {
        if (actionModeMenu != null) {
            TextView menuText = (TextView) actionModeMenu
                    .findViewById(R.id.selectall);
            if (checkedCount == downloadCount) {
                menuText.setText(R.string.download_edit_unselectall);
                menuText.setTag(false);
            } else {
                menuText.setText(R.string.download_edit_selectall);
                menuText.setTag(true);
            }
        }
    }

    private void showActionModeMenu() {
        // Listeners are wired only when the overlay is first found; because hideActionModeMenu
        // nulls the field, the next action mode finds and wires it again.
        if (actionModeMenu == null) {
            actionModeMenu = findViewById(R.id.downloaded_action_mode_menu);
            actionModeMenu.setVisibility(View.VISIBLE);
            View.OnClickListener listener = new ActionModeClickListener(this);

            actionModeMenu.findViewById(R.id.cancel).setOnClickListener(listener);
            actionModeMenu.findViewById(R.id.selectall).setOnClickListener(listener);
            actionModeMenu.findViewById(R.id.delete).setOnClickListener(listener);
        }
    }


    /**
     * Detaches mDownloadListener from every checked task. Checked ids are positions, since
     * getItemId returns the position, so each id indexes items directly; ids past the end and rows
     * that are not DownloadedItem are reported through ErrorReporter.fail and skipped.
     */
    final void removeSelectedListeners() {
        DownloadTask downloadTask;
        for (Long id : adapter.getCheckedItems()) {
            int pos = id.intValue();
            if (pos >= adapter.getCount()) {
                ErrorReporter.fail();
                continue;
            }
            ListItem listItem = items.get(pos);
            if (listItem instanceof DownloadedItem) {
                downloadTask = ((DownloadedItem) listItem).downloadTask;
            } else {
                ErrorReporter.fail();
                downloadTask = null;
            }

            if (downloadTask != null) {
                DownloadManager2.getInstance().removeListener(downloadTask, mDownloadListener);
            }
        }

    }

    /**
     * Single-position form of removeSelectedListeners: looks up the row at pos and detaches
     * mDownloadListener from its task, reporting through ErrorReporter.fail when pos is past the
     * count or the row is not a DownloadedItem.
     */
    final void removeListenerAt(int pos) {
        DownloadTask downloadTask;
        if (pos >= adapter.getCount()) {
            ErrorReporter.fail();
        }
        ListItem listItem = items.get(pos);
        if (listItem instanceof DownloadedItem) {
            downloadTask = ((DownloadedItem) listItem).downloadTask;
        } else {
            ErrorReporter.fail();
            downloadTask = null;
        }

        if (downloadTask != null) {
            DownloadManager2.getInstance().removeListener(downloadTask, mDownloadListener);
        }

    }

    private void hideActionModeMenu() {
        if (actionModeMenu != null) {
            actionModeMenu.setVisibility(View.GONE);
            actionModeMenu = null;
        }
    }

    private void initAdapter(Bundle savedInstanceState) {
        // The footer is added before setAdapterView hands the adapter to the list, since ListView
        // on older platform versions rejects addFooterView after setAdapter.
        View footerView = getLayoutInflater().inflate(
                R.layout.download_footer_view, null);
        listView.addFooterView(footerView);
        View emptyView = findViewById(android.R.id.empty);

        // The saved state goes to the multi-choice base class so checked positions can be restored
        // after recreation.
        adapter = new DownloadedListAdapter(savedInstanceState);
        adapter.setAdapterView(listView);
        listView.setEmptyView(emptyView);
        listView.setItemsCanFocus(true);

    }


    final void onActionModeStarted() {
    }

    class DownloadedListAdapter extends com.manuelpeinado.multichoiceadapter.MultiChoiceBaseAdapter {
        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public DownloadedListAdapter(Bundle savedInstanceState) {
            super(savedInstanceState);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            // One view type per ItemType, whose ids 0 and 1 stay below this count as ListView
            // requires of getItemViewType.
            return ListItem.ItemType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }

        @Override
        public String getActionModeTitle(int checkedCount) {
            updateSelectAllText(checkedCount);
            return getResources().getString(
                    FileCategory.getTitleRes(fileType));
        }

        @Override
        public boolean opensItemOnClickInActionMode() {
            return false;
        }

        /**
         * True from onCreateActionMode until onDestroyActionMode; getViewImpl passes it to each
         * DownloadedView it renders.
         */
        private boolean checkMode;

        @Override
        protected View getViewImpl(int position, View convertView, ViewGroup parent) {
            // Each item builds or rebinds its own view from convertView; Downloaded rows are also
            // tagged with their task id.
            ListItem listItem = items.get(position);
            View view = listItem.getView(parent.getContext(), convertView,
                    parent
            );

            // to handle the check status
            if (listItem.getType() == ListItem.ItemType.Downloaded) {
                DownloadedView downloadedView = (DownloadedView) view;
                downloadedView.setCheckStatus(checkMode);
                DownloadedItem downloadedItem = (DownloadedItem) listItem;
                downloadedView.setTag(downloadedItem.downloadTask.getId());
                downloadIds.add(downloadedItem.downloadTask.getId());
            }

            return view;
        }

        @Override
        public boolean isItemCheckable(int position) {
            // Every position backed by items is checkable; positions at or past getCount, such as
            // the footer row, are not.
            return position < getCount();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public ListItem getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            actionMode.getMenuInflater().inflate(
                    R.menu.download_list_select_menu, menu);

            // Set before the overlay appears so rows rendered from now on receive the checked
            // mode.
            checkMode = true;

            showActionModeMenu();
            onActionModeStarted();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode,
                                           MenuItem menuItem) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Clears checked mode and hides the overlay before the base class finishes tearing the
            // mode down.
            checkMode = false;
            hideActionModeMenu();
            super.onDestroyActionMode(actionMode);
        }


        public void resetSelection() {
            // Ending the action mode leads to onDestroyActionMode, which clears checkMode and
            // hides the overlay.
            finishActionMode();
        }

        public void setAllSelected(boolean value) {
            // Visits every row, checking or unchecking each checkable one through the base class.
            for (int position = 0; position < getCount(); position++) {
                if (isItemCheckable(position)) {
                    setItemChecked(position, value);
                }
            }
        }

        public void selectAll() {
            setAllSelected(true);
        }

        public void deselectAll() {
            setAllSelected(false);
        }

        public void clearChoices() {
            clearCheckedItems();
        }


    }

    final void updateEmptyState() {
        if (!items.isEmpty() && actionModeMenu == null) {
        }
    }

    /**
     * Raw comparator that casts both sides to DownloadedItem, which holds because reloadItems adds
     * only DownloadedItem rows. The arguments are compared in reverse, so a later date sorts
     * before an earlier one.
     */
    private class DownloadDateComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            DownloadedItem item1 = (DownloadedItem) o1;
            DownloadedItem item2 = (DownloadedItem) o2;

            return item2.getDate().compareTo(item1.getDate());
        }
    }

    /**
     * Converts density-independent pixels to pixels and truncates: 10 dp at density 1.5 gives 15,
     * and 7 dp at density 1.5 gives 10.5, cast to 10.
     */
    final int dpToPx(int dps) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dps, getResources().getDisplayMetrics()
        );
    }


    /**
     * Does nothing unless the task status equals 16. An existing regular file opens with the
     * task's MIME type, falling back to a path-based lookup when that type is empty or the generic
     * application/octet-stream; otherwise a confirmation dialog is shown with
     * DeleteConfirmListener for this task.
     */
    public void openDownloadedFile(DownloadTask task) {
        if (task.getStatus() == 16) {
            File file = new File(task.getFilePath());
            if (file.exists() && file.isFile()) {
                String mimeType = task.getMimeType();
                if (TextUtils.isEmpty(mimeType) || mimeType
                        .equals("application/octet-stream")) {
                    mimeType = getFileMimeType(file.getAbsolutePath());
                }
                openFile(file, mimeType, getBaseContext());
            } else {
                DialogManager.getInstance().showConfirm(DownloadedListByFileTypeActivity.this,
                        null, new DialogConfig(getString(R.string.download_file_not_exist_title),
                                getString(R.string.download_file_not_exist_msg), new DeleteConfirmListener(this, task)));
            }
        }
    }

    private String getFileMimeType(String filePath) {
        // The helper is fetched once on first use and reused for later lookups.
        if (mMimeTypeInstance == null) {
            mMimeTypeInstance = MimeTypeHelper.getInstance(getBaseContext());
        }
        return mMimeTypeInstance.getMimeType(filePath);
    }

    public static void openFile(File f, String type, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(f);
        if ("*/*".equals(type)) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, type);
        }
        try {

            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(intent,
                    PackageManager.GET_ACTIVITIES
            );
            if (activities.size() != 0) {
                if (activities.size() != 1) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (!context.getApplicationInfo().packageName
                        .equals(activities.get(0).activityInfo.packageName)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

        } catch (ActivityNotFoundException e) {

        } catch (SecurityException e) {

        }
    }


    private void initData() {
        items = new ArrayList<ListItem>();
        reloadItems();

    }

    /**
     * Rebuilds items and downloadCount from the manager's current tasks. The extension keeps its
     * dot and is taken after the last one: "a.tar.gz" gives ".gz", and a name with no dot gives
     * null. A task is kept when FileCategory.fromFile, given that extension and the task's MIME
     * type, returns this screen's category. An empty task list returns early with items empty and
     * downloadCount 0.
     */
    final void reloadItems() {
        items.clear();
        downloadCount = 0;
        List<DownloadTask> downloadItems = DownloadManager2.getInstance().getTasks();
        if (downloadItems.isEmpty()) {
            return;
        }

        for (int index = 0; index < downloadItems.size(); index++) {
            DownloadTask task = downloadItems.get(index);
            String fileName = task.getFileName();
            int i = fileName.lastIndexOf(".");
            String extension = null;
            if (i >= 0) {
                extension = fileName.substring(i);
            }
            if (fileType == FileCategory.fromFile(getBaseContext(), extension, task.getMimeType())) {
                items.add(new DownloadedItem(task));
                downloadCount++;
            }
        }


        DownloadDateComparator comparator = new DownloadDateComparator();
        Collections.sort(items, comparator);
    }

    /**
     * Header row that shows a title string resource and a count.
     */
    private static class GroupItem extends ListItem {
        private int titleResId;
        private int count;

        GroupItem(int titleResId, int count) {
            this.titleResId = titleResId;
            this.count = count;

            this.itemType = ItemType.Group;
        }

        @Override
        public View getView(Context context, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.download_group_view, parent, false);
            }
            TextView textView = convertView.findViewById(R.id.title);
            TextView countText = convertView.findViewById(R.id.count);
            // The count is converted to a String, because setText with an int would treat it as a
            // resource id.
            countText.setText(String.valueOf(count));


            textView.setText(titleResId);

            return convertView;
        }
    }

    static class DownloadedItem extends ListItem {
        DownloadTask downloadTask;

        DownloadedItem(DownloadTask downloadTask) {
            this.downloadTask = downloadTask;

            this.itemType = ItemType.Downloaded;
        }

        @Override
        public View getView(Context context, View convertView, ViewGroup parent) {
            DownloadedView downloadedView;
            // A recycled view is reused only if it is a DownloadedView and is rebound to this
            // task; otherwise a new one is created.
            if (convertView != null && convertView instanceof DownloadedView) {
                downloadedView = (DownloadedView) convertView;
                downloadedView.setDownloadTask(downloadTask);
            } else {
                downloadedView = DownloadedView.create(context, downloadTask);
            }

            return downloadedView;
        }

        public Date getDate() {
            return downloadTask.getDate();
        }
    }

    /**
     * Base for list rows: each subclass sets itemType in its constructor, and the adapter uses
     * getViewType to keep recycled views of one kind apart from the other.
     */
    abstract static class ListItem {
        protected ItemType itemType;


        int getViewType() {
            return getType().getTypeId();
        }

        ItemType getType() {
            return itemType;
        }

        enum ItemType {
            /**
             * The ids match the ordinals, so they stay within the range given by getViewTypeCount.
             */
            Group(0), Downloaded(1);

            private int ID;

            private ItemType(int id) {
                ID = id;
            }

            int getTypeId() {
                return ID;
            }
        }

        abstract View getView(Context context, View convertView, ViewGroup parent);
    }

}
