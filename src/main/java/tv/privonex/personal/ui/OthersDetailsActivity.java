/*
 * Hosts one of several profile-related fragments, chosen by the "type" extra, in a single frame.
 * The createIntent overloads pass either a uid or a serialized POMember, plus a second type value
 * that is forwarded to the fragment. onCreate reads the extras and adds the chosen fragment as the
 * first back stack entry. switchTo swaps in later fragments with slide animations. Back pops that
 * stack until one entry is left and then closes the activity.
 */
package tv.privonex.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragmentActivity;

import unnamed.FragmentSwitcher;
import android.support.v4.app.FragmentTransaction;

public class OthersDetailsActivity extends BaseFragmentActivity implements FragmentSwitcher {
    Fragment fragment;
    POMember member;

    /**
     * The uid overloads leave member null, so they suit types 1, 3 and 4. Types 5 and 6 read
     * member instead.
     */
    public static Intent createIntent(Context context, String uid, int type) {
        Intent intent = new Intent(context, OthersDetailsActivity.class);
        Bundle param = new Bundle();
        param.putString("uid", uid);
        param.putInt("type", type);
        param.putInt("typeTWO", 0);
        param.putSerializable("po", null);
        intent.putExtras(param);
        return intent;
    }

    public static Intent createIntent(Context context, String uid, int type, int typeTWO) {
        Intent intent = new Intent(context, OthersDetailsActivity.class);
        Bundle param = new Bundle();
        param.putString("uid", uid);
        param.putInt("type", type);
        param.putInt("typeTWO", typeTWO);
        param.putInt("num", 0);
        param.putSerializable("po", null);
        intent.putExtras(param);
        return intent;
    }

    /**
     * The member overloads pass an empty uid, for types 5 and 6, whose fragments read member.
     */
    public static Intent createIntent(Context context, POMember member, int type) {
        Intent intent = new Intent(context, OthersDetailsActivity.class);
        Bundle param = new Bundle();
        param.putString("uid", "");
        param.putInt("type", type);
        param.putInt("typeTWO", 0);
        param.putInt("num", 0);
        param.putSerializable("po", member);
        intent.putExtras(param);
        return intent;
    }


    public static Intent createIntent(Context context, POMember member, int type,int typeTWO) {
        Intent intent = new Intent(context, OthersDetailsActivity.class);
        Bundle param = new Bundle();
        param.putString("uid", "");
        param.putInt("type", type);
        param.putInt("typeTWO", typeTWO);
        param.putSerializable("po", member);
        intent.putExtras(param);
        return intent;
    }

    String uid;
    int type;
    int typeTwo;

    public void loadExtras() {
        Bundle param = getIntent().getExtras();
        // getInt returns 0 when a key is absent.
        uid = param.getString("uid");
        type = param.getInt("type");
        typeTwo = param.getInt("typeTWO");
        member = (POMember) param.getSerializable("po");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.othersdetails_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        ButterKnife.bind(this);
        loadExtras();
        // Only types 1, 3, 4, 5 and 6 choose a fragment, and any other value leaves fragment null.
        // Type 4 passes 0 in place of typeTwo. For type 6, typeTwo becomes MyWorkFragment's type,
        // where 1 enables deletion.
        if (type == 1) {
            fragment = OthersDetailsFragment.newInstance(uid, typeTwo);
        }
        if (type == 3) {
            fragment = MyFansFragment.newInstance(uid, typeTwo);
        }
        if (type == 4) {
            fragment = WatchListFragment.newInstance(uid, 0);
        }
        if (type == 5) {
            fragment = MygradesFragment.newInstance(member);
        }
        if(type ==6){
            fragment = MyWorkFragment.newInstance(member,typeTwo);
        }

        // a recreated screen gets its fragment and back stack back from the fragment manager
        if (savedInstanceState == null) {
            showFragment(fragment);
        }
    }

    /**
     * Adding to the back stack makes the first fragment one stack entry, which onBackPressed
     * relies on.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.othersdetails_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // With one entry only the initial fragment is showing, so the activity finishes rather
        // than popping to an empty frame.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void switchTo(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The four animations apply to entering, exiting, re-entering on pop and leaving on pop,
        // in that order.
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        // replace removes whatever fragment sits in the frame. The back stack entry restores it
        // when back is pressed.
        transaction.replace(R.id.othersdetails_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
