/*
 * Holds a single shared constant array of six int values, in ascending order.
 */
package graphics.animation;

final public class StyleableIds{

    public static final int[] ATTRIBUTE_IDS = {
        2130968987,
        2130968991,
        2130969166,
        2130969170,
        2130969173,
        2130969177
    };

}
