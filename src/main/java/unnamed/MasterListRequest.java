package unnamed;

/**
 * A user's ended lives (replays) with the master: the request of HistoryLiveListRequest
 * ("/historyLiveList", parsed as POMaster).
 */
public abstract class MasterListRequest extends HistoryLiveListRequest {
}
