/*
 * Lists receiver names and sets a component's enabled state, which can fail with
 * ComponentException.
 */
package app.receiver;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface ReceiverRegistry {
    List<String> getReceiverNames();
    void setComponentEnabledState(Context context, ComponentName componentName, int state) throws ComponentException;
}
