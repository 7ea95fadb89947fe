// Stand-in for the JPush push service's JPushInterface. There is no push server to reach, so setting an
// alias and tags is answered as the server answers a success (code 0), on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always 0; JPush itself reports failures with non-zero codes.
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
