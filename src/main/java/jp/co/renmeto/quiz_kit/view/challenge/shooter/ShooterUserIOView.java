/*
 * Adds to UserIOView the view-style calls the shooter challenge uses: setting and starting an
 * Animation, enabling or disabling, and changing visibility.
 */
package jp.co.renmeto.quiz_kit.view.challenge.shooter;

import android.view.animation.Animation;

import jp.co.renmeto.quiz_kit.view.challenge.common.UserIOView;

public interface ShooterUserIOView extends UserIOView {
  void setAnimation(Animation animation);
  
  void setEnabled(boolean enabled);
  
  void setVisibility(int visibility);
  
  void startAnimation(Animation animation);
}
