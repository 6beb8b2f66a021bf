/*
 * Hosts a MyFocusOnFrament for the user id passed in the intent extras. createIntent packs the
 * uid, and onCreate reads it back and, on a fresh start only, adds the fragment to the
 * othersdetails_frame container.
 */
package tv.privonex.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragmentActivity;

import android.support.v4.app.FragmentTransaction;

public class MyFocusOnActivity extends BaseFragmentActivity {
    Fragment fragment;
    String uid;

    @Override
    protected int getContentLayout() {
        return R.layout.othersdetails_activity;
    }

    public static Intent createIntent(Context context, String uid) {
        Intent intent = new Intent(context, MyFocusOnActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Expects an intent built by createIntent. Without extras, getExtras() returns null and this
     * throws NullPointerException.
     */
    public void loadUid() {
        Bundle bundle = getIntent().getExtras();
        uid = bundle.getString("uid");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        ButterKnife.bind(this);
        loadUid();
        fragment = MyFocusOnFrament.newInstance(uid);
        // a recreated screen gets its fragment back from the fragment manager
        if (savedInstanceState == null) {
            showFragment(fragment);
        }
    }

    /**
     * add stacks the fragment on anything already in the frame. commit is asynchronous, so the
     * fragment attaches after onCreate returns.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction txn = getSupportFragmentManager().beginTransaction();
        txn.add(R.id.othersdetails_frame, fragment);
        txn.commit();
    }
}
