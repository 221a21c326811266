/*
 * Wraps a single content child and, while loading, hides it and paints an animated fishbone in its
 * place: a horizontal bone, alternating spines whose heights ripple, a rotating center disc and a
 * dot running along the bone. A looping wave animator feeds waveOffset and rotationAngle. A 500 ms
 * transition animator moves animationProgress between 1 and 0. dispatchDraw reads these fields: it
 * draws the content only when not loading, faded by animationProgress, and draws the fishbone
 * while loading or until the fade back to content ends. startLoading and stopLoading flip
 * isLoading and retarget the transition from its current value.
 */
package com.cynono.storelm.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

public class FishboneLoadingLayout extends FrameLayout {
    
    // 动画属性
    private float waveOffset = 0f;
    /**
     * Always waveOffset * 360, so the center disc turns once per 2 second wave cycle; waveOffset
     * 0.25 gives 90 degrees.
     */
    private float rotationAngle = 0f;
    
    // 画笔
    private Paint mainPaint;
    private Paint spinePaint;
    private Paint circlePaint;
    
    // 样式参数
    private int spineColor = Color.parseColor("#4A90E2");
    private int mainColor = Color.parseColor("#F5A623");
    private int circleColor = Color.parseColor("#7ED321");
    
    /**
     * Start as dp values from init, then onSizeChanged replaces them with fractions of the view's
     * smaller side.
     */
    private float spineLength;
    private float spineWidth;
    private float mainWidth;
    private float circleRadius;
    
    /**
     * Number of spines spread along the bone; setSpineCount keeps it at 3 or more.
     */
    private int spineCount = 12;
    
    // 状态控制
    private boolean isLoading = false;
    /**
     * 0 means the loading graphic is fully shown and 1 means the content is fully shown. It starts
     * at 1, so the content shows until startLoading runs it back toward 0.
     */
    private float animationProgress = 1f; // 0-1，用于加载和完成动画
    
    // 动画器
    private ValueAnimator waveAnimator;
    /**
     * Its start and end values are set by startLoading and stopLoading, always ending at 0 or 1.
     */
    private ValueAnimator transitionAnimator;
    
    // 原始内容视图
    private View contentView;
    
    public FishboneLoadingLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public FishboneLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FishboneLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Clears the flag that lets a ViewGroup skip its own drawing.
        setWillNotDraw(false);
        
        // 初始化画笔
        mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainPaint.setColor(mainColor);
        // Stroke widths for this paint and spinePaint are only set in onSizeChanged, from the view
        // size.
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setStrokeCap(Paint.Cap.ROUND);
        
        spinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        spinePaint.setColor(spineColor);
        spinePaint.setStyle(Paint.Style.STROKE);
        spinePaint.setStrokeCap(Paint.Cap.ROUND);
        
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        
        // 尺寸参数
        spineLength = dpToPx(40);
        spineWidth = dpToPx(3);
        mainWidth = dpToPx(5);
        circleRadius = dpToPx(10);
        
        // 设置动画
        setupAnimations();
    }
    
    private void setupAnimations() {
        // 加载动画：鱼骨波动 + 旋转
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        // One linear 0 to 1 sweep every 2 seconds, repeated until cancelled.
        waveAnimator.setDuration(2000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(animation -> {
            waveOffset = (float) animation.getAnimatedValue();
            rotationAngle = waveOffset * 360f;
            invalidate();
        });
        
        // 进出场动画
        transitionAnimator = ValueAnimator.ofFloat(0f, 1f);
        transitionAnimator.setDuration(500);
        transitionAnimator.addUpdateListener(animation -> {
            animationProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        transitionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After a fade back to content the child must end visible, since startLoading made
                // it INVISIBLE.
                if (!isLoading && contentView != null) {
                    contentView.setVisibility(VISIBLE);
                }
            }
        });
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        if (getChildCount() > 0) {
            // The first child is the content and is measured with this layout's own specs.
            contentView = getChildAt(0);
            contentView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        if (contentView != null) {
            // The content fills the whole layout, ignoring its layout params and this view's
            // padding.
            contentView.layout(0, 0, getWidth(), getHeight());
        }
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        // 根据尺寸调整鱼骨大小
        spineLength = Math.min(w, h) * 0.15f;
        spineWidth = Math.min(w, h) * 0.01f;
        mainWidth = Math.min(w, h) * 0.015f;
        circleRadius = Math.min(w, h) * 0.03f;
        
        // circlePaint fills, so only the two stroke paints need a width.
        mainPaint.setStrokeWidth(mainWidth);
        spinePaint.setStrokeWidth(spineWidth);
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // While loading the children are not drawn at all; otherwise the content's alpha follows
        // animationProgress, rising from 0 to 1 after stopLoading.
        if (contentView != null && !isLoading) {
            // 加载完成后的内容动画
            contentView.setAlpha(animationProgress);
            super.dispatchDraw(canvas);
        }
        
        // 绘制鱼骨加载动画
        if (isLoading || animationProgress < 1f) {
            drawFishboneAnimation(canvas);
        }
    }
    
    private void drawFishboneAnimation(Canvas canvas) {
        // Full opacity while loading; after stopping, progress 0.4 gives alpha 0.6, or paint alpha
        // 153.
        float alpha = isLoading ? 1f : 1f - animationProgress;
        mainPaint.setAlpha((int) (255 * alpha));
        spinePaint.setAlpha((int) (255 * alpha));
        circlePaint.setAlpha((int) (255 * alpha));
        
        canvas.save();
        
        // 移动到中心
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        
        // 绘制主骨骼（水平中轴）
        drawMainBone(canvas);
        
        // 绘制鱼骨刺
        drawSpines(canvas);
        
        // 绘制中心旋转圆
        drawCenterCircle(canvas);
        
        // 绘制沿主骨骼跑动的小圆点
        drawMovingDot(canvas);
        
        canvas.restore();
    }
    
    private void drawMainBone(Canvas canvas) {
        // The bone reaches 35% of the width on each side of center; a 400 px wide view gives -140
        // to 140.
        float boneLength = getWidth() * 0.35f;
        
        // 绘制水平主骨骼
        canvas.drawLine(-boneLength, 0, boneLength, 0, mainPaint);
        
        // 绘制主骨骼左端的小圆点
        canvas.drawCircle(-boneLength, 0, circleRadius * 0.8f, circlePaint);
    }
    
    private void drawSpines(Canvas canvas) {
        float boneLength = getWidth() * 0.35f;
        // spineCount + 1 gaps keep every spine strictly inside the bone ends; 280 px and 12 spines
        // give about 21.5 px spacing.
        float segmentLength = (boneLength * 2) / (spineCount + 1);
        
        for (int i = 0; i < spineCount; i++) {
            float x = -boneLength + segmentLength * (i + 1);
            // The height swings from 0 to spineLength, and the 0.3 radian phase step per index
            // makes the ripple travel along the bone. Even indices point up and odd indices point
            // down.
            float waveHeight = spineLength * (0.5f + 0.5f * (float) Math.sin(
                    waveOffset * 2 * Math.PI + i * 0.3f));
            
            // 上下交替的鱼骨刺
            if (i % 2 == 0) {
                // 向上的刺
                canvas.drawLine(x, 0, x, -waveHeight, spinePaint);
                // 刺顶端的小圆点
                canvas.drawCircle(x, -waveHeight, spineWidth * 0.8f, circlePaint);
            } else {
                // 向下的刺
                canvas.drawLine(x, 0, x, waveHeight, spinePaint);
                // 刺顶端的小圆点
                canvas.drawCircle(x, waveHeight, spineWidth * 0.8f, circlePaint);
            }
        }
    }
    
    private void drawCenterCircle(Canvas canvas) {
        canvas.save();
        
        // 旋转中心
        canvas.rotate(rotationAngle);
        
        // 绘制中心圆
        canvas.drawCircle(0, 0, circleRadius, circlePaint);
        
        // 绘制内部装饰
        Paint innerPaint = new Paint(circlePaint);
        innerPaint.setColor(Color.WHITE);
        // setColor also resets alpha to the color's own, so the fade alpha has to be copied back.
        innerPaint.setAlpha(circlePaint.getAlpha());
        canvas.drawCircle(0, 0, circleRadius * 0.6f, innerPaint);
        
        canvas.restore();
    }
    
    private void drawMovingDot(Canvas canvas) {
        float boneLength = getWidth() * 0.35f;
        // Runs linearly from the left end to the right end each cycle; waveOffset 0.5 puts the dot
        // at the center.
        float dotX = -boneLength + (boneLength * 2) * waveOffset;
        
        Paint dotPaint = new Paint(circlePaint);
        dotPaint.setColor(Color.parseColor("#FF5252"));
        // Reapplies the fade alpha, which setColor overwrote.
        dotPaint.setAlpha(circlePaint.getAlpha());
        
        canvas.drawCircle(dotX, 0, circleRadius * 0.7f, dotPaint);
    }
    
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The ViewGroup addView overloads funnel into this one, so a second child is rejected
        // however it is added.
        if (getChildCount() > 0) {
            throw new IllegalStateException("FishboneLoadingLayout can host only one direct child");
        }
        super.addView(child, index, params);
        // Set here as well so the content is known before the first measure.
        contentView = child;
    }
    
    /**
     * 开始加载动画
     */
    public void startLoading() {
        // Repeated calls while loading do nothing.
        if (!isLoading) {
            isLoading = true;
            if (contentView != null) {
                contentView.setVisibility(INVISIBLE);
            }
            // The isRunning check avoids restarting the wave from 0.
            if (waveAnimator != null && !waveAnimator.isRunning()) {
                waveAnimator.start();
            }
            transitionAnimator.cancel();
            // Starts from the current progress, so reversing mid-fade does not jump; stopping at
            // 0.3 and restarting runs 0.3 to 0 over a full 500 ms.
            transitionAnimator.setFloatValues(animationProgress, 0f);
            transitionAnimator.start();
        }
    }
    
    /**
     * 停止加载动画，显示内容
     */
    public void stopLoading() {
        if (isLoading) {
            isLoading = false;
            if (contentView != null) {
                // Visible at once, but dispatchDraw still fades it in through its alpha.
                contentView.setVisibility(VISIBLE);
            }
            transitionAnimator.cancel();
            transitionAnimator.setFloatValues(animationProgress, 1f);
            transitionAnimator.start();
        }
    }
    
    /**
     * 设置鱼骨刺颜色
     */
    public void setSpineColor(int color) {
        this.spineColor = color;
        // Updates the shared paint directly, so the next frame uses the color.
        spinePaint.setColor(color);
        invalidate();
    }
    
    /**
     * 设置主骨骼颜色
     */
    public void setMainColor(int color) {
        this.mainColor = color;
        mainPaint.setColor(color);
        invalidate();
    }
    
    /**
     * 设置小圆颜色
     */
    public void setCircleColor(int color) {
        this.circleColor = color;
        circlePaint.setColor(color);
        invalidate();
    }
    
    /**
     * 设置鱼骨刺数量
     */
    public void setSpineCount(int count) {
        // Counts below 3 become 3; for example 1 becomes 3.
        this.spineCount = Math.max(3, count);
        invalidate();
    }
    
    /**
     * 是否正在加载
     */
    public boolean isLoading() {
        return isLoading;
    }
    
    private float dpToPx(float dp) {
        // Example: 40 dp at density 2 gives 80 px.
        return dp * getResources().getDisplayMetrics().density;
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the wave when reattached while still loading, since detaching cancelled it.
        if (isLoading && waveAnimator != null && !waveAnimator.isRunning()) {
            waveAnimator.start();
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        if (transitionAnimator != null) {
            transitionAnimator.cancel();
        }
    }
}
