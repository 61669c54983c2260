/*
 * Shows and hides a login/register prompt layer with slide animations. showIfNeed makes the layer
 * visible, wires its two buttons to the login and register screens, and dims the backdrop once the
 * slide-in ends. hideAnimation slides the inner view out and then hides the outer layer. Both
 * check visibility first, so a repeated call does nothing.
 */
package com.sellevan.leying.logic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.LoginActivity;
import com.sellevan.leying.activity.RegisterFirstStepActivity;

public class PersonGuideLoginHelper extends LeyingCommonModule {

    // 显示登录/注册提示框
    public static void showIfNeed(final Context context, final View layout) {
        // Listeners are attached again on each show, replacing the earlier ones, so the same
        // layout can be reused.
        if (layout.getVisibility() != View.VISIBLE) {
            layout.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible at the start but kept transparent, so the dim backdrop does not
                    // appear before the panel has slid in.
                    layout.setBackgroundColor(0x00000000);
                    layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    layout.setBackgroundColor(0x99000000);
                }
            });
            // An empty click handler makes the layer consume taps, so the views behind it do not
            // receive them.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 拦截点击，不做处理
                }
            });
            findView(layout, R.id.btn_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            });
            Button btn_register = (Button) findView(layout, R.id.btn_register);
            // The application-wide hint replaces the button's text only when a hint is set.
            if (!isEmpty(YingHongApplication.personRegisterHint)) {
                btn_register.setText(YingHongApplication.personRegisterHint);
            }
            btn_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RegisterFirstStepActivity.class);
                    context.startActivity(intent);
                }
            });
            layout.startAnimation(animation);
        }
    }

    // 动画隐藏 显示登录/注册提示
    public static void hideAnimation(Context context, final View layout, final View layoutAnimation) {
        // Visibility is read from the outer layer, but the animation runs on layoutAnimation, the
        // part that slides.
        if (layout.getVisibility() == View.VISIBLE) {
            layoutAnimation.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The layer is hidden only after the slide-out ends, and its backdrop is reset
                    // so the next show starts transparent.
                    layout.setVisibility(View.GONE);
                    layout.setBackgroundColor(0x00000000);
                }
            });
            layoutAnimation.startAnimation(animation);
        }
    }

}
