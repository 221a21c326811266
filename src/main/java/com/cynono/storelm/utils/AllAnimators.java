/*
 * Plays a bouncing-ball effect on a view by chaining translationY animators into one AnimatorSet:
 * a 90-pixel jump and fall, three smaller bounces, and a short settle. The builder's before and
 * after calls make each step start only when the previous one ends. An optional BallAnimation
 * receives the set's start, end, cancel and repeat events, and the end handler first resets
 * translationY to 0.
 */
package com.cynono.storelm.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AllAnimators {
    /**
     * 弹跳动画
     * @param view
     * @param ballAnimation
     */
    public static void startBallAnimation(final View view, final BallAnimation ballAnimation) {
        // Total run time is 300 + 300 + 2 × (250 + 300 + 350) + 200 = 2600 ms.
        AnimatorSet animatorSet = new AnimatorSet();


        // 第一次往上弹跳的动画
        ObjectAnimator jumpUp = ObjectAnimator.ofFloat(view, "translationY", 0, -90F);
        jumpUp.setDuration(300);
        // 减速插值器
        jumpUp.setInterpolator(new DecelerateInterpolator());

        // 第一次落下的动画
        ObjectAnimator firstFall = ObjectAnimator.ofFloat(view, "translationY", -90F, 0);
        firstFall.setDuration(300);
        // 加速插值器
        firstFall.setInterpolator(new AccelerateInterpolator());

        // 先上后落动画与后续跳起的动画连接
        AnimatorSet.Builder animatorBuilder = animatorSet.play(firstFall).after(jumpUp);

        for (int i = 1; i <= 3; i++) {
            // 每次跳起的高度逐渐减小
            float ratio = 1.0F - i * 0.3F;
            // 多次跳起的高度
            float firstJumpHeight = -90F * ratio;
            AllUtil.GetLog(1,"firstJumpHeight",firstJumpHeight+"");
            // 多次跳起的动画
            ObjectAnimator nextJumpUp = ObjectAnimator.ofFloat(view, "translationY", 0, firstJumpHeight);
            nextJumpUp.setDuration(200 + i * 50);
            // 减速插值器
            nextJumpUp.setInterpolator(new DecelerateInterpolator());

            // 同样可以分解出下落的动画
            ObjectAnimator nextFall = ObjectAnimator.ofFloat(view, "translationY", firstJumpHeight, 0);
            nextFall.setDuration(200 + i * 50);
            // 加速插值器
            nextFall.setInterpolator(new AccelerateInterpolator());

            // 将多次跳起的动画加入到动画队列
            animatorBuilder.before(nextJumpUp);
            animatorBuilder = animatorSet.play(nextFall).after(nextJumpUp);
        }

        // 最后的碰地效果
        ObjectAnimator ground = ObjectAnimator.ofFloat(view, "translationY", 0, -20F, 10F, -5F, 0F);
        ground.setDuration(200);
        // The settle runs after the last and smallest fall.
        animatorBuilder.before(ground);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (ballAnimation != null) {
                    ballAnimation.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears any offset left when the set finishes.
                view.setTranslationY(0);
                if (ballAnimation != null) {
                    ballAnimation.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (ballAnimation != null) {
                    ballAnimation.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (ballAnimation != null) {
                    ballAnimation.onAnimationRepeat(animation);
                }
            }
        });
        // 动画开始执行
        animatorSet.start();
    }
/**
 * Lifecycle callback for the bounce set; startBallAnimation accepts null and then skips these
 * calls.
 */
public interface BallAnimation {
    void onAnimationStart(Animator animation);

    void onAnimationEnd(Animator animation);

    void onAnimationCancel(Animator animation);

    void onAnimationRepeat(Animator animation);
}
}
