/*
 * Builds a short horizontal shake in which the view slides between -5 and 5 pixels. Each pass
 * takes 20 ms and runs five times in total, one run plus four repeats, reversing direction each
 * time, so the whole shake lasts about 100 ms.
 */
package com.company.lepay.util;

import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class ShakeAnimations {

	public static TranslateAnimation createShakeAnimation() {
		float FromXValue=-5;
		float ToXValue=5;
		float FromYValue=0;
		float ToYValue=0;
		TranslateAnimation anim=new TranslateAnimation(FromXValue,ToXValue,FromYValue,ToYValue);
		anim.setInterpolator(new OvershootInterpolator());
		anim.setDuration(20);//动画播放时间长度
		anim.setRepeatCount(4);//动画重复播放的次数
		anim.setRepeatMode(Animation.REVERSE);//动画重复播放的类型
		return anim;
	}
}
