/*
 * Declares four enum constants whose ordinals follow declaration order, Left 0 through Bottom 3.
 */
package unnamed;

public enum Edge {
    Left,

    Right,

    Top,

    Bottom
}
