/*
 * Shows the hot-product list in one vertical column below four header images, loaded page by page
 * and mixed with native ads. requestProductList fetches a page into arrayList. addAdToListData
 * asks for one ad per ten products, and getAdData fetches them one after another into mAdDatas.
 * setAdapterData then merges products and ads into slots for MYAdapter, which draws ads from
 * layout_ad_view and products with HomeHotProductItemView. pageCount, mIsLoading and mIsNoMoreData
 * are shared by those callbacks and by the refresh, error-retry and load-more triggers. Each
 * header image opens a fixed web page with its own title.
 */
package com.tortator.e.module.hometab;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;
import com.ax.mylibrary.core.listener.NativeListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tortator.e.R;
import com.tortator.e.api.HotProductListApi;
import com.tortator.e.dto.BaseDTO;
import com.tortator.e.dto.HotProductListDTO;
import com.tortator.e.model.home.MYProductInfo;
import com.tortator.e.module.base.BaseFragment;
import com.tortator.e.network.HttpDelegate;
import com.tortator.e.uiwidget.MYPageLoadingView;
import com.tortator.e.utils.StatusBarCompat;
import com.tortator.e.utils.UiNavigation;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class HotProductListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener, View.OnClickListener {

    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    /**
     * The four header images; onClick tells them apart by view id.
     */
    private SimpleDraweeView mImage0, mImage1 ,mImage2,mImage3;
    private MYAdapter mAdapter;
    /**
     * Next page to request. loadData resets it to 1, and it advances only after a non-empty page
     * is placed, so 1 also tells setAdapterData to replace rather than append.
     */
    private int pageCount;
    private boolean mIsLoading;
    /**
     * Set by an empty page or by error code 10006. While it is set, load-more requests nothing
     * until loadData clears it.
     */
    private boolean mIsNoMoreData;
    /**
     * Holds only the latest page's products, replaced on each successful response.
     */
    private ArrayList<MYProductInfo> arrayList;
    /**
     * Ads fetched for the page being built, in load order. setAdapterData indexes them by ad slot
     * and clears them afterwards.
     */
    private List<AxNativeResponse> mAdDatas;
    //广告穿插比率
    private int adAverage = 10;
    @Override
    public void findViews(View view) {
        mPageLoadingView = view.findViewById(R.id.home_page_loading_view);
        mRecyclerView = view.findViewById(R.id.home_recycler_view);
        // The loading view wraps the list and shows the loading state until the first request
        // finishes.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.getRefreshableView().addItemDecoration(new HomeHotListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // Created here so that setListeners, which registers load-more on it, finds it ready.
        mAdapter = new MYAdapter(new ArrayList<MYProductInfo>());
        mRecyclerView.setAdapter(mAdapter);
        mImage0 =  view.findViewById(R.id.hot_image_top_0);
        mImage1 =  view.findViewById(R.id.hot_image_top_1);
        mImage2 =  view.findViewById(R.id.hot_image_top_2);
        mImage3 =  view.findViewById(R.id.hot_image_top_3);
        // Adjusts the header's height for the status bar.
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), view.findViewById(R.id.header));
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        mImage0.setOnClickListener(this);
        mImage1.setOnClickListener(this);
        mImage2.setOnClickListener(this);
        mImage3.setOnClickListener(this);
        // Load-more asks only while more data may exist; requestProductList also ignores it while
        // a request is running.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
             if (!mIsNoMoreData) {
                 requestProductList();
             }
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void process() {
        loadData();
    }

    private void loadData() {
        pageCount = 1;
        // Clearing the flag lets refresh or retry start a request even while an earlier one is
        // still running.
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private void requestProductList() {
        // Only one request runs at a time. The flag is cleared once the page is placed, after its
        // ads, or on an error.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // pageCount is read now and advances only in setAdapterData, so a failed page is asked for
        // again with the same number.
        HotProductListApi.getHotProductList(pageCount, new HttpDelegate<HotProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // Ends the loading state and stops the pull-to-refresh indicator. Paging state is
                // handled by the success and error paths.
                mPageLoadingView.showContent();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HotProductListDTO hotProductListDTO) {
                super.onRequestSuccess(hotProductListDTO);
                // The page is held here until its ads are fetched; nothing is shown yet.
                arrayList = hotProductListDTO.data;
                // 列表数据与分页由 setAdapterData 统一处理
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
                    mAdapter.loadMoreFail(); /* TODO 加载要错误提示 */
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                onRequestError(null);
            }
        });
    }

    private void addAdToListData() {
        // One ad per complete ten products, rounded down. 25 products ask for 2 ads, while 9
        // products or an empty page ask for none and go straight to setAdapterData.
        if (arrayList == null || arrayList.isEmpty()) {
            getAdData(0);
        } else {
            getAdData(arrayList.size() / adAverage);
        }
    }

    /**
     * Ads are fetched in a chain rather than all at once. Each load or total failure calls this
     * again with one fewer ad, and 0 places the page. A total failure adds no ad, so later ad
     * slots find mAdDatas too short and are dropped.
     */
    private void getAdData(final int adCount) {
        if (adCount <= 0) {
            setAdapterData();
            return;
        }
        AdHelperNativePro adHelper = new AdHelperNativePro(getActivity());
        adHelper.getNative(new NativeListener() {
            @Override
            public void onAdStartRequest(String providerType) {
                Log.d("", "onAdStartRequest: $providerType");
            }

            @Override
            public void onAdFailed(String providerType, String msg) {
                // A single provider's failure does not move the chain on; only onAdLoaded or
                // onAdFailedAll do.
                Log.d("", "原生广告单个提供商请求失败了，$providerType, $failedMsg");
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
                Log.d("", "原生广告全部请求失败了");
                // The list is created even when every provider failed, so setAdapterData always
                // finds it.
                if (mAdDatas == null) {
                    mAdDatas = new ArrayList<>();
                }
                if (adCount - 1 >= 0) {
                    getAdData(adCount - 1);
                }
            }
        });
    }

    private void setAdapterData() {
        ArrayList<MYProductInfo> newArrayList = new ArrayList<>();
        if (mAdDatas == null) {
            mAdDatas = new ArrayList<>();
        }
        // 最近一个广告位的序号，用于计算商品在原列表中的下标
        int index = -1;
        // Slots run until every product is placed, whether or not its ads loaded. With adAverage
        // 10, 25 products give 27 slots. i 0-9 are products 0-9, i 10 is ad 0, i 11-19 are
        // products 10-18 (i - 1), i 20 is ad 1, and i 21-26 are products 19-24 (i - 2).
        for (int i = 0; i - i / adAverage < arrayList.size(); i++) {
            MYProductInfo model = new MYProductInfo();
            if (i != 0 && i % adAverage == 0) { //非零且是间隔位
                // Ad slot i uses ad i / adAverage - 1, so i 10 takes ad 0. index records the slot
                // even when that ad is missing, because the slot still shifts the product mapping.
                int position = i / adAverage - 1;
                index = position;
                // Without a loaded ad the slot adds nothing, so the products close up around it.
                if (mAdDatas.size() > position) {
                    model.mAdData = mAdDatas.get(position);
                    newArrayList.add(model);
                }
                continue;
            } else {
                int realIndex = index + 1;
                // The slot bound keeps i - realIndex inside the list.
                if ((arrayList.size() - 1 + realIndex) >= i) {
                    model = arrayList.get(i - realIndex);
                }
            }
            newArrayList.add(model);
        }
        // Cleared so the next page's ads are numbered from 0 again.
        mAdDatas.clear();
        // Page 1 replaces the list; later pages are appended after what is already shown.
        if (pageCount == 1) {
            mAdapter.getData().clear();
            mAdapter.setNewData(newArrayList);
        } else {
            mAdapter.addData(newArrayList);
        }
        // The page is placed, so load-more may ask again.
        mIsLoading = false;
        mAdapter.loadMoreComplete();
        // An empty page still goes through placement and loadMoreComplete before loadMoreEnd
        // closes paging. A non-empty page moves on to the next page number.
        if (arrayList == null || arrayList.isEmpty()) {
            mIsNoMoreData = true;
            mAdapter.loadMoreEnd();
        } else {
            pageCount++;
            mIsNoMoreData = false;
        }
    }

    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {
        private final int TYPE_PRODUCT = 0;
        private final int TYPE_AD_DATA = 1;
        public MYAdapter(List<MYProductInfo> datas) {
            super(datas);
            // Items that carry mAdData become ad rows; all others are products.
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo productInfo) {
                    if (productInfo.mAdData != null) {//广告类型
                       return TYPE_AD_DATA;
                    } else {//单纯数据
                        return TYPE_PRODUCT;
                    }
                }
            });
            // The product type is registered with layout id 0, which getItemView turns into a
            // HomeHotProductItemView built in code. Ads use the inflated layout_ad_view.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
            getMultiTypeDelegate().registerItemType(TYPE_AD_DATA,R.layout.layout_ad_view);
        }
        @Override
        protected void convert(BaseViewHolder holder, MYProductInfo item) {//绑定数据
            switch (holder.getItemViewType()) {
                case TYPE_AD_DATA: {
                    final AxNativeResponse nativeAdResponse = (AxNativeResponse) item.mAdData;
                    String imageUrl = "";
                    if (nativeAdResponse == null) return;
                    final ViewGroup contentView = holder.getView(R.id.ad_container);
                    final ImageView topImage = holder.getView(R.id.ad_image);
                    TextView adTitle = holder.getView(R.id.ad_title);
                    TextView adContent = holder.getView(R.id.ad_tv_content);
                    // Only the first image URL of the ad is shown; without one, no image is
                    // loaded.
                    List<String> stringList = nativeAdResponse.getImageUrl();
                    if (stringList != null && stringList.size() > 0) {
                        imageUrl = stringList.get(0);
                    }
                    // Image, title and description are each set only when the ad supplies a
                    // non-empty value.
                    if (imageUrl != null && !imageUrl.equals("")) { //使用Glide加载图片
                        Glide.with(HotProductListFragment.this.getContext())
                                .load(imageUrl).into(topImage);
                    }
                    String title = nativeAdResponse.getTitle();
                    if (title != null && !title.equals("")) {
                        adTitle.setText(title);
                    }
                    String desc = nativeAdResponse.getDesc();
                    if (desc != null && !desc.equals("")) {
                        adContent.setText(desc);
                    }
                    AxNativeADEventListener listener = new AxNativeADEventListener() {

                        @Override
                        public void onADExposed() {}

                        @Override
                        public void onADClicked() {}

                        @Override
                        public void onADError(final AdError adError) {}

                        @Override
                        public void onADStatusChanged() {}
                    };
                    // Registers the ad container with the response, passing a listener whose
                    // callbacks do nothing.
                    nativeAdResponse.setAxNativeADEventListener(contentView, listener);
                    break;
                }

                // The cast holds because views of TYPE_PRODUCT always come from getItemView.
                case TYPE_PRODUCT:
                    ((HomeHotProductItemView) holder.itemView).setData(item);
                    break;
                default:
                    break;
            }
        }
        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) { //返回自定义的item view
            // Matches the layout id 0 registered for TYPE_PRODUCT; other ids go to the base
            // adapter.
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeHotProductItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Each header image opens a web page with its own fixed link and title; clicks from any
        // other view do nothing.
        switch (v.getId()){
            case R.id.hot_image_top_0:
                UiNavigation.startWebViewActivity(getContext(), "https://static.example/piclink/201911/20191126103805_5ddc900d5c39d.jpg", "获奖作品");
                break;
            case R.id.hot_image_top_1:
                UiNavigation.startWebViewActivity(getContext(), "https://app.example/Api/billboard/lists.html", "设计规范查询");
                break;
            case R.id.hot_image_top_2:
                UiNavigation.startWebViewActivity(getContext(), "https://app.example/explore/max3d.html", "软件快捷键大全");
                break;
            case R.id.hot_image_top_3:
                UiNavigation.startWebViewActivity(getContext(), "https://app.example/race.html?curtime=1634660968691&referer=android&uid=USER_ID&isBigScreen=1&nonce=NONCE_PLACEHOLDER&version=1.4.5&username=USER_NAME&token=TOKEN_PLACEHOLDER&isfrom=findPage", "全国设计风向");
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.hot_product_list_fragment;
    }
}
