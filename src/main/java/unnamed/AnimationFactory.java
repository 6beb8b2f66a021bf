package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 动画工厂类
 */
public class AnimationFactory {
	public static Animation createTranslateAnimation(Context context, int x, int right){
		TranslateAnimation translateAnimation = new TranslateAnimation(x,right, 0, 0);
		translateAnimation.setDuration(10000) ;
		translateAnimation.setFillAfter(true);
		
		return translateAnimation;
	}
}
