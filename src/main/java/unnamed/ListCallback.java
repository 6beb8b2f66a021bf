/*
 * Receives a loaded POAttentionList; there is no failure callback.
 */
package unnamed;

import tv.privonex.po.POAttentionList;

/**
 * AttentionListLoader calls it after a successful load only.
 */
public interface ListCallback {

    void onAttentionListLoaded(POAttentionList result);
}
