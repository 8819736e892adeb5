/*
 * Abstract base for a pager adapter: subclasses supply getCount and isViewFromObject, listeners
 * attach through the shared observable, and destroyItem throws unless a subclass overrides it.
 */
package app.pager;

import android.database.DataSetObservable;

public abstract class BasePagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract boolean isViewFromObject();
    public abstract int getCount();

    public void destroyItem() {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }
}
