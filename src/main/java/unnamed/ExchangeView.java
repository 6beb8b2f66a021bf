/*
 * Receives the POBeke returned after a successful exchange.
 */
package unnamed;

import tv.privonex.po.POBeke;

public interface ExchangeView<T> {
  public void onExchanged(POBeke response);
}
