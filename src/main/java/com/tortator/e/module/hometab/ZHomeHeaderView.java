/*
 * Builds the home tab header and fills it from two requests that refreshHeaderData starts. The
 * banner response feeds the banner carousel and the promote column. The activity-list response
 * fills the image slots. Banner items are drawn by initiateBannerView, and clicks come back by
 * position through onItemClick, which reads the same mBanners list. Each activity image carries
 * its HomeActivityListInfo as its view tag, so onClick can open that item's url directly.
 */
package com.tortator.e.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tortator.e.R;
import com.tortator.e.api.HomeActivityListApi;
import com.tortator.e.api.HomeBannerInfoApi;
import com.tortator.e.dto.HomeActivityListDTO;
import com.tortator.e.dto.ZHomeBannerInfoDTO;
import com.tortator.e.model.MYPromote;
import com.tortator.e.model.home.HomeActivityListInfo;
import com.tortator.e.model.home.HomeBannerInfo;
import com.tortator.e.network.HttpDelegate;
import com.tortator.e.utils.UiNavigation;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.BannerView;

import java.util.ArrayList;

/**
 * Home tab header: a banner view, a promote column and up to four activity images. It keeps the
 * banner list that the banner view is built from and that onItemClick and getImageUrl read.
 */
public class ZHomeHeaderView extends FrameLayout implements BannerView.OnItemClickListener, View.OnClickListener {
    /**
     * Assigned by ButterKnife.bind in the constructor. It is package-visible because the generated
     * binding class writes the field directly.
     */
    @BindView(R.id.homepage_top_promote)
    HomeOperationColumnView mPromoteView;

    /**
     * Four activity slots. Slot i is the layout view whose id name is image_i.
     */
    private SimpleDraweeView[] mImages;

    /**
     * The last non-empty banner list received. It stays null until a banner response with content
     * arrives, and onItemClick and getImageUrl depend on it.
     */
    private ArrayList<HomeBannerInfo> mBanners;

    public ZHomeHeaderView(Context context) {
        this(context, null);
    }

    public ZHomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZHomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before bind and the findViewById lookups below, since both search
        // the inflated children.
        inflate(context, R.layout.z_home_headre_view, this);
        ButterKnife.bind(this);
        // The length of 4 caps how many activities are shown, and refreshActivityView ignores any
        // extra entries.
        mImages = new SimpleDraweeView[4];
        for (int i = 0; i < mImages.length; i++) {
            // The id is resolved by name at runtime, so i = 2 looks up "image_2". The layout
            // therefore has to define image_0 through image_3.
            mImages[i] = findViewById(UIUtils.getIdByName("image_" + i));
            mImages[i].setVisibility(GONE);
            // All slots share this view as their click listener, and onClick tells them apart by
            // their tags.
            mImages[i].setOnClickListener(this);
        }
    }

    /**
     * Factory that BannerView.setData calls for each element of mBanners, so obj is cast back to
     * HomeBannerInfo. The placeholder background shows until Glide finishes loading.
     */
    private View initiateBannerView(Context context, Object obj) {
        HomeBannerInfo bannerInfo = (HomeBannerInfo) obj;
        ImageView imageView = new ImageView(context);
        imageView.setBackground(getResources().getDrawable(R.drawable.place_holder));
        //设置图片铺满屏幕
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(bannerInfo.getImageUrl()).into(imageView);
        return imageView;
    }

    public void refreshHeaderData() {
        HomeBannerInfoApi.getZHomeBannerInfo(new HttpDelegate<ZHomeBannerInfoDTO>() {
            @Override
            public void onRequestSuccess(ZHomeBannerInfoDTO bannerInfoDTO) {
                super.onRequestSuccess(bannerInfoDTO);
                // The first list holds the banners. A null or empty list keeps the previous
                // mBanners rather than clearing them; new banners rebuild the banner view.
                ArrayList<HomeBannerInfo> homeBanners = bannerInfoDTO.list.get(0);
                if (homeBanners != null && !homeBanners.isEmpty()) {
                    mBanners = homeBanners;
                    BannerView bannerView = findViewById(R.id.home_banner_view);
                    bannerView.setOnItemClickListener(ZHomeHeaderView.this);
                    // The method reference makes the banner view render every element of mBanners
                    // through initiateBannerView.
                    bannerView.setData(mBanners, ZHomeHeaderView.this::initiateBannerView);
                }

                // The second list is optional. When the response has only one list, the promote
                // column is left as it was.
                if (bannerInfoDTO.list.size() >= 2) {
                    ArrayList<MYPromote> promoteList = new ArrayList<>();
                    MYPromote promote;
                    // Each entry becomes a MYPromote, using preview as the icon, title as the name
                    // and url as the link.
                    for (HomeBannerInfo ban : bannerInfoDTO.list.get(1)) {
                        promote = new MYPromote();
                        promote.icon = ban.preview;
                        promote.name = ban.title;
                        // An entry with this one title gets a fixed address instead of its own
                        // url.
                        if (ban.title.equals("商城")) {
                            promote.url = "https://app.example/edu/index";
                        } else {
                            promote.url = ban.url;
                        }
                        promoteList.add(promote);
                    }
                    mPromoteView.setVisibility(promoteList.isEmpty() ? GONE : VISIBLE);
                    // 0xFF333333 is an opaque dark grey in ARGB form.
                    mPromoteView.fillData(promoteList, 0xFF333333, 5);
                    mPromoteView.setContentMargin(UIUtils.dp2px(30));

                }
            }
        });
        // This request starts without waiting for the banner request, and neither callback reads
        // the other's data.
        HomeActivityListApi.getActivityList(1, new HttpDelegate<HomeActivityListDTO>() {
            @Override
            public void onRequestSuccess(HomeActivityListDTO activityListDTO) {
                refreshActivityView(activityListDTO.data);
            }
        });
    }

    /**
     * A null or empty list leaves the slots as they were instead of hiding them. With two
     * activities, slots 0 and 1 become visible and slots 2 and 3 are hidden.
     */
    private void refreshActivityView(ArrayList<HomeActivityListInfo> activityLists) {
        if (activityLists == null || activityLists.isEmpty()) return;
        for (int i = 0; i < mImages.length; i++) {
            SimpleDraweeView image = mImages[i];
            if (i < activityLists.size()) {
                image.setVisibility(VISIBLE);
                HomeActivityListInfo info = activityLists.get(i);
                // For a null entry the slot is still shown, but it keeps its earlier image and
                // tag.
                if (null != info) {
                    Glide.with(this).load(info.image_url).apply(getOptions()).into(image);
                    image.setTag(info);
                }
            } else {
                image.setVisibility(GONE);
            }
        }
    }


    /**
     * Returns null rather than an empty list when there are no banners. Otherwise it returns one
     * URL per banner, in carousel order.
     */
    public ArrayList<String> getImageUrl() {
        if (mBanners == null || mBanners.isEmpty()) return null;
        ArrayList<String> strings = new ArrayList<>();
        for (HomeBannerInfo info : mBanners) {
            strings.add(info.getImageUrl());
        }
        return strings;
    }

    private RequestOptions getOptions() {
        // RoundedCorners takes the corner radius in pixels.
        return RequestOptions.bitmapTransform(new RoundedCorners(16));
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the same list that was passed to setData, so carousel positions line up
        // with mBanners.
        HomeBannerInfo bannerInfo = mBanners.get(position);

        // A banner with an empty url opens the product list for its topicId, and any other banner
        // opens its url in a web view.
        if (TextUtils.isEmpty(bannerInfo.url)) {
            UiNavigation.startProductListActivity(getContext(), bannerInfo.topicId);
        } else {
            UiNavigation.startWebViewActivity(getContext(), bannerInfo.url);
        }
    }

    @Override
    public void onClick(View v) {
        // Tags are set only in refreshActivityView, so a slot that never received data has a null
        // tag and ignores clicks.
        HomeActivityListInfo info = (HomeActivityListInfo) v.getTag();
        if (info != null) {
            UiNavigation.startActivityWithUri(getContext(), info.url);
        }
    }
}
