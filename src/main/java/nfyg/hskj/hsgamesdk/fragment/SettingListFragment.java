/*
 * Two fragments for a settings screen. The outer one only inflates its settings-list layout. The
 * nested detail fragment fills a ListView through SettingAdapter and enables the logout button
 * only when a stored user id is nonzero. It posts signed setting requests with xUtils HTTP. One
 * handler is shared by the adapter and notifyMessage, and destroying the detail view closes any
 * dialogs still showing.
 */
package nfyg.hskj.hsgamesdk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.xutils.http.RequestParams;
import org.xutils.x;

import nfyg.hskj.hsgamesdk.R;
import nfyg.hskj.hsgamesdk.SdkContext;
import nfyg.hskj.hsgamesdk.adapter.SettingAdapter;
import nfyg.hskj.hsgamesdk.model.SettingParams;
import nfyg.hskj.hsgamesdk.net.request.RequestListener;
import nfyg.hskj.hsgamesdk.ui.LoadingDialog;
import nfyg.hskj.hsgamesdk.ui.widget.ProgressDialog;
import nfyg.hskj.hsgamesdk.ui.widget.TipDialog;
import nfyg.hskj.hsgamesdk.util.LogUtil2;

public class SettingListFragment extends Fragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root the view is not attached here, and the XML root's layout params are not
		// resolved against the container.
		rootView = inflater.inflate(
				R.layout.hsgame_fragment_setting_list,
				null);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public static class SettingDetailFragment extends Fragment {

		private ListView settingList;
		private Button logoutButton;
		LoadingDialog loadingDialog;
		TipDialog tipDialog = null;
		SettingAdapter settingAdapter;
		ProgressDialog progressDialog;
		/**
		 * Created with the fragment instance, so it already exists when onCreateView hands it to
		 * the adapter; adapter messages and notifyMessage share this one queue.
		 */
		final Handler handler = new SettingHandler(this);
		
		
		final View.OnClickListener itemClickListener = new SettingItemClickListener(this);

		final View.OnClickListener buttonClickListener = new SettingButtonClickListener(this);
		
		/**
		 * Builds a POST to the apNode URL whose body carries the payload as "_data" and its
		 * signature as "_sign". The call is asynchronous: the result goes to
		 * SettingResponseCallback, which also receives apNode and the activity current at send
		 * time.
		 */
		final void sendSettingRequest(String apNode, SettingParams settings) {
			RequestParams settingRequest = new RequestParams(apNode);
			settingRequest.addBodyParameter("_data", settings.getData());
			LogUtil2.debug("SettingDetailFragment", settings.getData(), "devuser");
			settingRequest.addBodyParameter("_sign", settings.getSign());

			x.http().post(settingRequest, new SettingResponseCallback(this,
					apNode, this.getActivity()));
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater
					.inflate(R.layout.hsgame_fragment_setting_detail,
							container, false);

			settingList = (ListView) rootView
					.findViewById(R.id.setting_item_toggle);
			settingAdapter = new SettingAdapter();
			settingAdapter.setHandler(handler);
			settingList.setAdapter(settingAdapter);

			logoutButton = (Button) rootView
					.findViewById(R.id.btnLoginOut);
			// A missing key reads as 0, so a user with no stored id sees a disabled logout button.
			int userId = SdkContext.getPreferences().getInt(
					"key_wifi_uuid", 0);
			logoutButton.setEnabled((userId != 0) ? true : false);
			logoutButton.setOnClickListener(new LogoutClickListener(this));

			return rootView;
		}

		
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			// Each reference is nulled after dismissal so the fragment stops holding a closed
			// dialog.
			if (tipDialog != null && tipDialog.isShowing()) {
				tipDialog.dismiss();
				tipDialog = null;
			}

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			dismissLoadingDialog();

		}
		
		
		private final RequestListener requestCallback = new SettingRequestListener(this);
		
		
		/**
		 * Queues message 1204 with the text under "msg"; sendMessage returns at once, and the
		 * handler processes it later on its looper's thread.
		 */
		final void notifyMessage(String msg) {
			Message message = handler.obtainMessage(1204);
			Bundle bundle = new Bundle();
			bundle.putString("msg", msg);
			message.setData(bundle);
			handler.sendMessage(message);
		}

		/**
		 * Only dismisses when showing and keeps the reference, so calling this repeatedly is
		 * harmless.
		 */
		final void dismissLoadingDialog() {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

		}


	}

}
