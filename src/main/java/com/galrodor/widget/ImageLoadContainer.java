/*
 * Shows one image loaded from a URL, centred inside a relative layout. The constructor builds a
 * zoomable NetworkImageLoaderImageView sized to the screen dimensions held in CubeApp. loadImage
 * hands the URL to that view.
 */
package com.galrodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galrodor.app.CubeApp;

/**
 * 从网络加载图片
 */
public class ImageLoadContainer extends RelativeLayout {
    // 图片加载内容显示视图
	private NetworkImageLoaderImageView imageView;
	// 自定义线性布局视图
    private LinearLayout innerLayout;
    private final String tag = getClass().getSimpleName();
    private org.kymjs.kjframe.b.k outsideImageLoadListener;

    public ImageLoadContainer(Context context) {
    	this(context, null);
    }
    public ImageLoadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the child views within this container.
        setGravity(Gravity.CENTER);
		initViews(context);
    }

    //初始化视图
    private void initViews(Context context) {
    	imageView = new NetworkImageLoaderImageView(context);
    	/**
    	 * 展示图片，允许缩放
    	 */
    	imageView.setZoom(true);
    	// CENTER_INSIDE scales the bitmap down to fit without cropping and never enlarges it.
    	imageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    	
		// The image view takes the screen size from CubeApp, not this container's own size;
		// CENTER_IN_PARENT keeps it centred when the two differ.
		LayoutParams imageParams = new LayoutParams(CubeApp.screenWidth, CubeApp.screenHeight);
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		 
		this.addView(imageView, imageParams);
		
		innerLayout = new LinearLayout(context);
		innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		innerLayout.setGravity(Gravity.CENTER);
		
		
    }

    /**
     * 显示url图片
     */
    public void loadImage(final int position, final String imageUrl, final String callerId) {
        // Only the URL is forwarded, along with the flag true; position and callerId are not used
        // here.
        imageView.loadImage(imageUrl, true);
    }

    public void setOutsideImageLoadListener(org.kymjs.kjframe.b.k listener) {
    	outsideImageLoadListener = listener;
    }

}
