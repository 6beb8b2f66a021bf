// Stand-in for RongCloud IMKit's UriFragment (io.rong.imkit.fragment): a Fragment set up from a
// Uri, given as the Parcelable argument "uri" (e.g. a conversation list's
// "rong://tv.privonex/conversationlist?private=false&system=true").
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

public abstract class UriFragment extends Fragment {
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getArguments() == null ? null : getArguments().getParcelable("uri");
        if (uri != null) {
            initFragment(uri);
        }
    }

    protected abstract void initFragment(Uri uri);

    public Handler getHandler() {
        return handler;
    }
}
