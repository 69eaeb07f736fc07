/*
 * Image view that loads a URL or other Glide model as a bitmap, with optional center crop, rounded
 * corners and an error image. Each setLoadImageUrl overload stores its settings in fields and
 * calls loadImage at once only if the view is attached, or always below KitKat. Otherwise
 * onAttachedToWindow starts the load later from the stored fields. onDetachedFromWindow clears the
 * drawable, so a view that is attached again, as in a recycled list, loads its image again.
 */
package com.renlabex.cms.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.renlabex.cms.AppContext;
import com.renlabex.cms.utils.CornerTransform;
import com.renlabex.cms.utils.Utils;

public class RecycleImageView extends AppCompatImageView {

    private Context mContext;

    /**
     * One options object is kept for the life of the view and configured again on every loadImage
     * call.
     */
    private RequestOptions mRequestOptions;

    private int dp;

    private int mHolderResId;

    private boolean isRound = false;

    private boolean isCenterCrop = false;// 是否裁剪成相同的比例

    private boolean isResize = false;

    private Object imageUrl;

    private RequestBuilder mBitmapRequestBuilder;

    //左上角
    private boolean exceptLeftTop;
    //右上角
    private boolean exceptRightTop;
    //左下角
    private boolean exceptLeftBottom;
    //右下角
    private boolean exceptRightBottom;


    public RecycleImageView(Context context) {
        super(context);
        init(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mRequestOptions = new RequestOptions();
        mContext = context;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmap is dropped while the view is detached, and onAttachedToWindow reloads it from
        // imageUrl.
        setImageDrawable(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs even if no URL has been set yet, in which case imageUrl is null.
        loadImage();
    }

    /**
     * 加载图片，不使用圆角和占位图
     */
    public void setLoadImageUrl(Object url, boolean isCenterCrop) {
        this.imageUrl = url;
        // loadImage passes this -1 to error() for this overload.
        this.mHolderResId = -1;
        this.isRound = false;
        this.exceptLeftTop = false;
        this.exceptRightTop = false;
        this.exceptLeftBottom = false;
        this.exceptRightBottom = false;
        this.isCenterCrop = isCenterCrop;
        this.dp = 0;

        // A null url still overwrites all the stored settings, so a later attach loads with
        // imageUrl null.
        if (url == null) {
            return;
        }

        // isAttachedToWindow exists only from KitKat on, so on older versions the load starts at
        // once whether or not the view is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (this.isAttachedToWindow()) {
                loadImage();
            }
        } else {
            loadImage();
        }
    }

    /**
     * 加载图片，失败时显示 res
     */
    public void setLoadImageUrl(Object url, int res, boolean isRound) {
        this.imageUrl = url;
        this.mHolderResId = res;
        this.isRound = isRound;
        this.exceptLeftTop = false;
        this.exceptRightTop = false;
        this.exceptLeftBottom = false;
        this.exceptRightBottom = false;
        // isCenterCrop is not set here or in the other rounded overloads, so it keeps the value
        // from the last call of the first overload, which is false by default.
        this.dp = 0;

        if (url == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (this.isAttachedToWindow()) {
                loadImage();
            }
        } else {
            loadImage();
        }
    }

    /**
     * 加载圆角图片，圆角半径为 rDp
     */
    public void setLoadImageUrl(Object url, int res, int rDp) {
        this.imageUrl = url;
        this.mHolderResId = res;
        this.isRound = true;
        // rDp is in dp, and loadImage converts it to pixels with Utils.dip2px for the
        // CornerTransform radius.
        this.dp = rDp;
        this.exceptLeftTop = false;
        this.exceptRightTop = false;
        this.exceptLeftBottom = false;
        this.exceptRightBottom = false;

        if (url == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (this.isAttachedToWindow()) {
                loadImage();
            }
        } else {
            loadImage();
        }
    }

    /**
     * 加载圆角图片，lt/rt/lb/rb 指定不做圆角的角
     */
    public void setLoadImageUrl(Object url, int res, int rDp, boolean lt, boolean rt, boolean lb, boolean rb) {
        this.imageUrl = url;
        this.mHolderResId = res;
        this.isRound = true;
        this.dp = rDp;
        // A true flag leaves that corner square once it is passed on to
        // CornerTransform.setExceptCorner.
        this.exceptLeftTop = lt;
        this.exceptRightTop = rt;
        this.exceptLeftBottom = lb;
        this.exceptRightBottom = rb;

        if (url == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (this.isAttachedToWindow()) {
                loadImage();
            }
        } else {
            loadImage();
        }
    }

    private void loadImage() {
        // Every constructor sets mContext in init, so this only stops the load when a null context
        // was passed in.
        if (mContext == null) {
            return;
        }

        // The request is built with AppContext.get() and not with the view's context. mContext is
        // used only by the check above and by CornerTransform.
        mBitmapRequestBuilder = Glide.with(AppContext.get())
                                        .asBitmap()
                                        .load(this.imageUrl);

        if (this.isCenterCrop) {
            this.mRequestOptions.centerCrop();
        } else {
            this.mRequestOptions.fitCenter();
        }

        // Bitmaps may come from the memory cache, and the disk cache keeps the decoded,
        // transformed result.
        this.mRequestOptions
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if (mBitmapRequestBuilder == null) {
            return;
        }

        if (this.mRequestOptions != null) {
            this.mRequestOptions.error(this.mHolderResId).dontAnimate();
        }

        // Rounded loads add the corner transform and no animation, while square loads fade in over
        // 200 ms.
        if (this.isRound) {
            CornerTransform transformation = new CornerTransform(this.mContext, Utils.dip2px(this.dp));
            //设置指定几个边不进行圆角设置
            transformation.setExceptCorner(this.exceptLeftTop,this.exceptRightTop,this.exceptLeftBottom,this.exceptRightBottom);
            mRequestOptions.transform(transformation);

            mBitmapRequestBuilder.apply(mRequestOptions)
                    .into(this);
        }

        else {
            BitmapTransitionOptions bitmapTransitionOptions = BitmapTransitionOptions.withCrossFade(200);
            mBitmapRequestBuilder.transition(bitmapTransitionOptions)
                    .apply(mRequestOptions)
                    .into(this);
        }
    }
}
