// Stand-in for ConvenientBanner's CBViewHolderCreator: makes a Holder for each banner page.
package unnamed;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
