/*
 * Base activity that stacks a content layout, an optional header and a loading/error overlay into
 * one screen and switches between them. setLayouts must run first: it inflates both stubs, lays a
 * CSLoadingView over the content inside the same FrameLayout and installs the whole tree as the
 * content view. The show methods, reload and onRetry all go through setState, which sets the
 * content's visibility and tells the overlay which face to show. reload and retry then hand
 * control to the LoadingListener, if one is set.
 */
package nfyg.hskj.hsgamesdk.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import nfyg.hskj.hsgamesdk.R;
import nfyg.hskj.hsgamesdk.ui.widget.CSLoadingView;
import nfyg.hskj.hsgamesdk.ui.widget.LoadingListener;
import nfyg.hskj.hsgamesdk.utils.StatusBarUtil;

public class CSLoadingActivity extends Activity implements CSLoadingView.OnRetryListener {

	private View rootView = null; //根容器

	private View headerView = null; //头view
	private FrameLayout contentContainer = null; //内容容器
	private View contentView = null; //内容view
	private CSLoadingView loadingView = null; //错误和加载view

	private LoadingListener loadingListener = null;
	
	/**
	 * These finals are initialised with constants, so they are constant variables and can serve as
	 * case labels in setState.
	 */
	private final int stateContent = 1;
	private final int stateError = 2;
	private final int stateLoading = 3;

	/**
	 * 设置内容的view和头部view
	 * @param contentLayoutRes 内容布局id，不可为0
	 * @param headerLayoutRes 头布局id，可以为0
	 */
	public void setLayouts(final int contentLayoutRes, final int headerLayoutRes) {
		rootView = LayoutInflater.from(this).inflate(R.layout.hsgame_csl_cs_loadingactivity, null);
		if (headerLayoutRes != 0) {
			ViewStub viewStub = rootView.findViewById(R.id.csl_cs_loading_activity_header_viewstub);
			viewStub.setLayoutResource(headerLayoutRes);
			headerView = viewStub.inflate();
		}

		contentContainer = rootView.findViewById(R.id.csl_cs_loading_activity_content_container);
		ViewStub viewStub = contentContainer.findViewById(R.id.csl_cs_loading_activity_content_viewstub);
		viewStub.setLayoutResource(contentLayoutRes);
		contentView = viewStub.inflate();
		
		loadingView = new CSLoadingView(this);
		loadingView.setOnRetryListener(this);
		// The overlay copies the content's background so it matches the content it covers, and
		// setBackgroundRes can replace it later. It is added after the content stub, so the
		// FrameLayout draws it on top.
		loadingView.setBackgroundDrawable(contentView.getBackground());
		contentContainer.addView(loadingView);
		
		
		
		super.setContentView(rootView);
		

		//沉浸状态栏
		StatusBarUtil.setStatusBarColor(this, R.color.hsgame_action_blue_color);
	}

	/**
	 * 获取activity的头部布局，如果为0是获取不到的
	 */
	public View getHeaderView() {
		return headerView;
	}

	/**
	 * 设置监听（必须调用，否则不支持刷新页面）
	 */
	public void setLoadingListener(final LoadingListener loadingListener) {
		this.loadingListener = loadingListener;
	}
	
	/**
	 * 重新调用loadingListener的加载方法（刷新内容）
	 */
	public void reload() {
		// With no listener set, reload does nothing at all, not even the switch back to content.
		if (loadingListener != null) {
			setState(stateContent);
			loadingListener.onReload();
		}
	}

	/**
	 * 显示加载view
	 */
	public void showLoading() {
		setState(stateLoading);
	}

	/**
	 * 显示错误view
	 */
	public void showError() {
		setState(stateError);
	}

	/**
	 * 显示内容（除了头部布局的内容）
	 */
	public void showContent() {
		setState(stateContent);
	}

	/**
	 * 设置加载的文字
	 */
	public void setLoadingTip(final String loadingTip) {
		// Like setBackgroundRes and the state methods, this dereferences loadingView, so calling
		// it before setLayouts throws a NullPointerException.
		loadingView.setLoadingTipText(loadingTip);
	}

	/**
	 * 设置背景（如果没调用该方法，背景默认为contentLayoutRes代表的背景）
	 */
	public void setBackgroundRes(final int drawableRes) {
		loadingView.setBackgroundResource(drawableRes);
	}
	
	/**
	 * 设置内容的状态
	 */
	private void setState(final int state) {
		switch (state) {
		case stateContent:
			contentView.setVisibility(View.VISIBLE);
			loadingView.showContent();
			break;
		case stateError:
			contentView.setVisibility(View.GONE);
			loadingView.showError();
			break;
		case stateLoading:
			// Unlike the error case, loading keeps the content visible beneath the overlay.
			loadingView.showLoading();
			contentView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRetry() {
		setState(stateContent);
		if (loadingListener != null) {
			loadingListener.onRetry();
		}
	}

}
