/*
 * Lets the user pick a place from search tips and hands it back to the screen that started it.
 * initData starts location in the view model and feeds debounced edits of the search box into its
 * search. Results arrive through tipsEvent, which initViewObservable passes to the adapter.
 * Tapping a row returns that item under the key "data" and closes the screen.
 */
package com.fenvemex.hsbb.views.community

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.base.HSActivity
import com.fenvemex.hsbb.databinding.ActivityCommunityAddressBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_community_address.*
import java.util.concurrent.TimeUnit

class CommunityAddressActivity : HSActivity<ActivityCommunityAddressBinding, CommunityAddressViewModel>() ,BaseQuickAdapter.OnItemClickListener{

    private val adapter: CommunityAddressAdapter by lazy { CommunityAddressAdapter(this) }

    private var searchDisposable: Disposable? = null

    override fun initVariableId(): Int {
        return 2
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_community_address
    }

    companion object {
        /**
         * Opened for a result, so the caller gets the picked item back with this requestCode.
         */
        fun startActivity(mContext: Activity,requestCode: Int) {
            val intent = Intent(mContext, CommunityAddressActivity::class.java)
            mContext.startActivityForResult(intent,requestCode)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.tipsEvent?.observe(this, Observer {
            adapter.resetData(it)
        })
    }

    override fun initData() {
        super.initData()
        tv_cancel.setOnClickListener { onBackPressed() }
        viewModel.startLocation()
        // Waits until typing pauses for 300 ms, so one query goes out per pause rather than per
        // keystroke; debounce emits off the main thread, hence the switch back before views are
        // touched.
        searchDisposable = RxTextView.textChanges(edit_search)
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Whitespace-only text counts as empty: the list is cleared and the clear icon
                // hidden, and no query is sent.
                if(!TextUtils.isEmpty(it.trim())) {
                    viewModel.search(it.toString())
                    binding.ivAddressClear.visibility = View.VISIBLE

                }else{
                    adapter.resetData(ArrayList())
                    binding.ivAddressClear.visibility = View.INVISIBLE
                }
            }
        rv_item.layoutManager = LinearLayoutManager(this)

        rv_item.adapter = adapter

        adapter.setOnItemClickListener(this)
        binding.ivAddressClear.setOnClickListener {
            // Empty text reaches the empty branch above once the debounce passes.
            edit_search.setText("")
        }
    }

    override fun onDestroy() {
        searchDisposable?.dispose()
        super.onDestroy()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        setResult(Activity.RESULT_OK, Intent().run {
            // The listener's adapter parameter shadows the field, so the field is named
            // explicitly; the row item must be Parcelable or this cast throws.
            putExtra("data", this@CommunityAddressActivity.adapter.data[position] as Parcelable)
        })
        finish()
    }

}
