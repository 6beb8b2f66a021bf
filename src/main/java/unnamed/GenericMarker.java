package unnamed;

/**
 * Adapter通用标志
 */
public interface GenericMarker<T> {}
