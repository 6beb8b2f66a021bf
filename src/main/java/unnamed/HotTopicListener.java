package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POHotTopic;

/**
 * Receives POHotTopic pages from HotTopicLoader.
 */
public interface HotTopicListener extends DataCallback<POListData<POHotTopic>> {}
