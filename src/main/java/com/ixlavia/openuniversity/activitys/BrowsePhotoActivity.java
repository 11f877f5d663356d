/*
 * Shows a swipeable full-screen gallery of image URLs passed in by intent and closes on the back
 * layout or a tap on an image. onCreate reads the extras "memberId", "urls" (a serializable list
 * of AdviseBean.ImageItemBean) and "currentImageUrl". It builds a UrlPagerAdapter from the
 * non-empty URLs and moves the pager to the first page whose URL equals the current one. The
 * adapter's change listener keeps selectedImageUrl in step with the visible page, and onDestroy
 * releases the adapter before the activity is torn down.
 */
package com.ixlavia.openuniversity.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.bean.AdviseBean;
import com.ixlavia.openuniversity.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class BrowsePhotoActivity extends BaseActivity {

    private LinearLayout backLayout;
    private String currentImageUrl = "";
    private String selectedImageUrl = "";
    private String memberId = "";
    private UrlPagerAdapter galleryAdapter;
    private GalleryViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_browse_photo);
        if (getIntent().getExtras() != null && getIntent().getExtras().get("memberId") != null) {
            memberId = (String) getIntent().getExtras().get("memberId");
        }
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Entries with an empty IMG_URL are skipped, so page positions index urls rather than
        // inList: with three items where the second has no URL, page 1 shows the third item.
        final List<AdviseBean.ImageItemBean> inList = (List<AdviseBean.ImageItemBean>) getIntent().getExtras().getSerializable("urls");
        final List<String> urls = new ArrayList<>();
        if (inList != null) {
            for (int j = 0; j < inList.size(); j++) {
                AdviseBean.ImageItemBean item = inList.get(j);
                String imgUrl = item.getIMG_URL();
                if (!StringUtils.isEmpty(imgUrl)) {
                    urls.add(imgUrl);
                }
            }
        }
        // The adapter gets the filtered list, and both listeners below index that same list.
        galleryAdapter = new UrlPagerAdapter(BrowsePhotoActivity.this, urls);
        galleryAdapter.setMemberId(memberId);

        galleryAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                // The bounds check keeps a position reported past the end of urls from throwing.
                if (position < urls.size())
                    selectedImageUrl = urls.get(position);
            }
        });

        galleryAdapter.setOnItemClickListener(new BasePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                finish();
            }
        });

        // The selection starts at the requested image, so selectedImageUrl has a value before any
        // page change is reported.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("currentImageUrl") != null) {
            currentImageUrl = (String) getIntent().getExtras().get("currentImageUrl");
            selectedImageUrl = currentImageUrl;
        }
        viewPager = (GalleryViewPager) findViewById(R.id.viewer);
        // Keeps three pages on each side of the current one alive, so nearby images are not
        // rebuilt when swiped back.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(galleryAdapter);
        // The first match wins, so with duplicate URLs the pager opens on the earliest one; with
        // no match it stays on page 0.
        for (int i = 0; i < urls.size(); i++) {
            if (StringUtils.isEqual(urls.get(i), currentImageUrl)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is released before super.onDestroy(), while the activity is still intact.
        galleryAdapter.release();
        super.onDestroy();
    }
}
