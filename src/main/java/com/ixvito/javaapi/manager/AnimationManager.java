/*
 * Static helpers that slide a view sideways or vertically with TranslateAnimation, each started at
 * once on the given view. All offsets are RELATIVE_TO_SELF fractions, so 1.0 means one full width
 * or height of the view itself.
 */
package com.ixvito.javaapi.manager;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** 
 * 动画效果管理器
 */
 public class AnimationManager{
	//禁止外部new这个类
	private AnimationManager(){
	}

	 /**
	 * 从右到左移入动画效果
	 * @param v
	 * @param context
	 */
	 public static void translateIn(View v, Context context, long duration){

		// X goes from 1.0 to 0: the view starts one own width to the right and slides into place,
		// and fillAfter keeps it drawn at the end position.
		Animation aIn=new TranslateAnimation(
				Animation.RELATIVE_TO_SELF,1.0f,
				Animation.RELATIVE_TO_SELF,0.0f,
				Animation.RELATIVE_TO_SELF,0.0f,
				Animation.RELATIVE_TO_SELF,0.0f);
		aIn.setDuration(duration);
		aIn.setFillAfter(true);
		v.startAnimation(aIn);
	}

	 /**
	 * 从左到右移出动画效果
	 * @param v
	 * @param context
	 */
	 public static void translateOut(View v, Context context,long duration){
		// Moves right by one own width; with fillAfter the view stays drawn off to the right after
		// the animation ends, though its layout position is unchanged.
		Animation aOut=new TranslateAnimation(
				Animation.RELATIVE_TO_SELF,0.0f,
				Animation.RELATIVE_TO_SELF,1.0f,
				Animation.RELATIVE_TO_SELF,0.0f,
				Animation.RELATIVE_TO_SELF,0.0f);
		aOut.setDuration(duration);
		aOut.setFillAfter(true);
		v.startAnimation(aOut);
	}

	 public static void translateUpOut(View v, Context context, long duration) {
		// Moves up by one own height without fillAfter, so when it ends the view is drawn in its
		// original place again unless its visibility is changed.
		Animation upOut=new TranslateAnimation(
				Animation.RELATIVE_TO_SELF,0.0f,
				Animation.RELATIVE_TO_SELF,0.0f,
				Animation.RELATIVE_TO_SELF,0.0f,
				Animation.RELATIVE_TO_SELF,-1.0f);
		upOut.setDuration(duration);
		v.startAnimation(upOut);
	}

	 public static void translateUpIn(View v, Context context, long duration){
		// Starts one own height above its place and slides down into it.
		Animation upIn=new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		upIn.setDuration(duration);
		v.startAnimation(upIn);
	}

}
