/*
 * Holds one mutable, untyped list in a public field that stays null until assigned.
 */
package support;

import java.util.ArrayList;

public final class ListHolder {

    public ArrayList items;
}
