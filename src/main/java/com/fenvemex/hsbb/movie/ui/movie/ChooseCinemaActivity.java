/*
 * Lets the user pick a cinema that shows a given film. It reads the saved city as a Region from
 * app settings and takes the Film from the intent, then asks the view model for show dates. It
 * builds one ChooseCinemaFragment per date inside a tabbed pager. Two popup lists, one for areas
 * and one for sort options, set the labels tvArea and tvOther. Choosing an item updates the label
 * and makes the fragment on the selected tab refilter. The window dims to 0.7 while a popup is
 * open and goes back to 1 when it closes.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DateUtil;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.ChooseCinemaFilterBean;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.Region;
import com.fenvemex.hsbb.movie.databinding.ActivityChooseCinemaBinding;
import com.fenvemex.hsbb.movie.ui.city.MovieChooseCityActivity;
import com.fenvemex.hsbb.movie.ui.movie.adapter.ChooseCinemaFragmentPagerAdapter;
import com.fenvemex.hsbb.movie.ui.movie.adapter.PopuListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择影院
 */
public class ChooseCinemaActivity extends HSActivity<ActivityChooseCinemaBinding, ChooseCinemaVM> {


    /**
     * Parsed from the JSON stored under the MovieChooseCityActivity class name; supplies the city
     * id and the county list for the area popup.
     */
    private Region region;
    /**
     * Read from the "data" extra; gives the title and the show id used in every request and filter
     * bean.
     */
    private Film film;

    /**
     * Items of the area popup, always starting with "全城"; filled by initPopupWindow.
     */
    private List<String> areaList = new ArrayList<>();
    /**
     * Items of the sort popup.
     */
    private List<String> moreList = new ArrayList<>();

    private ListView lvPopupList;
    /**
     * The area popup; otherPopWindow below is its sort counterpart, and both are built in initData
     * before any click observer can fire.
     */
    private PopupWindow pwMyPopWindow;
    private ListView otherPopupList;
    private PopupWindow otherPopWindow;
    /**
     * Stays null until the first non-empty list of dates arrives, which is why both item-click
     * handlers check it.
     */
    ChooseCinemaFragmentPagerAdapter pagerAdapter;

    /**
     * The Film goes in under "data" and is read back with getParcelableExtra in initData.
     */
    public static void start(Context context, Film film) {
        Intent intent = new Intent(context, ChooseCinemaActivity.class);
        intent.putExtra("data",film);
        context.startActivity(intent);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_cinema;
    }

    @Override
    public ChooseCinemaVM initViewModel() {
        AppViewModelFactory factory= AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this,factory).get(ChooseCinemaVM.class);
    }

    /**
     * Fallback area list used when the region has no counties; splitting on commas yields four
     * entries, "全城" first.
     */
    private String getAreas(){
        return "全城" + "," + "南山区" + "," + "福田区" + "," + "宝安区";
    }

    @Override
    public void initData() {
        super.initData();
        // Later steps call methods on region and film directly, so this screen expects a saved
        // city and a film extra.
        String city=AppSettingUtil.getInstant().readString(MovieChooseCityActivity.class.getName());
        region= (Region) JsonBuilder.getObjectFromJsonString(city,Region.class);
        String title="";
        if(getIntent()!=null) {
            film = getIntent().getParcelableExtra("data");
            title=film.getShowName();
        }
        // The title stays empty when there is no intent.
        setCommonBackTitle(binding.includeTitleLayout, View.GONE,title );
        binding.cinemaDateTab.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));

        // The popups are built before the dates request so their views and adapters exist by the
        // time any event arrives.
        initPopupWindow();
        // The answer comes back through showDatesEvent, observed below.
        viewModel.requestMovieDates(region.getCityId(),film.getShowId());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emission rebuilds the whole pager from scratch.
        viewModel.showDatesEvent.observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> dates) {
                // A null or empty list hides the content and shows the empty view instead.
                if(dates==null||dates.size()==0){
                    binding.linContent.setVisibility(View.GONE);
                    binding.linEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                binding.linContent.setVisibility(View.VISIBLE);
                binding.linEmpty.setVisibility(View.GONE);
                List<ChooseCinemaFragment> pagerList=new ArrayList<>();
                // Each fragment gets a filter bean with the current label texts. An empty city or
                // show id becomes 0, and Integer.valueOf throws on a non-numeric id.
                for(String date:dates){
                    ChooseCinemaFilterBean filterBean=new ChooseCinemaFilterBean(TextUtils.isEmpty(region.getCityId())?0:Integer.valueOf(region.getCityId()),
                            TextUtils.isEmpty(film.getShowId())?0:Integer.valueOf(film.getShowId()),date,binding.tvArea.getText().toString(),binding.tvOther.getText().toString());
                    pagerList.add(ChooseCinemaFragment.getInstance(filterBean));
                }
                // The dates are turned into weekday labels in place only after the beans are
                // built. The fragments keep the raw date, and the tabs show the converted text.
                for(int i=0;i<dates.size();i++){
                    dates.set(i,DateUtil.dateToWeek(dates.get(i)));
                }
                pagerAdapter=new ChooseCinemaFragmentPagerAdapter(getSupportFragmentManager(),pagerList,dates);
                binding.cinemaDataPager.setAdapter(pagerAdapter);
                binding.cinemaDateTab.setupWithViewPager(binding.cinemaDataPager);
                // Adds a listener on every rebuild.
                binding.cinemaDataPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.cinemaDateTab));
            }
        });
        // The Boolean value is ignored; each event toggles the area popup.
        viewModel.addressClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //显示popupwindow
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();// 关闭

                } else {
                    // When opening, the window is dimmed, the arrow turns upward, the label takes
                    // the selected colour and the adapter marks the entry equal to the label text.
                    pwMyPopWindow.showAsDropDown(binding.linArea);

                    backgroundAlpha(0.7f); //0.0-1.0
                    Drawable topDrawable = getResources().getDrawable(R.drawable.icn_movie_arrow_upward);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    binding.tvArea.setCompoundDrawables(null, null, topDrawable, null);
                    binding.tvArea.setTextColor(getResources().getColor(R.color.popup_window_select));

                    ((PopuListAdapter)lvPopupList.getAdapter()).updateSelected(binding.tvArea.getText().toString().trim());
                }
            }
        });
        // Same toggle as the area popup, applied to the sort popup, its label and its adapter.
        viewModel.otherClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //显示popupwindow
                if (otherPopWindow.isShowing()) {
                    otherPopWindow.dismiss();// 关闭

                } else {
                    otherPopWindow.showAsDropDown(binding.linOther);

                    backgroundAlpha(0.7f); //0.0-1.0
                    Drawable topDrawable = getResources().getDrawable(R.drawable.icn_movie_arrow_upward);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    binding.tvOther.setCompoundDrawables(null, null, topDrawable, null);
                    binding.tvOther.setTextColor(getResources().getColor(R.color.popup_window_select));

                    ((PopuListAdapter)otherPopupList.getAdapter()).updateSelected(binding.tvOther.getText().toString().trim());
                }
            }
        });
    }

    /**
     * 还原下拉
     */
    private void reductionArea(){
        // Turns the area label's arrow back down and restores the unselected colour. It runs both
        // after an item click and from the dismiss listener.
        Drawable topDrawable = getResources().getDrawable(R.drawable.icn_movie_arrow_down);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        binding.tvArea.setCompoundDrawables(null, null, topDrawable, null);
        binding.tvArea.setTextColor(getResources().getColor(R.color.popup_window_no_select));
    }
    /**
     * 还原下拉
     */
    private void reductionOther(){
        // Sort-label version of reductionArea.
        Drawable topDrawable = getResources().getDrawable(R.drawable.icn_movie_arrow_down);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        binding.tvOther.setCompoundDrawables(null, null, topDrawable, null);
        binding.tvOther.setTextColor(getResources().getColor(R.color.popup_window_no_select));
    }

    /**
     * Both lists are cleared first so a repeated call adds nothing twice. With counties
     * ["南山区","福田区"], areaList becomes ["全城","南山区","福田区"]; with none, it becomes the four fallback
     * entries. getCountiyList must not return null, because addAll reads it.
     */
    private void initPopupWindow() {
        // 选择区列表
        areaList.clear();
        moreList.clear();
        List<String> series = region.getCountiyList();
        List<String> list = new ArrayList<>();
        list.addAll(series);
        if(list.size()==0){
            list.addAll(Arrays.asList(getAreas().split(",")));
        }else {
            list.add(0, "全城");
        }
        areaList.addAll(list);
        // 排序列表数据
        iniSortData();
        // 准备选择区popupWindow
        iniAreaPopupWindow();
        // 创建排序PopupWindow
        iniPopupWindow();
    }

    /**
     * "距离最近" must match exactly the string ChooseCinemaFragment.sortData checks; any other entry
     * keeps the server order.
     */
    private void iniSortData() {
        moreList.add("距离最近");
        moreList.add("默认排序");
    }

    /**
     * 准备选择区popupWindow
     */
    private void iniAreaPopupWindow() {
        // Inflated with the application context and no parent, so the popup's root view gets no
        // layout params from a container.
        View popupWindow_view = ((LayoutInflater) ContextManager.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.area_popupwindow, null);// 获取PopuWindow布局文件
        lvPopupList = popupWindow_view.findViewById(R.id.area_popup_list);


        // Full width, height of its content; focusable, so it takes key input such as back while
        // shown.
        pwMyPopWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setFocusable(true);// 获得焦点

        // 地区列表
        PopuListAdapter adapter = new PopuListAdapter(this, areaList);
        lvPopupList.setAdapter(adapter);
        // 监听列表Item点击
        lvPopupList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Dismissing first also runs the dismiss listener, which restores alpha
                        // and the arrow. Then the label is set, and the fragment on the selected
                        // tab is refiltered with both current labels.
                        pwMyPopWindow.dismiss();
                        binding.tvArea.setText(areaList.get(position));

                        // getItem is indexed by the selected tab position. filterData does nothing
                        // if that fragment has not read its bean yet.
                        if (pagerAdapter != null) {
                            ((ChooseCinemaFragment)pagerAdapter.getItem(binding.cinemaDateTab.getSelectedTabPosition())).filterData(binding.tvArea.getText().toString(),binding.tvOther.getText().toString());
                        }
                        reductionArea();
                    }
                });

        // A background is set along with outside-touchable so that taps outside close the popup.
        // Older platform versions only handle outside touches when a background is present.
        pwMyPopWindow.setBackgroundDrawable(new ColorDrawable());
        // 点击pw外关闭
        pwMyPopWindow.setOutsideTouchable(true);
        // 监听关闭事件
        pwMyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Covers closing without a choice, such as an outside tap, as well as closing
                // after a click.
                backgroundAlpha(1f);
                reductionArea();
            }
        });
    }

    /**
     * Builds the sort popup with the same layout and behaviour as the area popup, but backed by
     * moreList and tvOther.
     */
    private void iniPopupWindow() {
        View popupWindow_view = ((LayoutInflater) ContextManager.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.area_popupwindow, null);// 获取PopuWindow布局文件
        otherPopupList = popupWindow_view.findViewById(R.id.area_popup_list);


        otherPopWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        otherPopWindow.setFocusable(true);// 获得焦点

        // 排序列表
        PopuListAdapter adapter = new PopuListAdapter(this, moreList);
        otherPopupList.setAdapter(adapter);
        // 监听列表Item点击
        otherPopupList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Same order as the area handler: dismiss, set the label, refilter the
                        // current tab, reset the arrow.
                        otherPopWindow.dismiss();
                        binding.tvOther.setText(moreList.get(position));

                        if (pagerAdapter != null) {
                            ((ChooseCinemaFragment)pagerAdapter.getItem(binding.cinemaDateTab.getSelectedTabPosition())).filterData(binding.tvArea.getText().toString(),binding.tvOther.getText().toString());
                        }
                        reductionOther();
                    }
                });

        // Background needed for outside-touch dismissal, as for the area popup.
        otherPopWindow.setBackgroundDrawable(new ColorDrawable());
        // 点击pw外关闭
        otherPopWindow.setOutsideTouchable(true);
        // 监听关闭事件
        otherPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity and the sort label's look.
                backgroundAlpha(1f);
                reductionOther();
            }
        });
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度 0.0-1.0
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not a scrim view, so everything behind
        // the popup fades together.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }
}
