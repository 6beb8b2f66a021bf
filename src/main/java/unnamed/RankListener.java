package unnamed;

import tv.privonex.po.POExpire;
import tv.privonex.po.PORankLive;

/**
 * Receives rank pages from RankLiveLoader, and the results of its top-list and expire requests.
 */
public interface RankListener extends DataCallback<PORankLive> {

    /**
     * Result of RankLiveLoader.loadTopList, only on success.
     */
    void onRankTopRefreshed(POExpire expire);

    /**
     * Result of RankLiveLoader.loadExpire, only on success.
     */
    void onRankItemsRefreshed(POExpire expire);
}
