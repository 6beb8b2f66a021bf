/*
 * Loads startup data with two independent requests, config and gifts, and each reports to the view
 * on its own. The flags configLoaded and giftLoaded gate tryFinish, so onAllLoaded fires only
 * after both have finished, whether or not they succeeded. A successful config is saved. A
 * successful gift list replaces the cached gifts and, when the network is available, preloads each
 * gift image. release closes the gift cache.
 */
package unnamed;

import java.util.HashMap;

import tv.privonex.live.po.POGift;
import tv.privonex.live.po.POGiftList;
import tv.privonex.po.POConfig;

public class HomeDataLoader extends BasePresenter {
    
    HomeView view ;

	long startTime ;
	private GiftCache giftCache;
	private boolean configLoaded ;
	private boolean giftLoaded ;
    public HomeDataLoader(HomeView view) {
        attachView(view) ;
        this.view = view;
        giftCache = new GiftCache(context);
    }

    public void loadConfig(){
		// startTime is the zero point for the total load time that tryFinish logs.
		startTime = System.currentTimeMillis() ;
        HashMap<String, String> param = new HashMap<String, String>();
        new ConfigRequest(){
            @Override
            public void onFinish(boolean success, String message, POConfig config) {
                if(success){
                	POConfig.save(config) ;
                }
                view.onConfigLoaded(success);

                configLoaded = true ;
                tryFinish() ;
            }
        }.startRequest(param) ;
    }

    public void loadGifts(){
		new AbstractGiftListRequest(){
			@Override
			public void onFinish(boolean success, String message, POGiftList giftList) {
				if (success) {
					if (null!=giftList && giftList.getGift_list() != null) {
						// Old gift entries are deleted only when a non-null list arrived, so a
						// failed response keeps the previous cache.
						giftCache.deleteByType("gift");
						giftCache.saveGifts(giftList.getGift_list());
        
						if (NetworkUtil.isNetworkAvailable(HomeDataLoader.this.context)) {
       
						    long start = System.currentTimeMillis();    
							for (POGift gift : giftList.getGift_list()) {
                                ImageLoader.getInstance().preload(ImageDownloader.buildRequest(ImageDownloader.toUri(gift.getImage()))
										, null);
							}
			                Logger.logError("devtag", System.currentTimeMillis() - start + "");                 
						}   
					}
				}
        
				view.onGiftsLoaded(success);
				
				giftLoaded = true ;
				tryFinish() ;
			}    
        }.startRequest(null) ;
	}
	
	private void tryFinish(){
		if (configLoaded && giftLoaded) {
			Logger.logError("devtag", System.currentTimeMillis()-startTime + "") ;
			view.onAllLoaded();
		}
	}
	
	@Override
	public void release() {
		if (giftCache!=null) {
			giftCache.close();
		}
	}
}
