/*
 * Shows a two-column staggered grid of products for the category ids given to newInstance, loaded
 * page by page and mixed with native ads. requestProductList fetches a page into arrayList.
 * addAdToListData works out how many ads the page can hold, and getAdData fetches them one after
 * another into mAdDatas. addAdAndListToAdapter then merges products and ads into slots and hands
 * them to MYAdapter. pageCount, mIsLoading and mIsNoMoreData are shared by these callbacks and by
 * the pull-to-refresh, error-retry and load-more triggers, which enter through loadData or
 * requestProductList.
 */
package com.tortator.e.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.ax.mylibrary.core.listener.NativeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tortator.e.R;
import com.tortator.e.api.ProductListApi;
import com.tortator.e.dto.BaseDTO;
import com.tortator.e.dto.ZHomeList2DTO;
import com.tortator.e.model.home.ZItemInfo;
import com.tortator.e.module.base.BaseFragment;
import com.tortator.e.network.HttpDelegate;
import com.tortator.e.uiwidget.MYPageLoadingView;
import com.tortator.e.utils.LogUtils;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeTabListFragment2 extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener {
    MYPageLoadingView mPageLoadingView;
    PullToRefreshRecyclerView mRecyclerView;

    private MYAdapter mAdapter;
    /**
     * Page to request next. loadData resets it to 1, and it grows only after a non-empty page is
     * placed, so the value 1 also means the adapter's data is replaced rather than appended.
     */
    private int pageCount;
    private boolean mIsLoading;
    /**
     * Set when a page comes back empty or the request fails with code 10006. While it is set,
     * load-more requests nothing until loadData clears it.
     */
    private boolean mIsNoMoreData;
    private String mCids;
    /**
     * Holds only the products of the latest page. It is replaced on each successful response and
     * read later by the ad and merge steps.
     */
    private ArrayList<ZItemInfo> arrayList;
    /**
     * Ads gathered for the page being built, in load order. The merge step reads them by slot and
     * then clears the list, so every page counts its ads from 0.
     */
    private List<AxNativeResponse> mAdDatas;
    //广告穿插比率
    private int adAverage = 10;

    /**
     * The fragment should be built here, because process reads the cids argument back from this
     * bundle.
     */
    public static HomeTabListFragment2 newInstance(String cids) {
        HomeTabListFragment2 fragment = new HomeTabListFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("cids", cids);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void findViews(View view) {
        mPageLoadingView = view.findViewById(R.id.product_page_loading_view);
        mRecyclerView = view.findViewById(R.id.product_recycler_view);
        // initView creates mAdapter, which setListener needs, so the views must be found before
        // listeners are set.
        initView();
    }

    @Override
    public void setListeners() {
        setListener();
    }

    @Override
    public void process() {
        mCids = getArguments().getString("cids");
        loadData();
    }

    private void loadData() {
        // Paging always starts at page 1, whatever the cids.
        pageCount = 1;
        // Clearing the flag lets a refresh or retry start a request even while an older one is
        // still running.
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);

        // Load-more calls in only while mIsNoMoreData is false, and requestProductList drops the
        // call if a request is already running.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    private void initView() {
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE); //防止item交换错位
        layoutManager.setAutoMeasureEnabled(true);

        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<ZItemInfo>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void requestProductList() {
        // Only one request runs at a time. The flag is cleared once the page is placed, after its
        // ads, or on an error.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // pageCount is read at call time and advances only in addAdAndListToAdapter, so a failed
        // page is asked for again with the same number.
        ProductListApi.getTabHomeList(mCids, pageCount, new HttpDelegate<ZHomeList2DTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // Ends the loading state and stops the pull-to-refresh indicator. Paging state is
                // left to the success and error paths.
                mPageLoadingView.showContent();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(ZHomeList2DTO productListDTO) {
                super.onRequestSuccess(productListDTO);
                // The page is not shown yet; it waits until the ads for it have been fetched.
                arrayList = productListDTO.list;
                addAdToListData();
            }

            @Override
            public void onRequestError(BaseDTO errorDTO) {
                mIsLoading = false;
                // A null errorDTO comes from onNetworkFailure and counts as a retryable failure;
                // only code 10006 stops paging.
                if (errorDTO != null && errorDTO.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                onRequestError(null);
            }
        });
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    /**
     * One ad per complete ten products, rounded down. 25 products ask for 2 ads, while 9 products
     * or an empty page ask for none and go straight to the merge.
     */
    private void addAdToListData() {
        if (arrayList == null || arrayList.isEmpty()) {
            getAdData(0);
        } else {
            getAdData(arrayList.size() / adAverage);
        }
    }

    /**
     * Fetches ads in a chain: each load or total failure calls this again with one fewer ad, and 0
     * runs the merge. A total failure stores no ad, so ad slots past the stored count are left
     * out.
     */
    private void getAdData(final int adCount) {
        if (adCount <= 0) {
            addAdAndListToAdapter();
            return;
        }
        AdHelperNativePro adHelper = new AdHelperNativePro(getActivity());
        adHelper.getNative(new NativeListener() {
            @Override
            public void onAdStartRequest(String providerType) {
                LogUtils.d("onAdStartRequest: $providerType");
            }

            @Override
            public void onAdFailed(String providerType, String msg) {
                LogUtils.d("原生广告单个提供商请求失败了，$providerType, $failedMsg");
            }

            @Override
            public void onAdLoaded(String providerType, AxNativeResponse response) {
                if (mAdDatas == null) {
                    mAdDatas = new ArrayList<>();
                }
                mAdDatas.add(response);
                if (adCount - 1 >= 0) {
                    getAdData(adCount - 1);
                }
            }

            @Override
            public void onAdFailedAll() {
                LogUtils.d("原生广告全部请求失败了");
                if (mAdDatas == null) {
                    mAdDatas = new ArrayList<>();
                }
                if (adCount - 1 >= 0) {
                    getAdData(adCount - 1);
                }
            }
        });
    }
    //将广告数据添加到 arrayList 中
    private void addAdAndListToAdapter() {
        ArrayList<ZItemInfo> newArrayList = new ArrayList<>();
        if (mAdDatas == null) {
            mAdDatas = new ArrayList<>();
        }
        // Slots run until every product is placed. Index 0, and every index that is not a multiple
        // of adAverage, takes product i - i / adAverage (the ad slots before it skipped).
        // Multiples hold ad i / adAverage - 1, so i = 10 shows ad 0 and i = 20 shows ad 1.
        for (int i = 0; i - i / adAverage < arrayList.size(); i++) {
            ZItemInfo model = new ZItemInfo();
            LogUtils.d("广告取模: " + " i= " + i + " adAverage= " + adAverage + " 取模结果= " + i % adAverage + "  相除= " + i / adAverage);
            if (i == 0 || i % adAverage != 0) { //非间隔位
                model = arrayList.get(i - i / adAverage);
            } else {
                int position = i / adAverage - 1;
                // A slot with no loaded ad adds nothing, so the products close up around it.
                if (mAdDatas.size() > position) {
                    model.mAdData = mAdDatas.get(position);
                    newArrayList.add(model);
                }
                continue;
            }
            newArrayList.add(model);
        }
        // Cleared so the next page's ad slots start again at ad 0.
        mAdDatas.clear();
        // Page 1 (first load or refresh) replaces the adapter contents; any later page is
        // appended.
        if (pageCount == 1) {
            mAdapter.getData().clear();
            mAdapter.setNewData(newArrayList);
        } else {
            mAdapter.addData(newArrayList);
        }
        // The page is placed, so load-more may ask again.
        mIsLoading = false;
        mAdapter.loadMoreComplete();
        // An empty page is still placed, as nothing, and loadMoreComplete runs before loadMoreEnd
        // closes paging.
        if (arrayList == null || arrayList.isEmpty()) {
            mIsNoMoreData = true;
            mAdapter.loadMoreEnd();
        } else {
            pageCount++;
            mIsNoMoreData = false;
        }
    }

    /**
     * Every item, product or ad, maps to the single type TYPE_PRODUCT.
     */
    class MYAdapter extends BaseQuickAdapter<ZItemInfo, BaseViewHolder> {
        private final int TYPE_PRODUCT = 0;

        public MYAdapter(List<ZItemInfo> datas) {
            super(datas);
            setMultiTypeDelegate(new MultiTypeDelegate<ZItemInfo>() {
                @Override
                protected int getItemType(ZItemInfo zItemInfo) {
                    return TYPE_PRODUCT;
                }
            });
            // The type is registered with layout id 0. getItemView catches that value and builds a
            // HomeImageItemView in code instead of using a layout.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder holder, ZItemInfo item) {//绑定数据
            switch (holder.getItemViewType()) {
                // The cast holds because views of TYPE_PRODUCT always come from getItemView.
                case TYPE_PRODUCT:
                    ((HomeImageItemView) holder.itemView).setData(item);
                    break;
                default:
                    break;
            }
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) { //返回自定义的item view
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeImageItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }
    @Override
    public int getContentLayout() {
        return R.layout.product_list_fragment;
    }
}
