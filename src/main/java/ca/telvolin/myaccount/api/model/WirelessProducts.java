/*
 * Copies its list on construction, merge and filtering, so these operations never change the
 * source list. Usage and capacity are summed as longs, and both the percentage and the at-capacity
 * check are built on those two sums.
 */
package ca.telvolin.myaccount.api.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A list of wireless products that can be merged, filtered by tethering and summed up for usage and capacity.
 */
public class WirelessProducts implements Iterable<WirelessProduct> {

    private List<WirelessProduct> wirelessProduct;

    public WirelessProducts() {
        // The other constructor copies the empty list into a new ArrayList, so this instance can
        // still be changed.
        this(Collections.<WirelessProduct>emptyList());
    }

    public WirelessProducts(Collection<WirelessProduct> products) {
        // Copies the collection, so later changes to the caller's collection do not reach this
        // list. A null collection throws.
        this.wirelessProduct = new ArrayList<WirelessProduct>(products);
    }

    public WirelessProducts merge(WirelessProducts other) {
        // Returns a copy of this list with the other list's products appended. Neither input
        // changes, and duplicates are kept.
        WirelessProducts products = new WirelessProducts(wirelessProduct);
        products.wirelessProduct.addAll(other.wirelessProduct);
        return products;
    }

    public WirelessProducts getTethered() {
        return filterTethered(true);
    }

    public WirelessProducts getNonTethered() {
        return filterTethered(false);
    }

    private WirelessProducts filterTethered(boolean tethered) {
        // Works on a copy and removes items through the iterator, which avoids a
        // concurrent-modification error during the loop.
        WirelessProducts products = new WirelessProducts(wirelessProduct);
        Iterator<WirelessProduct> iterator = products.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isTether() != tethered) {
                iterator.remove();
            }
        }
        return products;
    }

    public long getUsage() {
        long sum = 0;
        for (WirelessProduct wirelessProduct : this) {
            sum += wirelessProduct.getUsage();
        }
        return sum;
    }

    public long getCapacity() {
        long sum = 0;
        for (WirelessProduct wirelessProduct : this) {
            sum += wirelessProduct.getCapacity();
        }
        return sum;
    }

    /**
     * Returns 0 when capacity is 0, caps the result at 100 when usage exceeds capacity, and rounds
     * otherwise. For example, usage 1 of capacity 3 gives 33.33, which rounds to 33, and 2 of 3
     * gives 67.
     */
    public int getPercentage() {
        long capacity = getCapacity();
        if (capacity == 0) {
            return 0;
        }
        long usage = getUsage();
        if (usage > capacity) {
            return 100;
        }
        return (int) Math.round(((double) usage * 100.0) / (double) capacity);
    }

    public boolean isUnlimited() {
        for (WirelessProduct wirelessProduct : this) {
            if (wirelessProduct.isUnlimited()) {
                return true;
            }
        }
        return false;
    }

    public List<WirelessProduct> getWirelessProduct() {
        return wirelessProduct;
    }

    public void setWirelessProduct(List<WirelessProduct> wirelessProduct) {
        // Unlike the constructor, this stores the given list itself, so changes made through
        // either reference are shared.
        this.wirelessProduct = wirelessProduct;
    }

    public int getCount() {
        return wirelessProduct.size();
    }

    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public Iterator<WirelessProduct> iterator() {
        return wirelessProduct.iterator();
    }

    /**
     * False whenever capacity is 0, even if usage is positive. Usage 5 of capacity 5 counts as at
     * capacity.
     */
    public boolean isAtCapacity() {
        long capacity = getCapacity();
        return capacity != 0 && getUsage() >= capacity;
    }
}
