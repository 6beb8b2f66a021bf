/*
 * Queues incoming danmaku messages and hands them to idle channels. Both addDanmu and the dispatch
 * callback run dispatchPending. That method walks the channels from last to first and gives each
 * channel that is not busy one queued message.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import tv.privonex.live.po.POIMDanmu;
import tv.privonex.live.widget.danmu.DanmuBase.DanmakuChannel;

/**
 弹幕管理器，接收和调度
 把讯息装于管道，若有可用的直接用，
 否则进入等待队列
 */
public class DanmakuManager implements DanmakuListener{
	
	//弹幕管道集合
	public List<DanmakuChannel> channels = new LinkedList<DanmakuChannel>();
	//待播放弹幕讯息队列
	public ConcurrentLinkedQueue<POIMDanmu> pendingDanmus = new ConcurrentLinkedQueue<POIMDanmu>();
	
	public void addDanmu(POIMDanmu danmu){
		pendingDanmus.offer(danmu);
		dispatchPending() ;
	}

	@Override
	public void dispatch() {
		dispatchPending() ;
	}
	
	public void addChannel(DanmakuChannel channel){
		channels.add(channel) ;
	}
	
	public void clear() {
		pendingDanmus.clear() ;
		for (int i = channels.size() - 1; i >= 0; i--) {
			channels.get(i).clear();
		}
	}

	public void dispatchPending(){
		for (int i = channels.size() - 1; i >= 0; i--) {
			// At most one message goes to each idle channel per pass. Whatever remains waits for
			// the next addDanmu or dispatch call.
			if(!channels.get(i).isBusy && pendingDanmus.size()>0){
				POIMDanmu danmu = pendingDanmus.poll() ;
				channels.get(i).play(danmu) ;
			}
		}
	}
}
