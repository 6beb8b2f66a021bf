// Stand-in for SwipeMenuListView's SwipeMenuCreator: fills the menu of each row.
package unnamed;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
