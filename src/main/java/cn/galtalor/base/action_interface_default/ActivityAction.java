package cn.galtalor.base.action_interface_default;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * Activity lookups and launches routed through getContext().
 */
public interface ActivityAction {

    Context getContext();

    /**
     * The activity behind getContext(), unwrapping context wrappers; null when there is none.
     */
    default Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    default void startActivity(Class<? extends Activity> clazz) {
        getContext().startActivity(new Intent(getContext(), clazz));
    }
}
