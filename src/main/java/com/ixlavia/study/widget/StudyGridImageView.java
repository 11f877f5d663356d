/*
 * Lays out a list of image URLs either as one size-limited picture or as a grid of equal square
 * thumbnails, and reports taps with the tapped index. setList stores the list. Once a width is
 * known, it derives the thumbnail size and layout params, then initView rebuilds the child views.
 * Until then initView leaves only a placeholder, and onMeasure later records the width from the
 * measure spec and calls setList again. The width is kept in a static field, so the first instance
 * to measure sets it for every instance. Lists of four use two columns; other multi-image lists
 * use three.
 */
package com.ixlavia.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.utils.PXtoDPTools;

import java.util.List;

/**
 * Package :       com.ixlavia.study.widget
 * Function :       多图展示
 */

public class StudyGridImageView extends LinearLayout {
    /**
     * Static, so it is shared by every instance. Zero means no width has been measured yet, and
     * only the first positive measurement is kept.
     */
    public static int MAX_WIDTH = 0;
    private LayoutParams onePicPara;
    private LayoutParams moreParaColumnFirst;
    private LayoutParams morePara;
    private LayoutParams rowPara;
    /** 多图时每张图片的宽高*/
    private int pxMoreWandH = 0;
    /** 单张图片的最大高度*/
    private int pxOneMaxWandH;
    /** 每张图片之间的间距离*/
    private int pxImagePadding = PXtoDPTools.dip2px(getContext(), 3);
    private OnItemClickListener mOnItemClickListener;
    private List<String> imagesList;
    // 每行显示的最大数
    private int MAX_PER_ROW_COUNT = 3;


    public StudyGridImageView(Context context) {
        super(context);
    }

    public StudyGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 根据imageView的数量初始化不同的View布局,还要为每一个View作点击效果
     */
    private void initView() {
        this.setOrientation(VERTICAL);
        this.removeAllViews();
        if (MAX_WIDTH == 0) {    //说明未初始化完成，等待 onMeasure() 初始化完成后重新触发
            // The placeholder gives the view a child while the width is unknown; the next setList
            // call removes it.
            addView(new View(getContext()));
            return;
        }
        if (imagesList != null) {
            // An empty list leaves the view with no children; a null list also falls through with
            // nothing added.
            if (imagesList.size() == 0) {
                return;
            }
            if (imagesList.size() == 1) {
                addView(createImageView(0, false));
            } else {
                int allCount = imagesList.size();
                if (allCount == 4) {
                    MAX_PER_ROW_COUNT = 2;
                } else {
                    MAX_PER_ROW_COUNT = 3;
                }
                // Ceiling division. For 5 images at three per row, 5 / 3 = 1 plus 1 for the
                // remainder gives 2 rows; for 4 images at two per row it gives exactly 2 rows.
                int rowCount = allCount / MAX_PER_ROW_COUNT + (allCount % MAX_PER_ROW_COUNT > 0 ? 1 : 0);// 行数
                for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {
                    LinearLayout rowLayout = new LinearLayout(getContext());
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    rowLayout.setLayoutParams(rowPara);
                    if (rowCursor != 0) {
                        rowLayout.setPadding(0, pxImagePadding, 0, 0);
                    }
                    // Only the last row may be short. With 5 images the last row gets 5 % 3 = 2
                    // columns, and the check below forces every earlier row to the full count.
                    int columnCount = allCount % MAX_PER_ROW_COUNT == 0 ? MAX_PER_ROW_COUNT : allCount
                            % MAX_PER_ROW_COUNT;  // 每行的列数
                    if (rowCursor != rowCount - 1) {
                        columnCount = MAX_PER_ROW_COUNT;
                    }

                    addView(rowLayout);

                    // The row offset maps a cell to its list index; for example, row 1, column 1
                    // at three per row is index 4.
                    int rowOffset = rowCursor * MAX_PER_ROW_COUNT;// 行偏移
                    for (int columnCursor = 0; columnCursor < columnCount; columnCursor++) {
                        // 添加图片
                        rowLayout.addView(createImageView(columnCursor + rowOffset, true));
                    }
                }
            }
        }
    }

    /**
     * 根据索引创建图片视图,给每个View加上点击监听器
     */
    private ImageView createImageView(int position, boolean isMultiImage) {
        String url = imagesList.get(position);
        ImageView imageView = new ImageView(getContext());
        LayoutParams params;
        if (isMultiImage) {

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An index that is a multiple of the row width is the first cell of a row. That cell
            // gets no left margin, so rows stay flush with the left edge.
            if (position % MAX_PER_ROW_COUNT == 0) {
                params = moreParaColumnFirst;
            } else {
                params = morePara;
            }
        } else {
            // A single image keeps its aspect ratio because the view bounds follow the drawable,
            // and its height is capped at two thirds of the measured width.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setMaxHeight(pxOneMaxWandH);
            params = onePicPara;
        }

        imageView.setLayoutParams(params);
        // The view id comes from the URL hash, so two identical URLs in one list give views the
        // same id.
        imageView.setId(url.hashCode());
        // The listener captures the list index, not the URL, so callbacks report the position in
        // the list passed to setList.
        imageView.setOnClickListener(new ImageOnClickListener(position));
        ImageLoader.loadImage(url, imageView);

        return imageView;
    }

    /**
     * 初始化图片的布局
     */
    private void initImageLayoutParams() {
        int wrap = LayoutParams.WRAP_CONTENT;

        onePicPara = new LayoutParams(wrap, wrap);
        // Both thumbnail params use the square size computed in setList, and every thumbnail
        // reuses these same params objects.
        moreParaColumnFirst = new LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara = new LayoutParams(pxMoreWandH, pxMoreWandH);
        int left = pxImagePadding;
        int right = 0;
        int top = 0;
        int bottom = 0;
        morePara.setMargins(left, top, right, bottom);

        rowPara = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }


    // 获取测量宽度
    private int measureWidth(int widthMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY and AT_MOST both take the spec size. UNSPECIFIED yields 0, which leaves
        // MAX_WIDTH unset, so the layout keeps waiting.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * 获取当前视图元素的宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MAX_WIDTH == 0) {
            int width = measureWidth(widthMeasureSpec);
            if (width > 0) {
                MAX_WIDTH = width;
                // Rebuilds now that the width is known, replacing the placeholder with real images
                // before the superclass measures the children.
                if (imagesList != null && imagesList.size() > 0) {
                    setList(imagesList);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rejects null. Any other list, including an empty one, replaces the current images and
     * rebuilds the children immediately.
     */
    public void setList(List<String> lists) throws IllegalArgumentException {
        if (lists == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        imagesList = lists;
        if (MAX_WIDTH > 0 ) {
            // Three thumbnails plus two gaps fill the width. With a width of 900 px and a 9 px
            // gap, each square is (900 - 18) / 3 = 294 px, and the single-image height cap is 900
            // * 2 / 3 = 600 px.
            pxMoreWandH = (MAX_WIDTH - pxImagePadding * 2) / 3;
            pxOneMaxWandH = MAX_WIDTH * 2 / 3;
            initImageLayoutParams();
        }
        initView();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //图片点击监听
    private class ImageOnClickListener implements OnClickListener {
        private int position;

        public ImageOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }
}
