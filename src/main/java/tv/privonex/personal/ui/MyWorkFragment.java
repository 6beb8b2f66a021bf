/*
 * Shows a member's recorded broadcasts in a paged list with two sort tabs, new (sort "0") and hot
 * (sort "1"), and opens a tapped item in LiveShowActivity. initView reads the arguments, builds
 * the adapter and MasterListPresenter, and starts a refresh. The presenter answers through the
 * MasterCallback methods onRefreshResult, onLoadMoreResult and onHistoryLiveDeleted. When type is
 * 1, a long press offers deletion: the confirmed position waits in deletePosition until the delete
 * callback removes that row and lowers the playback count. initView and setupTitle use the bound
 * view fields, so they depend on ButterKnife.bind having run in onCreateView.
 */
package tv.privonex.personal.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tv.privonex.R;
import tv.privonex.base.po.POLive;
import tv.privonex.base.po.POMember;
import tv.privonex.base.ui.BaseFragment;
import tv.privonex.base.view.HeaderView;
import tv.privonex.base.view.recycler.BRecyclerView;
import tv.privonex.base.view.recycler.LoadingMoreFooter;
import tv.privonex.live.play.ui.LiveShowActivity;
import tv.privonex.po.POMaster;
import tv.privonex.po.POMyWork;

import unnamed.CommonDialog;
import unnamed.DividerItemDecoration;
import unnamed.ItemClickRegistry;
import unnamed.MasterCallback;
import unnamed.MasterListPresenter;
import unnamed.MyWorkAdapter;

public class MyWorkFragment extends BaseFragment implements MasterCallback {
    /**
     * Starts at member.getVideos() and drops by one for each completed delete. It is the number
     * shown in myworkPlayback.
     */
    int playbackCount;
    POMember member;
    /**
     * Comes from the "type" argument. OthersDetailsActivity passes its typeTwo here, and a value
     * of 1 turns on long-press deletion.
     */
    int type;
    /**
     * Position of the item whose deletion was confirmed. It is set in the dialog and read back in
     * onHistoryLiveDeleted, so only one deletion should be pending at a time.
     */
    int deletePosition;
    POMaster.MMaster master;
    /**
     * The keys "po" and "type" must match the ones loadArguments reads back.
     */
    public static MyWorkFragment newInstance(POMember member,int type) {
        MyWorkFragment fragment = new MyWorkFragment();
        Bundle args = new Bundle();
        args.putSerializable("po", member);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getArguments is null for a fragment not built by newInstance, so args.getSerializable would
     * then throw.
     */
    public void loadArguments() {
        Bundle args = getArguments();
        member = (POMember) args.getSerializable("po");
        type = args.getInt("type");
    }

    @BindView(R.id.mywork_playback)
    TextView myworkPlayback;
    @BindView(R.id.mywork_new)
    TextView myworkNew;
    @BindView(R.id.mywork_hot)
    TextView myworkHot;
    @BindView(R.id.mywork_recyclerview)
    BRecyclerView myworkRecyclerview;
    @BindView(R.id.mywork_title)
    HeaderView myworkTitle;
    MyWorkAdapter workAdapter;
    MasterListPresenter workPresenter ;
    @Override
    protected int getContentView() {
        return R.layout.mywork_activity;
    }

    public void setupTitle() {
        myworkTitle.setLeftButton(R.drawable.nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Compares the shown member with the signed-in member's id to pick "my" or "other"
        // wording. A null id on the shown member makes equals throw.
        if(member.getBeke_userid().equals(POMember.getInstance().getBeke_userid())){
            myworkTitle.setTitle(getString(R.string.mywork));
        }else {
            myworkTitle.setTitle(getString(R.string.otherwork));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields that initView, setupTitle and the callbacks use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must come before setupTitle and the presenter setup, both of which read member.
        loadArguments();
        setupTitle();
        workAdapter = new MyWorkAdapter();
        workPresenter = new MasterListPresenter(this);
        // These starting parameters match the new tab, which selectTab(1) highlights below.
        workPresenter.setParam("sort", "0");
        workPresenter.setParam("uid",member.getBeke_userid());
        selectTab(1);
        playbackCount = member.getVideos();
        // For example, 12 videos gives "  12个精彩回放", with two leading spaces.
        myworkPlayback.setText(String.format("  %d个精彩回放", playbackCount));
        myworkRecyclerview.withAdapter(workAdapter).withLoader(workPresenter).withItemDecoration(new DividerItemDecoration(getContext(), R.drawable.shape_divider_1dp)).withFooter(new LoadingMoreFooter(getContext()));
        // Starts the first page load. Its result arrives in onRefreshResult.
        myworkRecyclerview.autoRefresh(true);
        if(type== 1){
            myworkRecyclerview.setOnItemLongClickListener(new ItemClickRegistry.OnItemClickListener() {
                @Override
                public void onItemClick(View v, final int position) {

                    // The item is looked up at long-press time. The dialog therefore deletes by
                    // this work's id, while removal from the adapter later uses the position.
                    final POMyWork work = (POMyWork) workAdapter.getItem(position);
                    new CommonDialog.Builder(MyWorkFragment.this.getContext()).setMessage("是否删除该作品").setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                            deletePosition = position;
                            // The result arrives in onHistoryLiveDeleted, which removes deletePosition
                            // from the adapter.
                            workPresenter.deleteHistoryLive(work.getId());
                        }
                    }).create().show();
                }
            });
        }
        // A tap copies fields from the work and the member into a POLive and starts
        // LiveShowActivity with it.
        myworkRecyclerview.setOnItemClickListener(new ItemClickRegistry.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                POMyWork  work = (POMyWork) workAdapter.getItem(position);
                    POLive poLive = new POLive();
                    poLive.setStream_addr(work.getStream_addr());
                    // This second setStream_addr call replaces the value just set, so the POLive
                    // ends up carrying getRecord_url().
                    poLive.setStream_addr(work.getRecord_url());
                    poLive.setId(work.getId());
                    poLive.setCover(work.getCover());
                    poLive.setIs_vip(member.getIs_vip());
                    poLive.setTitle(work.getTitle());
                    poLive.setIs_live(0);
                    poLive.setShare_addr(work.getShare_addr());
                    // Sends the follow state as the string "1" when followed and "0" otherwise.
                    poLive.setFollow_state(String.format("%d",member.getIsFollowed()?1:0));
                    poLive.setReceive(member.getZhenzhuNum());
                    poLive.setCity(work.getCity());
                   poLive.setVid(work.getVid());
                    // The master data comes from member, not from the work, so every item carries
                    // the same broadcaster.
                    POLive.MasterBean masterBean = new POLive.MasterBean();
                    masterBean.setUid(member.getBeke_userid());
                    masterBean.setNick_name(member.getBeke_nickname());
                    masterBean.setFan_level(member.getFanLevel());
                    masterBean.setDescription(member.getDescription());
                    masterBean.setMaster_level(member.getMasterLevel());
                    masterBean.setGender(member.getGender());
                    masterBean.setAvatar(member.getProfileImg());
                    masterBean.setPid(member.getPopularNo());
                    poLive.setMaster(masterBean);
                    Intent intent = new Intent(getContext(), LiveShowActivity.class);
                    // LiveShowActivity receives the POLive under the extra key "bean".
                    intent.putExtra("bean", poLive);
                    getContext().startActivity(intent);
            }
        });
    }

    /**
     * Position 1 highlights new and 2 highlights hot. Any other value leaves both deselected.
     */
    public void selectTab(int position) {

        myworkNew.setSelected(position == 1);
        myworkHot.setSelected(position == 2);
    }

    /**
     * Each tab sets its sort value, resets uid and refreshes from the first page, so the list is
     * replaced rather than appended.
     */
    @OnClick({R.id.mywork_new, R.id.mywork_hot})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mywork_new:
                selectTab(1);
                workPresenter.setParam("sort", "0");
                workPresenter.setParam("uid", member.getBeke_userid());
                myworkRecyclerview.autoRefresh(true);
                break;
            case R.id.mywork_hot:
                selectTab(2);
                workPresenter.setParam("sort", "1");
                workPresenter.setParam("uid", member.getBeke_userid());
                myworkRecyclerview.autoRefresh(true);
                break;
        }
    }

    @Override
    public void onRefreshResult(boolean success, POMaster data) {
        if (isContextAlive()) {
            // Called before the success check so that the refresh indicator stops on failure too.
            myworkRecyclerview.refreshComplete();
            // master is stored before the success check, so it is updated on every refresh callback.
            this.master = data.getMaster();
            if (!success) return;
            // A non-empty result replaces the adapter contents entirely.
            if(data.getList()!=null&&data.getList().size()>0){
                workAdapter.clear();
                workAdapter.setItems(data.getList());
                // A page under 10 items turns load-more off. For example, 7 items means no further
                // pages are requested, while 10 or more defers to data.hasMore().
                if(data.getList().size()<10){
                    myworkRecyclerview.setLoadMoreEnabled(false);
                }else{
                    myworkRecyclerview.setLoadMoreEnabled(true);
                    myworkRecyclerview.setHasMore(data.hasMore());
                }
                workAdapter.notifyDataSetChanged();
            }else{
                // Reached for a null or empty list. The adapter is left as it was.
                myworkRecyclerview.setEmpty("还没有直播过精彩内容哦");
            }
        }
    }

    @Override
    public void onLoadMoreResult(boolean success, POMaster data) {
        if (isContextAlive()) {
            // Stops the loading footer before the success check, so a failed page does not leave
            // it spinning.
            myworkRecyclerview.loadMoreComplete();
            if (!success) return;
            if(data.getList()!=null&&data.getList().size()>0){
                // Appends after the existing rows, keeping earlier pages in place.
                workAdapter.addItems(data.getList());
            }
            // Updated even for an empty page, which is how paging stops when the server reports no
            // more.
            myworkRecyclerview.setHasMore(data.hasMore());
        }
    }

    @Override
    public void onHistoryLiveDeleted() {
        if (isContextAlive()) {
            // drop the deleted work and update the playback count
            workAdapter.removeItem(deletePosition);
            workAdapter.notifyDataSetChanged();
            // For example, a count of 5 becomes 4. The new value is shown and also passed to
            // POMember.fixWork.
            playbackCount =  playbackCount-1;
            myworkPlayback.setText(String.format("  %d个精彩回放", playbackCount));
            POMember.fixWork(playbackCount);

        }
    }
}
