/*
 * A single callback that frees the drawable's own resources.
 */
package unnamed;

/**
 * A drawable that holds resources of its own, freed when FrescoImageSpan lets go of it.
 */
public interface ReleasableDrawable {

    void releaseResources();
}
