/*
 * Holds a fixed table of fifteen integer resource identifiers in a single public static array.
 */
package app.blackjack.handlers;

public abstract class ResourceIds
{

    public static final int drawableIds[] = {
        0x7f020004, 0x7f020014, 0x7f020017, 0x7f020018, 0x7f020019, 0x7f02001a, 0x7f02001d, 0x7f02001e, 0x7f02001f, 0x7f020020, 
        0x7f020028, 0x7f020029, 0x7f02002a, 0x7f02002b, 0x7f02002d
    };

}
