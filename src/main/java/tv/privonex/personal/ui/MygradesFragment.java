/*
 * Shows a member's level page: profile images, level, total experience and, for the signed-in
 * member only, the distance to the next level. It also lists numbered level rights and help lines
 * taken from the POConfig singleton. initView runs loadArguments, populateViews and setupTitle in
 * that order and then creates a ViewPresenter. The first two read member and every step uses views
 * bound in onCreateView.
 */
package tv.privonex.personal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragment;
import tv.privonex.base.view.HeaderView;
import tv.privonex.po.POConfig;

import unnamed.DensityUtil;
import unnamed.ViewCallback;
import unnamed.ImageDownloader;
import unnamed.ViewPresenter;

public class MygradesFragment extends BaseFragment implements ViewCallback {
    POMember member;
    /**
     * The member is serialized under "po", the same key loadArguments reads.
     */
    public static MygradesFragment newInstance(POMember member) {
        MygradesFragment fragment = new MygradesFragment();
        Bundle args = new Bundle();
        args.putSerializable("po", member);
        fragment.setArguments(args);
        return fragment;
    }

    public void loadArguments() {
        Bundle args = getArguments();
        member = (POMember) args.getSerializable("po");
    }

    @BindView(R.id.mygrades_bac)
    SimpleDraweeView mygradesBac;
    @BindView(R.id.mygrades_header)
    SimpleDraweeView mygradesHeader;
    @BindView(R.id.mygrades_level_image)
    ImageView mygradesLevelImage;
    @BindView(R.id.mygrades_level_text)
    TextView mygradesLevelText;
    @BindView(R.id.mygrades_experience)
    TextView mygradesExperience;
    @BindView(R.id.mygrades_distance)
    TextView mygradesDistance;
    @BindView(R.id.mygrades_interests)
    LinearLayout mygradesInterests;
    @BindView(R.id.mygrades_upgrade)
    LinearLayout mygradesUpgrade;
    @BindView(R.id.mygrades_title)
    HeaderView mygradesTitle;
    @BindView(R.id.mygrades_distance_lin)
    LinearLayout mygradesDistanceLin;
    ViewPresenter presenter;

    @Override
    protected int getContentView() {
        return R.layout.mygrades_activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields that populateViews and setupTitle write to.
        ButterKnife.bind(this, view);
        return view;
    }

    public void populateViews() {
        // Both the background and the header image load the same profile image URI.
        mygradesBac.setImageURI(ImageDownloader.toUri(member.getProfileImg()));
        mygradesHeader.setImageURI(ImageDownloader.toUri(member.getProfileImg()));
        // For example, fan level 3 shows "3级".
        mygradesLevelText.setText(member.getFanLevel() + "级");
        mygradesExperience.setText(String.format("%d", member.getTotalExp()));
        mygradesDistance.setText(String.format("%d", member.getToNextLevel()));
        // The distance row becomes visible only when the shown member is the signed-in one.
        // Otherwise it keeps whatever visibility the layout gives it.
        if(member.getBeke_userid().equals(POMember.getInstance().getBeke_userid())){
            mygradesDistanceLin.setVisibility(View.VISIBLE);
        }
        int i = 0;
        // Adds one TextView per rights entry, numbered from 1, for example "1." followed by the
        // first entry. Rows are appended, so each call adds a fresh set.
        for (i = 0; i < POConfig.getInstance().getLevelRightsList().size(); i++) {
            TextView textView = new TextView(getContext());

            textView.setText(String.format("%d.", i + 1) + POConfig.getInstance().getLevelRightsList().get(i));
            // Gives each row 5dp above and below, converted to pixels for the current screen
            // density.
            textView.setPadding(0, DensityUtil.dp2px(getContext(), 5), 0, DensityUtil.dp2px(getContext(), 5));
            textView.setTextSize(15);
            mygradesInterests.addView(textView);
        }
        // Builds the help rows the same way as the rights rows, in the upgrade container.
        for (i = 0; i < POConfig.getInstance().getLevelHelpList().size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(15);
            textView.setText(String.format("%d.", i + 1) + POConfig.getInstance().getLevelHelpList().get(i));
            textView.setPadding(0, DensityUtil.dp2px(getContext(), 5), 0, DensityUtil.dp2px(getContext(), 5));
            mygradesUpgrade.addView(textView);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run first, because populateViews and setupTitle both dereference member.
        loadArguments();
        populateViews();
        setupTitle();
        presenter = new ViewPresenter(this);
    }
    public void setupTitle() {
        mygradesTitle.setLeftButton(R.drawable.nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Picks "my level" or "other level" wording by comparing the shown member's id with the
        // signed-in member's id.
        if(member.getBeke_userid().equals(POMember.getInstance().getBeke_userid())){
            mygradesTitle.setTitle(getString(R.string.mylevel));
        }else {
            mygradesTitle.setTitle(getString(R.string.otherlevel));
        }
    }

}
