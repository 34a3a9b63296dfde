/*
 * Lets the user browse writable folders, starting from the download path, and lists each subfolder
 * with how many subfolders it holds. navigateTo moves to a folder: it rejects missing or
 * non-writable targets, refills folderEntries with subdirectories, refreshes the adapter, and
 * updates the path label and the up button. onCreate closes the screen early if the download path
 * is empty or missing. Otherwise it sets rootFolder, pathView and folderEntries before the first
 * navigateTo, which runs before folderAdapter exists. A download listener is added in onCreate and
 * removed in onDestroy.
 */
package com.melnera.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnera.browser.R;
import com.melnera.download.DownloadFolder;
import com.melnera.download.ActivityListener;
import com.melnera.download.DownloadManager2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class SelectFolderActivity extends SwipeBackActivity{
	File currentFolder;
	private List<File> folderEntries;
	FolderAdapter folderAdapter;
	private TextView pathView;
	private File rootFolder;
	private ActivityListener downloadListener;

	/**
	 * Keeps only existing directories, so plain files never appear in the list or in the subfolder
	 * counts.
	 */
	private static class DirectoryFilter implements FileFilter{
		@Override
		public boolean accept(File pathname){
			return pathname != null && pathname.exists() && pathname.isDirectory();
		}
	}

	final void navigateTo(File file){
		// A missing target is ignored silently, and an existing but non-writable one shows a
		// toast; in both cases currentFolder and the list stay as they were.
		if(!file.exists()) return;
		if(!file.canWrite()){
			Toast.makeText(this, R.string.select_folder_no_premission_to_entry, Toast.LENGTH_SHORT).show();
			return;
		}
		currentFolder = file;
		folderEntries.clear();
		// listFiles returns null when the folder cannot be listed, and the list then stays empty
		// instead of failing.
		File[] subFolders = currentFolder.listFiles(new DirectoryFilter());
		if(subFolders != null){
			for(File subFolder : subFolders){
				folderEntries.add(subFolder);
			}
		}
		// On the first call from onCreate the adapter does not exist yet. The ListView reads
		// folderEntries when the adapter is attached, so the entries still appear.
		if(folderAdapter != null)
			folderAdapter.notifyDataSetChanged();
		// Only the external-storage root shows the base label. Any other folder shows just its
		// last name segment, not the full path.
		if(currentFolder.equals(rootFolder)){
			pathView.setText(R.string.folder_base);
		}else{
			pathView.setText(currentFolder.getName());
		}
		// The up button is shown only when the parent is writable, the same check navigateTo
		// applies on entry, so going up is offered only where it would be accepted.
		if(file.getParentFile().canWrite())
			findViewById(R.id.up).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.up).setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_folder);

		// track swipes from the left edge
		getSwipeBackLayout().setEdgeTrackingEnabled(1);

		// Without a usable download path there is nothing to browse, so the screen closes before
		// any view is looked up.
		String downloadPath = DownloadFolder.getDownloadPath(this);
		if(TextUtils.isEmpty(downloadPath)){
			finish();
			return;
		}
		currentFolder = new File(downloadPath);
		if(!currentFolder.exists()){
			finish();
			return;
		}
		rootFolder = Environment.getExternalStorageDirectory();
		pathView = findViewById(R.id.path);
		// Must exist before navigateTo, which clears and refills it.
		folderEntries = new ArrayList<File>();
		navigateTo(currentFolder);
		folderAdapter = new FolderAdapter();
		ListView listView = findViewById(R.id.list);
		listView.setAdapter(folderAdapter);
		listView.setOnItemClickListener(new FolderItemClickListener(this));
		findViewById(R.id.selected).setOnClickListener(new SelectClickListener(this));
		findViewById(R.id.up).setOnClickListener(new UpClickListener(this));
		findViewById(R.id.common_back).setOnClickListener(new CommonBackClickListener(this));
		downloadListener = new ActivityListener(this);
		DownloadManager2.getInstance().addListener(downloadListener);
	}

	@Override
	protected void onDestroy(){
		DownloadManager2.getInstance().removeListener(null, downloadListener);
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event){
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.menu_select_folder, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int id = item.getItemId();
		// The action-bar home item closes the screen; other items go to the default handling.
		if(id == android.R.id.home){
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Value holder built fresh for each lookup: the folder's name, its subfolder count (or -1 as
	 * noted in the adapter) and the folder itself.
	 */
	static class FolderItem{
		String name;
		int count;
		File file;

		public FolderItem(String name, int count, File file){
			this.name = name;
			this.count = count;
			this.file = file;
		}
	}

	/**
	 * Reads folderEntries directly, so any change to that list must be followed by
	 * notifyDataSetChanged, as navigateTo does.
	 */
	class FolderAdapter extends BaseAdapter{
		private FolderAdapter(){}

		@Override
		public Object getItem(int position){
			return getFolderItem(position);
		}

		@Override
		public int getCount(){
			return folderEntries.size();
		}

		// count is -1 when the folder cannot be read
		public FolderItem getFolderItem(int position){
			// Example: a writable folder with 3 subfolders and 5 files gives count 3; a folder
			// that is not writable gives -1 even if it can be read.
			File folderEntry = folderEntries.get(position);
			String name = folderEntry.getName();
			int count = -1;
			if(folderEntry.canWrite()){
				File[] files = folderEntry.listFiles(new DirectoryFilter());
				if(files != null)
					count = files.length;
			}
			return new FolderItem(name, count, folderEntry);
		}

		@Override
		public long getItemId(int position){
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			// Rows are recycled: file_list_item is inflated only when convertView is null, and
			// later calls reuse the row view.
			if(convertView == null){
				convertView = getLayoutInflater().inflate(R.layout.file_list_item, parent, false);
			}

			TextView titleView = convertView.findViewById(R.id.title);
			TextView subtitleView = convertView.findViewById(R.id.subtitle);
			// getFolderItem lists the folder on disk on each call, so the count reflects the
			// current contents at the time the row is drawn.
			String name = getFolderItem(position).name;
			int count = getFolderItem(position).count;
			titleView.setText(name);
			// Example: -1 gives the no-permission text, 0 gives the empty text, and 3 is formatted
			// into select_folder_count.
			if(count < 0){
				subtitleView.setText(R.string.select_folder_no_premission);
			}else if(count == 0){
				subtitleView.setText(R.string.select_folder_count_none);
			}else{
				subtitleView.setText(getString(R.string.select_folder_count, count));
			}
			return convertView;
		}
	}
}
