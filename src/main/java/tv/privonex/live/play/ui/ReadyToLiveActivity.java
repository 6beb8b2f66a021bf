/*
 * Hosts a single ReadyToLiveFragment in the othersdetails_frame of a shared layout, adding it as
 * soon as the activity is created.
 */
package tv.privonex.live.play.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;
import tv.privonex.live.record.ui.ReadyToLiveFragment;

import android.support.v4.app.FragmentTransaction;

public class ReadyToLiveActivity extends BaseFragmentActivity {

    /**
     * Uses add rather than replace, so every call stacks another fragment in the same frame on top
     * of any already there.
     */
    public void showFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.othersdetails_frame,fragment);
        transaction.commit();
    }
    @Override
    protected int getContentLayout() {
        return R.layout.othersdetails_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent and views are bound before the fragment is shown,
        // once the base class has set up the content layout.
        setTranslucentStatusBar();
        ButterKnife.bind(this);
        showFragment(ReadyToLiveFragment.newInstance());
    }
}
