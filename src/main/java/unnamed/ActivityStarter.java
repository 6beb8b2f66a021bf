/*
 * Forwards a batch of intents and an options bundle straight to Context.startActivities.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class ActivityStarter{
  public static void startActivities(Context context, Intent[] intents, Bundle bundle){
    context.startActivities(intents, bundle);
  }
}
