/*
 * Receives withdrawal record pages from WithdrawalListPresenter on refresh or load-more.
 */
package unnamed;

import tv.privonex.base.po.POListData;
import tv.privonex.po.POWithdrawal;

public interface WithdrawalListCallback extends DataCallback<POListData<POWithdrawal>>{}
