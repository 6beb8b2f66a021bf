/*
 * Builds a horizontal-only translate animation that moves from fromX to toX over ten seconds and
 * keeps the final position afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 动画工厂类
 */
public class AnimationFactory {
	public static Animation createTranslateAnimation(Context context, int fromX, int toX){
		TranslateAnimation translateAnimation = new TranslateAnimation(fromX,toX, 0, 0);
		translateAnimation.setDuration(10000) ;
		translateAnimation.setFillAfter(true);
		
		return translateAnimation;
	}
}
