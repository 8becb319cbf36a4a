// Stand-in for Fragmentation (fragmentationx 1.0.x, not served): marks an androidx Fragment that the Support* classes load, show, hide and start.
package me.yokeyword.fragmentation;

/**
 * Implemented by {@link SupportFragment}; any other implementer must be an androidx Fragment.
 */
public interface ISupportFragment {
}
